/*
 * Renders one payment transaction of an order as a list row: when it happened, how it was paid,
 * the amount paid and refunded, and either a refund button or a progress bar. bind calls one
 * helper per view. The refund button and the progress bar both read syncStates, keyed by
 * transactionPrimaryKey, so one transaction's state decides both. Tapping the refund button runs
 * the onRefundClicked lambda from the caller.
 */
package com.brilelor.feature.order.select.view.item

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.widget.ContentLoadingProgressBar
import app.base.state.SyncStatus
import app.format.formatPrice
import app.format.isBelowMinimum
import app.format.isNotZero
import app.format.toDateTimeRelativeToToday
import app.res.ids.DrawableIds
import app.res.ids.LayoutResources
import app.res.ids.StringIds
import app.res.ids.ViewIds
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.brilelor.base.core.view.adapter.BaseItem
import com.brilelor.base.core.view.adapter.ItemViewHolder
import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Settings

internal data class TransactionRowItem(
    private val transaction: Order.Transaction,
    private val syncStates: Map<Long, SyncStatus>,
    private val onRefundClicked: () -> Unit
) : BaseItem() {

    override fun getId(): Long =
        transaction.transactionPrimaryKey

    override fun getLayoutRes(): Int =
        LayoutResources.item_transaction_row

    override fun bind(viewHolder: ItemViewHolder, position: Int) {
        val context = viewHolder.itemView

        bindTimestamp(context)
        bindPaymentType(context)
        bindPaidAmount(context)
        bindRefunded(context, transaction.refundAmount.isNotZero())
        bindRefundButton(context)
        bindRefundProgress(context)
    }

    // region Bindings

    private fun bindTimestamp(context: View) {
        context.findViewById<MaterialTextView>(ViewIds.item_transaction_row_timestamp).apply {
            // The last update time is shown when present; a transaction that was never updated
            // falls back to its creation time.
            text = transaction.updatedAt?.toDateTimeRelativeToToday()
                ?: run { transaction.createdAt.toDateTimeRelativeToToday() }
        }
    }

    private fun bindPaymentType(context: View) {
        when (transaction.paymentType) {
            Settings.BusinessSettings.PaymentType.CASH -> {
                context.findViewById<MaterialTextView>(ViewIds.item_transaction_row_payment_type)
                    .apply {
                        // The icon goes in the left slot of the text view, drawn at its intrinsic
                        // size.
                        setCompoundDrawablesWithIntrinsicBounds(context.context.getDrawable(
                            DrawableIds.ic_orderun_cash), null, null, null)
                        text = context.context.getString(
                            StringIds.item_transaction_cash
                        )
                    }
            }
            Settings.BusinessSettings.PaymentType.CARD -> context.findViewById<MaterialTextView>(ViewIds.item_transaction_row_payment_type)
                .apply {
                    setCompoundDrawablesWithIntrinsicBounds(
                        context.context.getDrawable(
                            if (transaction.contactless) {
                                DrawableIds.ic_orderun_contactless
                            } else {
                                DrawableIds.ic_orderun_card
                            }
                        ), null, null, null
                    )
                    // The card label is filled from the string resource with the card type and its
                    // last four digits as format arguments.
                    text = context.context.getString(
                        StringIds.item_transaction_card,
                        transaction.card?.cardType,
                        transaction.card?.cardLastFourDigits
                    )
                }
            Settings.BusinessSettings.PaymentType.OTHER -> {
                context.findViewById<MaterialTextView>(ViewIds.item_transaction_row_payment_type)
                    .apply {
                        // OTHER payments reuse the card icon, but with their own label.
                        setCompoundDrawablesWithIntrinsicBounds(context.context.getDrawable(
                            DrawableIds.ic_orderun_card), null, null, null)
                        text = context.context.getString(
                            StringIds.item_transaction_other
                        )
                    }
            }
        }
    }

    private fun bindPaidAmount(context: View) {
        transaction.apply {
            context.findViewById<MaterialTextView>(ViewIds.item_transaction_paid).apply {
                // Once part has been refunded, the paid amount is wrapped in the
                // item_transaction_paid string so it reads differently from a plain amount; with
                // no refund only the formatted price is shown.
                text = if (refundAmount.isNotZero()) {
                    context.context.getString(
                        StringIds.item_transaction_paid,
                        paidAmount.formatPrice()
                    )
                } else {
                    paidAmount.formatPrice()
                }
            }
        }
    }

    private fun bindRefunded(context: View, isVisible: Boolean) {
        context.findViewById<MaterialTextView>(ViewIds.item_transaction_refunded).apply {
            // The refund text is always set; the isVisible flag passed from bind hides the view
            // when refundAmount is zero.
            text = context.context.getString(
                StringIds.item_transaction_refunded, transaction.refundAmount.formatPrice()
            )
            visibility = if (isVisible) VISIBLE else GONE
        }
    }

    private fun bindRefundButton(context: View) {
        context.findViewById<MaterialButton>(ViewIds.item_transaction_row_refund_button).apply {
            // The button is hidden for OTHER payments, for refunded or below-minimum transactions,
            // and while a refund is syncing or has synced; a transaction with no sync entry and
            // none of those traits shows it, e.g. a CARD transaction not refunded, above minimum
            // and absent from syncStates.
            visibility =
                if (transaction.paymentType == Settings.BusinessSettings.PaymentType.OTHER || transaction.isRefunded || transaction.isBelowMinimum() || syncStates[transaction.transactionPrimaryKey] == SyncStatus.SYNCING || syncStates[transaction.transactionPrimaryKey] == SyncStatus.SYNCED) {
                    GONE
                } else {
                    VISIBLE
                }
        }.setOnClickListener { onRefundClicked() }
    }

    private fun bindRefundProgress(context: View) {
        context.findViewById<ContentLoadingProgressBar>(
            ViewIds.item_transaction_row_refund_progress_bar
        ).apply {
            visibility =
                if (syncStates[transaction.transactionPrimaryKey] == SyncStatus.SYNCING || syncStates[transaction.transactionPrimaryKey] == SyncStatus.SYNCED) {
                    VISIBLE
                } else {
                    GONE
                }
        }
    }

    // endregion

}
