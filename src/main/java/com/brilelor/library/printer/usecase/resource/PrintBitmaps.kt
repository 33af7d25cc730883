/*
 * Renders the parts of a printed receipt as Bitmaps: a divider, one basket item, the order totals,
 * one payment transaction and a logo. Each view-based method inflates a fresh layout with no
 * parent and fills its text views through the private View extension renderers. It then measures
 * the view at exactly the printer's maxDotsPerLine wide with a free height, lays it out at the
 * origin and converts it. The renderers must run before measuring, because the text and visibility
 * they set decide the measured height. The only shared state is the application context, so the
 * methods do not depend on one another and can be called in any order.
 */
package com.brilelor.library.printer.usecase.resource

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import app.format.formatNameWithPrice
import app.format.formatPrice
import app.format.isNotZero
import app.format.toLocalizedDate
import app.format.toLocalizedTime
import app.resources7.LayoutResources
import app.resources7.ViewIds
import app.ui.extensions.toBitmap
import com.google.android.material.textview.MaterialTextView
import com.brilelor.base.core.view.model.Basket
import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Settings
import com.brilelor.library.printer.R
import printing.support.toBitmap
import javax.inject.Inject

/**
 * Holds nothing but the application context, so one injected instance can render any number of
 * receipts.
 */
class PrintBitmaps @Inject constructor(
    application: Application
) {
    private val appContext = application.applicationContext

    fun divider(printer: Settings.PrintSettings.Printer): Bitmap {
        val view = LayoutInflater.from(appContext).inflate(LayoutResources.print_divider, null)
        // The width is fixed to the printer's dots per line and the height is left UNSPECIFIED, so
        // the content decides it; with maxDotsPerLine 576 the view becomes 576 pixels wide and as
        // tall as its contents.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(printer.maxDotsPerLine, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Layout must follow measure so the view and its children get real bounds before being
        // drawn into the bitmap; without it they would keep zero size.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        return view.toBitmap()
    }

    fun item(printer: Settings.PrintSettings.Printer, item: Basket.BasketItem): Bitmap {
        val view = LayoutInflater.from(appContext).inflate(LayoutResources.print_order_item, null)
        // Filled before measuring, so hidden option and free-text rows take no height and
        // multi-line options add height.
        view.renderItem(item)
        view.measure(
            View.MeasureSpec.makeMeasureSpec(printer.maxDotsPerLine, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        return view.toBitmap()
    }

    fun logo(printer: Settings.PrintSettings.Printer, alignment: Paint.Align): Bitmap {
        // The !! turns a null result from the drawable conversion into a NullPointerException, so
        // callers get either a Bitmap or an exception.
        return appContext.toBitmap(printer, R.drawable.ic_orderun_print_logo, alignment)!!
    }

    fun totals(printer: Settings.PrintSettings.Printer, order: Order): Bitmap {
        val view = LayoutInflater.from(appContext)
            .inflate(LayoutResources.print_order_totals, null)
        // The subtotal row appears only when a discount or a tip changes the total; with discount
        // 0 and tip 0 the subtotal, discount and tip rows are all gone, and only the quantity and
        // total rows remain.
        view.renderSubTotal(order, order.basket.discount.isNotZero() || order.basket.tip.isNotZero())
        view.renderDiscount(order, order.basket.discount.isNotZero())
        view.renderTip(order, order.basket.tip.isNotZero())
        view.renderTotalQuantity(order)
        view.renderTotalPrice(order)
        // With paidAmount 10 on an unpaid order, both the paid and remaining rows show; once
        // isPaid is true only the paid row shows; with paidAmount 0 neither shows.
        view.renderPaid(order, order.paidAmount.isNotZero())
        view.renderRemaining(order, order.paidAmount.isNotZero() && !order.isPaid)
        view.measure(
            View.MeasureSpec.makeMeasureSpec(printer.maxDotsPerLine, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        return view.toBitmap()
    }

    fun transaction(
        printer: Settings.PrintSettings.Printer,
        transaction: Order.Transaction
    ): Bitmap {
        val view = LayoutInflater.from(appContext)
            .inflate(LayoutResources.print_order_transaction, null)
        // The refunded line is shown only for a nonzero refund, and renderTransactionPaid labels
        // the paid amount only in that same case, so a plain payment prints the bare amount.
        view.renderTimestamp(transaction)
        view.renderPaymentTypeName(transaction)
        view.renderTransactionPaid(transaction)
        view.renderTransactionRefunded(transaction, transaction.refundAmount.isNotZero())
        view.measure(
            View.MeasureSpec.makeMeasureSpec(printer.maxDotsPerLine, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        return view.toBitmap()
    }

    /**
     * The label and its value share one visibility, so a hidden discount leaves no orphan label;
     * the text is still set when hidden.
     */
    private fun View.renderDiscount(order: Order, show: Boolean) {
        findViewById<MaterialTextView>(ViewIds.print_order_totals_discount_text).visibility =
            if (show) View.VISIBLE else View.GONE
        findViewById<MaterialTextView>(ViewIds.print_order_totals_discount).run {
            visibility = if (show) View.VISIBLE else View.GONE
            // negate asks the formatter to add a minus sign, so the discount is marked on the
            // receipt; other amounts are formatted without it.
            text = order.basket.discount.formatPrice(negate = true)
        }
    }

    /**
     * Fills name, total, quantity, options and free text from one basket item; the quantity is
     * inserted into a formatted string resource.
     */
    private fun View.renderItem(item: Basket.BasketItem) {
        // The option items of every option, flattened once so the emptiness check and the joined
        // text use the same items.
        val selectedOptions = item.selectedOptions.selected.values.flatten()
        findViewById<MaterialTextView>(ViewIds.print_order_item_name).run {
            text = item.menuItem.name
        }
        findViewById<MaterialTextView>(ViewIds.print_order_item_total).run {
            text = item.totalPrice.formatPrice()
        }
        findViewById<MaterialTextView>(ViewIds.print_order_item_quantity).run {
            text = context.getString(R.string.print_order_item_quantity, item.quantity)
        }
        findViewById<MaterialTextView>(ViewIds.print_order_item_options).run {
            // An item with no selected options collapses the options row entirely.
            visibility = if (selectedOptions.isNotEmpty()) View.VISIBLE else View.GONE
            // Each option item becomes one line, so two selected option items print as two lines
            // in one text view.
            text = selectedOptions.joinToString(separator = "\n") { option ->
                option.formatNameWithPrice(false)
            }
        }
        findViewById<MaterialTextView>(ViewIds.print_order_item_free_text).run {
            // A freeText that is empty or only whitespace hides the row; the text itself is still
            // assigned afterwards.
            visibility = if (item.freeText.isBlank()) View.GONE else View.VISIBLE
        }
        findViewById<MaterialTextView>(ViewIds.print_order_item_free_text).run {
            text = item.freeText
        }
    }

    /**
     * Shows the total paid so far for the order, with label and value toggled together.
     */
    private fun View.renderPaid(
        order: Order,
        show: Boolean
    ) {
        findViewById<MaterialTextView>(ViewIds.print_order_totals_paid_text).visibility =
            if (show) View.VISIBLE else View.GONE
        findViewById<MaterialTextView>(ViewIds.print_order_totals_paid).run {
            visibility = if (show) View.VISIBLE else View.GONE
            text = order.paidAmount.formatPrice()
        }
    }

    private fun View.renderPaymentTypeName(transaction: Order.Transaction) {
        // Only CASH, CARD and OTHER set an icon and a label; any other payment type leaves the
        // text view as the layout inflated it.
        when (transaction.paymentType) {
            Settings.BusinessSettings.PaymentType.CASH -> {
                findViewById<MaterialTextView>(ViewIds.print_transaction_payment_type)
                    .setCompoundDrawablesWithIntrinsicBounds(
                        context.getDrawable(R.drawable.ic_orderun_print_cash),
                        null,
                        null,
                        null
                    )
                findViewById<MaterialTextView>(ViewIds.print_transaction_payment_type).text =
                    context.getString(
                        R.string.print_transaction_cash
                    )
            }

            Settings.BusinessSettings.PaymentType.CARD -> {
                // A contactless card payment gets its own icon; any other card payment uses the
                // card icon.
                val icon = if (transaction.contactless) {
                    R.drawable.ic_orderun_print_contactless
                } else {
                    R.drawable.ic_orderun_print_card
                }
                findViewById<MaterialTextView>(ViewIds.print_transaction_payment_type)
                    .setCompoundDrawablesWithIntrinsicBounds(
                        context.getDrawable(icon),
                        null,
                        null,
                        null
                    )
                // Card type and last four digits come from cardInfo; when cardInfo is null both
                // format arguments are passed as null.
                findViewById<MaterialTextView>(ViewIds.print_transaction_payment_type).text =
                    context.getString(
                        R.string.print_transaction_card,
                        transaction.cardInfo?.cardType,
                        transaction.cardInfo?.cardLastFourDigits
                    )
            }

            Settings.BusinessSettings.PaymentType.OTHER -> {
                // OTHER payments reuse the card icon with their own label.
                findViewById<MaterialTextView>(ViewIds.print_transaction_payment_type)
                    .setCompoundDrawablesWithIntrinsicBounds(
                        context.getDrawable(R.drawable.ic_orderun_print_card),
                        null,
                        null,
                        null
                    )
                findViewById<MaterialTextView>(ViewIds.print_transaction_payment_type).text =
                    context.getString(R.string.print_transaction_other)
            }

            else -> {}
        }
    }

    /**
     * Shows dueAmount, the amount still owed, only when the caller's flag says something has been
     * paid but the order is not settled.
     */
    private fun View.renderRemaining(
        order: Order,
        show: Boolean
    ) {
        findViewById<MaterialTextView>(ViewIds.print_order_totals_remaining_text).visibility =
            if (show) View.VISIBLE else View.GONE
        findViewById<MaterialTextView>(ViewIds.print_order_totals_remaining).run {
            visibility = if (show) View.VISIBLE else View.GONE
            text = order.dueAmount.formatPrice()
        }
    }

    /**
     * Shows the basket subtotal before discount and tip are applied to the total row.
     */
    private fun View.renderSubTotal(order: Order, show: Boolean) {
        findViewById<MaterialTextView>(ViewIds.print_order_totals_subtotal_text).visibility =
            if (show) View.VISIBLE else View.GONE
        findViewById<MaterialTextView>(ViewIds.print_order_totals_subtotal).run {
            visibility = if (show) View.VISIBLE else View.GONE
            text = order.basket.subtotal.formatPrice()
        }
    }

    /**
     * One timestamp feeds both views, so the printed date and time always describe the same
     * moment.
     */
    private fun View.renderTimestamp(transaction: Order.Transaction) {
        // The time the transaction was paid.
        val transactionDateTime = transaction.createdAt
        findViewById<MaterialTextView>(ViewIds.print_transaction_date).run {
            text = transactionDateTime.toLocalizedDate()
        }
        findViewById<MaterialTextView>(ViewIds.print_transaction_time).run {
            text = transactionDateTime.toLocalizedTime()
        }
    }

    private fun View.renderTip(order: Order, show: Boolean) {
        findViewById<MaterialTextView>(ViewIds.print_order_totals_tip_text).visibility =
            if (show) View.VISIBLE else View.GONE
        findViewById<MaterialTextView>(ViewIds.print_order_totals_tip).run {
            visibility = if (show) View.VISIBLE else View.GONE
            text = order.basket.tip.formatPrice()
        }
    }

    /**
     * The total row has no visibility toggle and always prints.
     */
    private fun View.renderTotalPrice(order: Order) {
        findViewById<MaterialTextView>(ViewIds.print_order_totals_total).run {
            text = order.basket.total.formatPrice()
        }
    }

    /**
     * Prints the basket's item count as a plain number, not through the price formatter.
     */
    private fun View.renderTotalQuantity(order: Order) {
        findViewById<MaterialTextView>(ViewIds.print_order_totals_quantity).run {
            text = order.basket.itemCount.toString()
        }
    }

    private fun View.renderTransactionPaid(transaction: Order.Transaction) {
        findViewById<MaterialTextView>(ViewIds.print_transaction_paid).run {
            // When part of the transaction was refunded, the amount is wrapped in the paid string
            // so it reads apart from the refund line below; otherwise just the formatted amount is
            // printed.
            text = if (transaction.refundAmount.isNotZero()) {
                context.getString(
                    R.string.print_transaction_paid,
                    transaction.amount.formatPrice()
                )
            } else {
                transaction.amount.formatPrice()
            }
        }
    }

    /**
     * Visibility follows the flag, but the refund text is formatted in every case, including a
     * zero refund that stays hidden.
     */
    private fun View.renderTransactionRefunded(transaction: Order.Transaction, show: Boolean) {
        findViewById<MaterialTextView>(ViewIds.print_transaction_refunded).visibility =
            if (show) View.VISIBLE else View.GONE
        findViewById<MaterialTextView>(ViewIds.print_transaction_refunded).run {
            text = context.getString(
                R.string.print_transaction_refunded,
                transaction.refundAmount.formatPrice()
            )
        }
    }
}
