/*
 * Builds display text for basket items and orders from string resources, and sorts order types
 * into integration families (pickup or delivery). It also checks card payments against the
 * app-wide minimum charge and works out how much stock of a menu item is still available. Basket
 * item text chains its heading, then formatSelectedOptions, then the free text. Several top-level
 * functions repeat the extension functions under a JvmName.
 */
package app.format

import android.content.Context
import app.R
import app.settings.AppState
import com.brilelor.base.core.view.model.Basket
import com.brilelor.base.core.view.model.Basket.BasketItem
import com.brilelor.base.core.view.model.Menu2
import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Order.OrderType
import com.brilelor.base.core.view.model.Settings.BusinessSettings.PaymentType
import java.math.BigDecimal

/**
 * The text is appended in a fixed order: the name line (with or without quantity), then every
 * selected option, then the free text. An empty options map or blank free text adds nothing.
 */
fun BasketItem.formatBasketItemDetails(context: Context, withQuantity: Boolean = true): String {
  return buildString {
    if (withQuantity) {
      append(
        context.getString(
          R.string.order_basket_item_formatted_name_with_quantity,
          quantity,
          menuItem.name,
          menuItem.price.formatPrice()
        )
      )
    } else {
      append(
        context.getString(
          R.string.order_basket_item_formatted_name,
          menuItem.name,
          menuItem.price.formatPrice()
        )
      )
    }

    if (selectedOptions.selected.isNotEmpty()) {
      append(formatSelectedOptions(context))
    }

    if (freeText.isNotBlank()) {
      append(context.getString(R.string.order_basket_item_formatted_free_text, freeText))
    }
  }
}

/**
 * Flattens every option group's chosen items in map iteration order and joins them with no
 * separator. Prices are shown without "+", and zero-price options appear as the name alone.
 */
fun BasketItem.formatSelectedOptions(context: Context): String {
  return selectedOptions.selected.values.flatten().joinToString("") {
    context.getString(
      R.string.order_basket_item_selected_option_formatted_name,
      it.formatNameWithPrice(addPlus = false)
    )
  }
}

/**
 * Table orders use the table text; every other type, integrations included, uses the order-number
 * text with the same displayId.
 */
fun Order.getOrderName(context: Context): String {
  return when (orderType) {
    OrderType.EAT_IN_TABLE -> {
      context.getString(R.string.order_number_table, displayId)
    }

    OrderType.TAKE_AWAY,
    OrderType.EAT_IN_ORDER -> {
      context.getString(R.string.order_number_order, displayId)
    }

    else -> {
      // Integration order types fall back to the order number text
      context.getString(R.string.order_number_order, displayId)
    }
  }
}

/**
 * Exhaustive without else: both eat-in variants share one text, and each integration's pickup and
 * delivery share theirs. Jalravo cancellations get their own text.
 */
fun OrderType.getOrderTypeText(context: Context): String {
  return when (this) {
    OrderType.EAT_IN_TABLE,
    OrderType.EAT_IN_ORDER -> context.getString(R.string.order_type_eat_in)
    OrderType.TAKE_AWAY -> context.getString(R.string.order_type_take_away)
    OrderType.JALRAVO_PICK_UP,
    OrderType.JALRAVO_DELIVERY -> context.getString(R.string.order_type_jalravo)

    OrderType.JALRAVO_CANCEL -> context.getString(R.string.order_type_jalravo_cancel)
    OrderType.UBER_EATS_PICK_UP,
    OrderType.UBER_EATS_DELIVERY -> context.getString(R.string.order_type_uber_eats)

    OrderType.JUST_EAT_PICK_UP,
    OrderType.JUST_EAT_DELIVERY -> context.getString(R.string.order_type_just_eat)
  }
}

/**
 * The JvmName is required because this function and the extension both compile to a static
 * getOrderTypeText(OrderType, Context), which would clash on the JVM.
 */
@JvmName("getOrderTypeTextOf")
fun getOrderTypeText(type: OrderType, context: Context): String = type.getOrderTypeText(context)

@JvmName("getOrderNameOf")
fun getOrderName(order: Order, context: Context): String = order.getOrderName(context)

fun OrderType.isJalravo() : Boolean {
  return this == OrderType.JALRAVO_PICK_UP ||
    this == OrderType.JALRAVO_DELIVERY ||
    this == OrderType.JALRAVO_CANCEL
}

fun OrderType.isUberEats() : Boolean {
  return this == OrderType.UBER_EATS_PICK_UP ||
    this == OrderType.UBER_EATS_DELIVERY
}

fun OrderType.isJustEat() : Boolean {
  return this == OrderType.JUST_EAT_PICK_UP ||
    this == OrderType.JUST_EAT_DELIVERY
}

fun OrderType.isIntegrationDelivery() : Boolean {
  return this == OrderType.JALRAVO_DELIVERY ||
    this == OrderType.UBER_EATS_DELIVERY ||
    this == OrderType.JUST_EAT_DELIVERY
}

/**
 * Same JVM signature clash as the other wrappers, so it is renamed for Java callers.
 */
@JvmName("isIntegrationDeliveryOf")
fun isIntegrationDelivery(type: OrderType): Boolean = type.isIntegrationDelivery()

fun OrderType.isIntegrationPickup() : Boolean {
  return this == OrderType.JALRAVO_PICK_UP ||
    this == OrderType.UBER_EATS_PICK_UP ||
    this == OrderType.JUST_EAT_PICK_UP
}

@JvmName("isIntegrationPickupOf")
fun isIntegrationPickup(type: OrderType): Boolean = type.isIntegrationPickup()

/**
 * Covers all three integration families, including JALRAVO_CANCEL, which is neither a delivery nor
 * a pickup type.
 */
fun OrderType.isIntegration() : Boolean {
  return isJalravo() || isUberEats() || isJustEat()
}

/**
 * Only card payments can be below the minimum. A non-null amount replaces total, and BigDecimal's
 * < ignores scale. Example: a card payment of 0.50 against a minimum of 1.00 gives true, while a
 * cash payment always gives false.
 */
fun Order.Transaction.isBelowMinimum(amount: BigDecimal? = null) : Boolean {
  return paymentType == PaymentType.CARD && (amount ?: total) < AppState.instance.minimumCharge
}

fun Menu2.Item.remainingStock(basket: Basket, order: Order?) : Int {
  // A stock of -1 means unlimited, and 9999 is returned as an effectively unbounded count.
  if (stock == -1) return 9999

  var count = 0
  var orderCount = 0

  // With no existing order, orderCount stays 0, so the whole basket quantity is taken from stock.
  val orderItem = order?.basket
  if (orderItem != null) {
    orderCount = orderItem.items.filter { it.menuItem.id == id }.sumOf { it.quantity }
  }
  count = basket.items.filter { it.menuItem.id == id }.sumOf { it.quantity }

  // Quantities already in the existing order are not counted twice. Example: stock 5, basket 3,
  // order 2 gives 5 - (3 - 2) = 4. The result goes negative when the basket exceeds stock.
  return stock - (count - orderCount)
}
