/*
 * Binds one order to a recycled list row. The bind method runs a fixed series of private binders:
 * card dimming, type and number, quantity and price, a live timestamp, basket details, a platform
 * icon, status-dependent action buttons and the card click. Click listeners are stored through the
 * setters and are attached only when bind runs, so they must be set first. Settings are read from
 * the view model on each access, so the collect-tab flag and target times are whatever the current
 * state holds at bind time. The timestamp binder launches a coroutine in the supplied scope that
 * refreshes text and colour every 250 ms, and it keeps the job on the text view so the next bind
 * can cancel it.
 */
package com.brilelor.feature.order.list.view.status

import android.animation.ArgbEvaluator
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Group
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.brilelor.base.core.view.adapter.BaseItem
import com.brilelor.base.core.view.adapter.ItemViewHolder
import com.brilelor.base.core.view.model.Basket
import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Order.OrderStatus.COLLECT
import com.brilelor.base.core.view.model.Order.OrderStatus.CREATED
import com.brilelor.base.core.view.model.Order.OrderStatus.DONE
import com.brilelor.base.core.view.model.Order.OrderStatus.MAKE
import com.brilelor.base.core.view.model.Settings
import com.brilelor.feature.order.list.view.custom.TickingTextView
import com.brilelor.library.settings.viewmodel.SettingsViewModel
import app.format.formatPrice
import app.format.getOrderName
import app.format.getOrderTypeText
import app.format.getTimeDifferenceInSeconds
import app.format.isJalravo
import app.format.isIntegrationDelivery
import app.format.isIntegrationPickup
import app.format.isJustEat
import app.format.isUberEats
import app.format.toDateTimeRelativeToToday
import app.res2.R
import app.ui.extensions.getColorFromAttribute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.threeten.bp.ZonedDateTime
import java.util.Locale

/**
 * Only the constructor properties take part in the generated equals and hashCode, so the three
 * listener fields declared in the body never affect equality.
 */
