/*
 * Binds one order into a row of the order-history list: its type and name, item count, formatted
 * price, creation time and a coloured payment-status label. The order is read through a supplier
 * function on every access, so each bind shows what that function returns at that moment. A click
 * listener is attached during bind only if setClickListener was called beforehand, and it receives
 * the order at click time. The order id also serves as the list item id.
 */
package com.brilelor.feature.order.history.view.row

import android.view.View
import app.format.formatPrice
import app.format.getOrderName
import app.format.getOrderTypeText
import app.format.isNotZero
import app.format.toLocalizedDateTime
import app.res2.R.attr as ColorResources
import app.resources6.LayoutIds
import app.resources6.StringIds
import app.resources6.ViewIds
import app.ui.extensions.getColorFromAttribute
import com.google.android.material.textview.MaterialTextView
import com.brilelor.base.core.view.adapter.BaseItem
import com.brilelor.base.core.view.adapter.ItemViewHolder
import com.brilelor.base.core.view.model.Order

/**
 * The order is held as a function, not a value, so the generated equality compares the function
 * instances rather than the orders they return.
 */
data class OrderHistoryRowItem(
    val order: () -> Order) : BaseItem() {

    private var clickListener: ((Order) -> Unit)? = null

    override fun getLayoutRes(): Int =
        LayoutIds.item_order_history_row

    override fun bind(viewHolder: ItemViewHolder, position: Int) {
        viewHolder.itemView.apply {
            bindOrderTypeAndNumber(this)
            bindQuantity(this)
            bindPrice(this)
            bindTimestamp(this)
            bindPaymentStatus(this)
            bindClickListener(this)
        }
    }

    private fun bindOrderTypeAndNumber(view: View) {
        view
            .findViewById<MaterialTextView>(ViewIds.item_order_history_row_order_type)
            .text = order().orderType.getOrderTypeText(view.context)
        view
            .findViewById<MaterialTextView>(ViewIds.item_order_history_row_number)
            .text = order().getOrderName(view.context)
    }

    private fun bindClickListener(view: View) {
        // When no listener is set, bind leaves the view's click handling untouched.
        clickListener?.let { listener ->
            view.setOnClickListener {
                // The order is fetched when the click happens, not when the row was bound.
                listener(order())
            }
        }
    }

    private fun bindPaymentStatus(view: View) {
        // Branches are checked in order and the first match wins: an order that is paid and also
        // has a partial refund shows PAID. If none match, the label keeps whatever text and colour
        // it already had.
        when {
            order().isPaid -> {
                view.
                findViewById<MaterialTextView>(ViewIds.item_order_history_row_payment_status)
                    .text = "PAID"
                view.
                    findViewById<MaterialTextView>(ViewIds.item_order_history_row_payment_status)
                    .setTextColor(view.context.getColorFromAttribute(ColorResources.colorPositive))
            }
            order().isFullyRefunded -> {
                view.
                    findViewById<MaterialTextView>(ViewIds.item_order_history_row_payment_status)
                    .text = "FULL REFUND"
                view.
                    findViewById<MaterialTextView>(ViewIds.item_order_history_row_payment_status)
                    .setTextColor(view.context.getColorFromAttribute(ColorResources.colorNegative))
            }
            order().partialRefundAmount.isNotZero() -> {
                view.
                    findViewById<MaterialTextView>(ViewIds.item_order_history_row_payment_status)
                    .text = "PARTIAL REFUND"
                view.
                findViewById<MaterialTextView>(ViewIds.item_order_history_row_payment_status)
                    .setTextColor(view.context.getColorFromAttribute(ColorResources.colorWarningDark))
            }
            order().isUnpaid -> {
                view.
                    findViewById<MaterialTextView>(ViewIds.item_order_history_row_payment_status)
                    .text = "UNPAID"
                view.
                    findViewById<MaterialTextView>(ViewIds.item_order_history_row_payment_status)
                    .setTextColor(view.context.getColorFromAttribute(ColorResources.colorNegative))
            }
        }
    }

    private fun bindPrice(view: View) {
        view
            .findViewById<MaterialTextView>(ViewIds.item_order_history_row_price)
            .text = order().price.formatPrice()
    }

    private fun bindQuantity(view: View) {
        view
            .findViewById<MaterialTextView>(ViewIds.item_order_history_row_quantity)
            .text =
            view.resources.getQuantityString(
                StringIds.item_order_history_row_quantity,
                order().basket.totalQuantity,
                order().basket.totalQuantity
            )
    }

    private fun bindTimestamp(view: View) {
        view
            .findViewById<MaterialTextView>(ViewIds.item_order_history_row_timestamp)
            .text = order().transaction?.createdAt?.toLocalizedDateTime()
    }

    /**
     * Must be called before bind for the click handler to be attached.
     */
    fun setClickListener(listener: ((Order) -> Unit)?) {
        clickListener = listener
    }

    /**
     * Gives each row a stable item id taken from its order.
     */
    override fun getItemId(): Long =
        order().id
}
