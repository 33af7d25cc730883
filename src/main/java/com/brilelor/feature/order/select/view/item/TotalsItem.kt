/*
 * Renders the totals block of an order as one list row: subtotal, discount, tip, quantity, total,
 * paid and remaining amounts, plus discount and tip buttons. bind works out which optional rows to
 * show from zero checks on the order's totals and payment fields, then hands each flag to a
 * helper. Each helper sets its label view and value view to the same visibility, so a label never
 * shows without its amount. The two buttons call the onApplyDiscountClicked and onAddTipClicked
 * lambdas supplied by the caller.
 */
package com.brilelor.feature.order.select.view.item

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import app.format.formatPrice
import app.format.isNotZero
import app.res.ids.ColorIds
import app.res.ids.LayoutResources
import app.res.ids.ViewIds
import app.ui.extensions.getColorFromAttribute
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.brilelor.base.core.view.adapter.BaseItem
import com.brilelor.base.core.view.adapter.ItemViewHolder
import com.brilelor.base.core.view.model.Order

/**
 * Both button flags default to true, so callers pass them only to hide a button.
 */
internal data class TotalsItem(
    private val order: Order,
    private val showDiscountButton: Boolean = true,
    private val showTipButton: Boolean = true,
    private val onApplyDiscountClicked: () -> Unit,
    private val onAddTipClicked: () -> Unit
) : BaseItem() {

    /**
     * The row id is the order's key, so each order has a single totals row.
     */
    override fun getId(): Long =
        order.orderPrimaryKey

    override fun getLayoutRes(): Int =
        LayoutResources.item_totals

    override fun bind(viewHolder: ItemViewHolder, position: Int) {
        val context = viewHolder.itemView

        // The subtotal line appears only when a discount or a tip changes the amount; with
        // discount 0 and tip 0 it is hidden and just the total is shown.
        bindSubtotal(context, order.totals.discount.isNotZero() || order.totals.tip.isNotZero())
        bindDiscount(context, order.totals.discount.isNotZero())
        bindTip(context, order.totals.tip.isNotZero())
        bindQuantity(context)
        bindTotal(context)
        // Paid is shown as soon as any amount has been paid; remaining is shown only while a
        // payment exists and the order is still not paid, e.g. paidAmount 10 with isPaid false
        // shows both rows, while paidAmount 0 hides both.
        bindPaid(context, order.paidAmount.isNotZero())
        bindRemaining(
            context, order.paidAmount.isNotZero() && !order.isPaid
        )
        bindDiscountButton(context)
        bindTipButton(context)
    }

    // region Bindings

    private fun bindSubtotal(context: View, isVisible: Boolean) {
        context.findViewById<MaterialTextView>(ViewIds.item_total_subtotal_text).apply {
            visibility = if (isVisible) VISIBLE else GONE
        }
        context.findViewById<MaterialTextView>(ViewIds.item_total_subtotal).apply {
            // The text is set even when the row is hidden, so the value is already in place once
            // it becomes visible on a later bind.
            text = order.totals.subtotal.formatPrice()
            visibility = if (isVisible) VISIBLE else GONE

        }
    }

    private fun bindDiscount(
        context: View, isVisible: Boolean
    ) {
        context.findViewById<MaterialTextView>(ViewIds.item_total_discount_text).apply {
            visibility = if (isVisible) VISIBLE else GONE
        }
        context.findViewById<MaterialTextView>(ViewIds.item_total_discount).apply {
            // The discount is formatted with negate set, so it is shown differently from an
            // ordinary price.
            text = (order.totals.discount).formatPrice(negate = true)
            visibility = if (isVisible) VISIBLE else GONE
        }
    }

    private fun bindTip(context: View, isVisible: Boolean) {
        context.findViewById<MaterialTextView>(ViewIds.item_total_tip_text).apply {
            visibility = if (isVisible) VISIBLE else GONE
        }
        context.findViewById<MaterialTextView>(ViewIds.item_total_tip).apply {
            text = order.totals.tip.formatPrice()
            visibility = if (isVisible) VISIBLE else GONE

        }
    }

    private fun bindQuantity(context: View) {
        context.findViewById<MaterialTextView>(ViewIds.item_total_quantity).apply {
            // Quantity is shown as a plain number, without price formatting.
            text = order.totals.quantity.toString()
        }
    }

    private fun bindTotal(context: View) {
        context.findViewById<MaterialTextView>(ViewIds.item_total_total).apply {
            // Total and quantity are always visible, unlike the other amount rows.
            text = order.totals.total.formatPrice()
        }
    }

    private fun bindPaid(context: View, isVisible: Boolean) {
        context.findViewById<MaterialTextView>(ViewIds.item_total_paid_text).apply {
            visibility = if (isVisible) VISIBLE else GONE
        }
        context.findViewById<MaterialTextView>(ViewIds.item_total_paid).apply {
            // This row shows paidAmount, in green when the order is paid and red otherwise.
            text = order.paidAmount.formatPrice()
            visibility = if (isVisible) VISIBLE else GONE
            // The colour is read from a theme attribute through the View's own Context, so it
            // follows the current theme.
            setTextColor(
                context.context.getColorFromAttribute(
                    if (order.isPaid) {
                        ColorIds.colorPositive
                    } else {
                        ColorIds.colorNegative
                    }
                )
            )
        }
    }

    private fun bindRemaining(context: View, isVisible: Boolean) {
        context.findViewById<MaterialTextView>(ViewIds.item_total_remaining_text).apply {
            visibility = if (isVisible) VISIBLE else GONE
        }
        context.findViewById<MaterialTextView>(ViewIds.item_total_remaining).apply {
            // The remaining row shows amountToPay, not a value computed here from total and
            // paidAmount.
            text = order.amountToPay.formatPrice()
            visibility = if (isVisible) VISIBLE else GONE
        }
    }

    private fun bindDiscountButton(context: View) {
        context.findViewById<MaterialButton>(ViewIds.item_totals_discount_button).apply {
            // The discount button needs a non-zero subtotal as well as the flag, so an order whose
            // subtotal is zero never offers a discount.
            visibility = if (order.totals.subtotal.isNotZero() && showDiscountButton) {
                VISIBLE
            } else {
                GONE
            }
        }.setOnClickListener { onApplyDiscountClicked() }
    }

    private fun bindTipButton(context: View) {
        context.findViewById<MaterialButton>(ViewIds.item_totals_tip_button).apply {
            // Unlike the discount button, the tip button depends only on its flag.
            visibility = if (showTipButton) {
                VISIBLE
            } else {
                GONE
            }
        }.setOnClickListener { onAddTipClicked()}
    }

    // endregion

}