data class OrderRowItem(
  private val scope: CoroutineScope,
  private val layoutInflater: LayoutInflater,
  private val settingsViewModel: SettingsViewModel,
  private val order: Order
) : BaseItem() {

  /**
   * This is a getter, not a stored copy, so every read goes back to the view model's current
   * state.
   */
  private val settings: Settings
    get() = settingsViewModel.currentState.settings

  private var cardClickListener: ((order: Order) -> Unit)? = null

  private var nextClickListener: ((order: Order) -> Unit)? = null

  private var previousClickListener: ((order: Order) -> Unit)? = null

  /**
   * bind reads this field, so the listener must be set before the row is bound to take effect.
   */
  fun setOnCardClick(listener: ((order: Order) -> Unit)?) {
    cardClickListener = listener
  }

  fun setOnNextClick(listener: ((order: Order) -> Unit)?) {
    nextClickListener = listener
  }

  fun setOnPreviousClick(listener: ((order: Order) -> Unit)?) {
    previousClickListener = listener
  }

  /**
   * The order id serves as the adapter item id.
   */
  override fun getItemId(): Long {
    return order.id
  }

  override fun getLayoutRes(): Int {
    return R.layout.item_order_row
  }

  override fun bind(viewHolder: ItemViewHolder, position: Int) {
    val view = viewHolder.itemView

    bindCardAlpha(view)
    bindOrderTypeAndNumber(view)
    bindQuantity(view)
    bindPrice(view)
    bindTimestamp(view)
    bindDetails(view)
    bindIntegrationIcon(view)
    bindActionButtons(view)
    bindCardClick(view)
  }

  /**
   * Both listeners are attached first whatever the status. The branches below then choose only
   * text and visibility. For example, MAKE with the collect tab hidden shows a single next button
   * reading done if paid, otherwise payment.
   */
  private fun bindActionButtons(view: View) {
    nextClickListener?.let { listener ->
      view.findViewById<MaterialButton>(R.id.item_order_row_next_button)
        .setOnClickListener { listener(order) }
    }

    previousClickListener?.let { listener ->
      view.findViewById<MaterialButton>(R.id.item_order_row_previous_button)
        .setOnClickListener { listener(order) }
    }

    // A CREATED order gets no actions. bindCardAlpha also dims its card.
    if (order.status == CREATED) {
      view.findViewById<MaterialButton>(R.id.item_order_row_previous_button).visibility = View.GONE
      view.findViewById<MaterialButton>(R.id.item_order_row_next_button).visibility = View.GONE
    } else if (!settings.orderSettings.showCollectTab && (order.status == MAKE || order.status == COLLECT)) {
      view.findViewById<MaterialButton>(R.id.item_order_row_next_button).text =
        view.context.getString(if (order.isPaid) R.string.order_done else R.string.order_payment)

      view.findViewById<MaterialButton>(R.id.item_order_row_previous_button).visibility = View.GONE
      view.findViewById<MaterialButton>(R.id.item_order_row_next_button).visibility = View.VISIBLE
    } else if (order.status == MAKE) {
      view.findViewById<MaterialButton>(R.id.item_order_row_next_button).text = view.context.getString(R.string.order_collect)

      view.findViewById<MaterialButton>(R.id.item_order_row_previous_button).visibility = View.GONE
      view.findViewById<MaterialButton>(R.id.item_order_row_next_button).visibility = View.VISIBLE
    } else if (order.status == COLLECT) {
      view.findViewById<MaterialButton>(R.id.item_order_row_previous_button).text = view.context.getString(R.string.order_make)

      previousClickListener?.let { listener ->
        view.findViewById<MaterialButton>(R.id.item_order_row_previous_button).setOnClickListener { listener(order) }
      }

      view.findViewById<MaterialButton>(R.id.item_order_row_next_button).text =
        view.context.getString(if (order.isPaid) R.string.order_done else R.string.order_payment)

      view.findViewById<MaterialButton>(R.id.item_order_row_previous_button).visibility = View.VISIBLE
      view.findViewById<MaterialButton>(R.id.item_order_row_next_button).visibility = View.VISIBLE
    } else if (order.status == DONE) {
      view.findViewById<MaterialButton>(R.id.item_order_row_previous_button).text =
        if (settings.orderSettings.showCollectTab)
          view.context.getString(R.string.order_collect)
        else
          view.context.getString(R.string.order_make)

      previousClickListener?.let { listener ->
        view.findViewById<MaterialButton>(R.id.item_order_row_previous_button).setOnClickListener { listener(order) }
      }

      view.findViewById<MaterialButton>(R.id.item_order_row_previous_button).visibility = View.VISIBLE
      view.findViewById<MaterialButton>(R.id.item_order_row_next_button).visibility = View.GONE
    }
  }

  private fun bindCardAlpha(view: View) {
    // Created orders are drawn at 40% opacity; every other status is fully opaque.
    view.findViewById<MaterialCardView>(R.id.item_order_row_card_view).alpha = if (order.status == CREATED) 0.4f else 1f
  }

  /**
   * Blends from the positive to the negative theme colour by elapsed share. For example, 300 s of
   * a 600 s target gives 0.5, an even mix. With a 0 target, a positive difference divides to
   * Infinity and clamps to 1, and 0/0 is NaN, which fails the first check and also becomes 1. A
   * negative difference gives -Infinity and clamps to 0.
   */
  private fun applyTimestampColor(view: View, difference: Long, targetSeconds: Long) {
    // Share of the target time used, clamped to 0..1
    val progress = ((difference.toFloat() / targetSeconds).takeIf { it <= 1f } ?: 1f)
      .takeIf { it >= 0f } ?: 0f
    // ArgbEvaluator interpolates each ARGB channel separately and returns a boxed Int, hence the
    // cast.
    val evaluator = ArgbEvaluator()
    val themeColorPositive = view.context.getColorFromAttribute(R.attr.colorPositive)
    val themeColorNegative = view.context.getColorFromAttribute(R.attr.colorNegative)
    view.findViewById<TickingTextView>(R.id.item_order_row_timestamp).setTextColor(
      evaluator.evaluate(
        progress,
        themeColorPositive,
        themeColorNegative
      ) as Int
    )
  }

  private fun bindCardClick(view: View) {
    cardClickListener?.let { listener ->
      view.findViewById<MaterialCardView>(R.id.item_order_row_card_view).setOnClickListener { listener(order) }
    }
  }

  private fun bindOrderTypeAndNumber(view: View) {
    view.findViewById<MaterialTextView>(R.id.item_order_row_order_type).text =
      getOrderTypeText(order.type, view.context)

    view.findViewById<MaterialTextView>(R.id.item_order_row_number).text =
      getOrderName(order, view.context)
  }

  private fun bindPrice(view: View) {
    view.findViewById<MaterialTextView>(R.id.item_order_row_price).apply {
      // Price, like quantity, is shown only for finished orders, but its text is set either way.
      visibility = if (order.status == DONE) View.VISIBLE else View.GONE
      text = formatPrice(order.price)
    }
  }

  private fun bindQuantity(view: View) {
    view.findViewById<MaterialTextView>(R.id.item_order_row_quantity).apply {
      visibility = if (order.status == DONE) View.VISIBLE else View.GONE
      // The item count is passed twice: once to pick the plural form and once as the format
      // argument.
      text = view.resources.getQuantityString(
        R.plurals.item_order_row_quantity,
        order.basket.itemCount,
        order.basket.itemCount
      )
    }
  }

  private fun bindTimestamp(view: View) {
    val textView = view.findViewById<TickingTextView>(R.id.item_order_row_timestamp).apply {
      alpha = 1f
    }
    // Rows are recycled, so the ticker left by an earlier bind on this text view is cancelled
    // first, whichever branch follows; otherwise it would keep writing the earlier order's time and
    // colour into the view.
    textView.job?.cancel()
    textView.job = null

    // Each active status has its own timestamp. Any other status gives null, which clears the text
    // below.
    val time: ZonedDateTime? = when (order.status) {
      MAKE -> order.timestamps.makeTime
      COLLECT -> order.timestamps.collectTime
      DONE -> order.timestamps.doneTime
      else -> null
    }

    if (time != null) {
      // Manual orders show a static relative date in a muted colour and start no ticker.
      if (order.isManual) {
        textView.text = time.toDateTimeRelativeToToday()
        textView.setTextColor(view.context.getColorFromAttribute(R.attr.colorOnSurface70))
      } else {
        // Targets are in minutes. For example, a make target of 10 gives 600 s. DONE falls to 0,
        // so any elapsed time counts as overdue, giving full negative colour and blinking.
        val targetTime = when (order.status) {
          MAKE -> settings.orderSettings.makeTargetTime
          COLLECT -> settings.orderSettings.collectTargetTime
          else -> 0
        }
        val targetSeconds = targetTime * 60L

        // Text and colour are set synchronously so the row is correct before the coroutine's first
        // pass.
        val timestampText = buildTimestampText(view, time)

        textView.text = timestampText

        applyTimestampColor(view, time.getTimeDifferenceInSeconds(), targetSeconds)

        // The loop only ends by cancellation, from the next bind on this text view or from the
        // scope itself. The delay is where that cancellation takes effect.
        textView.job = scope.launch {
          while (true) {
            val elapsedSeconds = time.getTimeDifferenceInSeconds()

            // Blink the timestamp once the target time is exceeded
            if (elapsedSeconds > targetSeconds) {
              val overdueTextView = view.findViewById<TickingTextView>(R.id.item_order_row_timestamp)
              // Toggling on every 250 ms pass makes an overdue timestamp blink with a 500 ms
              // cycle.
              overdueTextView.alpha = if (overdueTextView.alpha == 1f) 0.4f else 1f
            }

            applyTimestampColor(view, elapsedSeconds, targetSeconds)

            val updatedText = buildTimestampText(view, time)

            textView.text = updatedText

            delay(250)
          }
        }
      }
    } else {
      textView.text = null
    }
  }

  /**
   * The sign is dropped before formatting, so 90 s before and 90 s after both read 1m 30s, and
   * only the prefix tells them apart. For example, 45 s gives 45s and 125 s gives 2m 5s. From 7200
   * s onward the relative date is shown, lowercased.
   */
  private fun buildTimestampText(view: View, time: ZonedDateTime): String {
    var totalSeconds = time.getTimeDifferenceInSeconds()
    // A positive difference means the time has already passed
    val isOverdue = totalSeconds > 0
    val isNegative = totalSeconds < 0
    if (isNegative) totalSeconds *= -1

    val minutes = totalSeconds / 60
    val seconds = totalSeconds % 60

    val timeStringToolTemplate = if (totalSeconds < 120 * 60) {
      when {
        minutes == 0L -> "${seconds}s"
        else -> "${minutes}m ${seconds}s"
      }
    } else {
      time.toDateTimeRelativeToToday().lowercase(Locale.getDefault())
    }

    // The overdue prefixes apply only to past times. A future time under two hours gets the plain
    // prefix, and anything further out gets the later prefix. Types that are neither integration
    // delivery nor pickup get an empty prefix.
    val timeStringPrefix = when {
      isOverdue && isIntegrationDelivery(order.type) ->
        view.context.getString(R.string.item_order_row_timestamp_prefix_delivery_overdue)
      isIntegrationDelivery(order.type) ->
        view.context.getString(
          if (totalSeconds < 120 * 60) R.string.item_order_row_timestamp_prefix_delivery
          else R.string.item_order_row_timestamp_prefix_delivery_later
        )
      isOverdue && isIntegrationPickup(order.type) ->
        view.context.getString(R.string.item_order_row_timestamp_prefix_pick_up_overdue)
      isIntegrationPickup(order.type) ->
        view.context.getString(
          if (totalSeconds < 120 * 60) R.string.item_order_row_timestamp_prefix_pick_up
          else R.string.item_order_row_timestamp_prefix_pick_up_later
        )
      else -> ""
    }

    // The row format string combines the prefix and the time text in that order.
    return view.context.getString(
      R.string.item_order_row_timestamp,
      timeStringPrefix,
      timeStringToolTemplate
    )
  }

  private fun bindIntegrationIcon(view: View) {
    val logoImageView = view.findViewById<ImageView>(R.id.item_order_row_integration_platform_icon)

    when {
      // Manual is checked first, so a manual order never shows a logo, even when its type matches
      // a platform.
      order.isManual -> {
        logoImageView.visibility = View.GONE
      }
      order.type.isJalravo() -> {
        logoImageView.setImageResource(R.drawable.ic_orderun_jalravo_logo)
        logoImageView.visibility = View.VISIBLE
      }
      order.type.isUberEats() -> {
        logoImageView.setImageResource(R.drawable.ic_orderun_uber_eats_logo)
        logoImageView.visibility = View.VISIBLE
      }
      order.type.isJustEat() -> {
        logoImageView.setImageResource(R.drawable.ic_orderun_just_eat_logo)
        logoImageView.visibility = View.VISIBLE
      }
      else -> {
        logoImageView.visibility = View.GONE
      }
    }
  }

  private fun bindDetails(view: View) {
    val detailsContainer = view.findViewById<LinearLayout>(R.id.item_order_row_details_container)
    // The container keeps the rows from the previous bind of this recycled view, so they are
    // removed before new ones are added.
    detailsContainer.removeAllViews()

    val detailsGroup = view.findViewById<Group>(R.id.item_order_row_details_group)

    // The group is hidden for manual orders and for an item count of zero.
    detailsGroup.visibility = if (!order.isManual && order.basket.itemCount != 0) {
      View.VISIBLE
    } else {
      View.GONE
    }

    if (order.isManual) {
      return
    }

    // Zero-quantity items are skipped. A basket whose count is non-zero can still end up with no
    // detail rows.
    order.basket.items.filter { it.quantity > 0 }.forEach { basketItem ->
      val row = layoutInflater.inflate(R.layout.item_order_row_details, null)
      bindDetailRow(row, basketItem)
      detailsContainer.addView(row)
    }
  }

  private fun bindDetailRow(view: View, basketItem: Basket.BasketItem) {
    // Options from every group are flattened into one list in the map's iteration order, then
    // shown one per line.
    val options = basketItem.selectedOptions.options.values.flatten()

    view.findViewById<MaterialTextView>(R.id.item_order_row_details_name).text = basketItem.menuItem.name

    view.findViewById<MaterialTextView>(R.id.item_order_row_details_quantity).text =
      view.context.getString(R.string.item_order_row_details_quantity, basketItem.quantity)

    view.findViewById<MaterialTextView>(R.id.item_order_row_details_options).apply {
      visibility = if (options.isEmpty()) View.GONE else View.VISIBLE
      text = options.joinToString("\n") { it.name }
    }

    view.findViewById<MaterialTextView>(R.id.item_order_row_details_free_text).apply {
      // Free text that is empty or only whitespace hides the view.
      visibility = if (basketItem.freeText.isBlank()) View.GONE else View.VISIBLE
      text = basketItem.freeText
    }
  }
}
