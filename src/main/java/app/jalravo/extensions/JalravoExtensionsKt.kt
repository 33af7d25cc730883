package app.jalravo.extensions

import app.format.generateId
import com.brilelor.base.core.view.model.Basket
import com.brilelor.base.core.view.model.Menu2
import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Settings
import com.brilelor.library.integrations.model.OrderJalravoDto
import com.brilelor.library.integrations.viewmodel.JalravoOrderEvent
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency
import org.threeten.bp.ZonedDateTime

/**
 * True only when remake details exist and name the restaurant as at fault.
 */
fun OrderJalravoDto.remakeRestaurantFault() =
    remake_details?.fault == "restaurant"

/**
 * Amounts arrive in minor units: 1250 becomes 12.50, then is scaled to the currency's fraction
 * digits, defaulting to pounds when no code is given.
 */
fun OrderJalravoDto.Order.Price.toBigDecimal(): BigDecimal =
    BigDecimal(fractional)
        .movePointLeft(2)
        .setScale(
            Currency
                .getInstance(
                    currency_code ?: Settings.BusinessSettings.Currency.POUND.iso
                )
                .defaultFractionDigits,
            RoundingMode.HALF_EVEN
        )

/**
 * The board's order for a partner order, taken into the kitchen (MAKE) at [now]. Items and
 * modifiers are found on [menu] by their POS ids and keep the partner's unit prices; an item the
 * menu lacks is kept under its POS id, and a modifier its item lacks is named in the item's free
 * text with its price added to the item's. The offer discount is the basket's discount. What the
 * partner collected (the total less the cash due) is an OTHER payment, so only the cash due is
 * left to pay. A remake the restaurant is at fault for earns nothing: its prices are zero. A
 * cancellation is its own order of type JALRAVO_CANCEL; otherwise the restaurant's own delivery
 * is JALRAVO_DELIVERY and the partner's rider or the customer picking up is JALRAVO_PICK_UP.
 * Ids come from [newId].
 */
fun OrderJalravoDto.toOrder(menu: Menu2, now: ZonedDateTime, newId: () -> Long = ::generateId): Order {
    val free = remakeRestaurantFault()
    val price = { value: OrderJalravoDto.Order.Price -> if (free) BigDecimal.ZERO else value.toBigDecimal() }
    val menuItems = menu.categories.flatMap { it.items }.associateBy { it.id.toString() }
    val basket = Basket(
        id = newId(),
        items = order.items.map { item ->
            val menuItem = menuItems[item.pos_item_id]
                ?: Menu2.Item(
                    id = item.pos_item_id.toLongOrNull() ?: 0L, categoryId = 0L, name = item.pos_item_id,
                    description = "", price = BigDecimal.ZERO, stock = -1, orderPosition = null,
                    labels = emptyList(), options = emptyList()
                )
            val optionItems = menuItem.options.flatMap { option -> option.items.map { it to option } }
                .associateBy { (optionItem, _) -> optionItem.id.toString() }
            val (known, unknown) = item.modifiers.partition { it.pos_item_id in optionItems }
            val selected = LinkedHashMap<Menu2.Option, List<Menu2.Option.OptionItem>>()
            known.forEach { modifier ->
                val (optionItem, option) = optionItems.getValue(modifier.pos_item_id)
                selected[option] = selected[option].orEmpty() +
                    List(modifier.quantity) { optionItem.copy(price = price(modifier.unit_price)) }
            }
            Basket.BasketItem(
                id = newId(),
                menuItem = menuItem.copy(
                    price = unknown.fold(price(item.unit_price)) { sum, modifier ->
                        sum + price(modifier.unit_price) * BigDecimal(modifier.quantity)
                    }
                ),
                quantity = item.quantity,
                freeText = unknown.joinToString(", ") { modifier ->
                    if (modifier.quantity == 1) modifier.pos_item_id else "${modifier.quantity} x ${modifier.pos_item_id}"
                },
                selectedOptions = Basket.SelectedOptions(selected)
            )
        },
        discount = price(order.offer_discount.amount)
    )
    val paidByPartner = basket.total - price(order.cash_due)
    return Order(
        id = newId(),
        displayId = order.display_id,
        externalId = order.id,
        type = when {
            event == OrderJalravoDto.EVENT_CANCEL_ORDER -> Order.OrderType.JALRAVO_CANCEL
            order.fulfillment_type == OrderJalravoDto.FULFILLMENT_TYPE_RESTAURANT -> Order.OrderType.JALRAVO_DELIVERY
            else -> Order.OrderType.JALRAVO_PICK_UP
        },
        status = Order.OrderStatus.MAKE,
        notes = order.notes.ifBlank { null },
        timestamps = Order.Timestamps(updated = now, created = now, make = now),
        basket = basket,
        transactions = if (paidByPartner.signum() > 0) {
            setOf(
                Order.Transaction(
                    id = newId(),
                    timestampPaid = now,
                    currency = Currency.getInstance(order.total_price.currency_code ?: Settings.BusinessSettings.Currency.POUND.iso),
                    type = Settings.BusinessSettings.PaymentType.OTHER,
                    paid = paidByPartner
                )
            )
        } else {
            emptySet()
        }
    )
}

/**
 * What the partner is told when a partner order is moved to [status]: in the kitchen (MAKE),
 * ready for collection (COLLECT) or collected (DONE). Null for other statuses, for cancellations
 * and for orders that are not the partner's.
 */
fun Order.toJalravoOrderEvent(status: Order.OrderStatus): JalravoOrderEvent? {
    val id = externalId ?: return null
    if (type != Order.OrderType.JALRAVO_PICK_UP && type != Order.OrderType.JALRAVO_DELIVERY) return null
    return when (status) {
        Order.OrderStatus.MAKE -> JalravoOrderEvent.JalravoOrderInKitchen(id)
        Order.OrderStatus.COLLECT -> JalravoOrderEvent.JalravoOrderReadyForCollection(id)
        Order.OrderStatus.DONE -> JalravoOrderEvent.JalravoOrderCollected(id)
        else -> null
    }
}
