/*
 * Supplies the localized text a printed order needs. Fixed section headings are read once and
 * kept. Per-order text is built from the application context and order formatting helpers. The
 * integration time line picks a pickup or delivery template by order type and uppercases the
 * result in the default locale.
 */
package com.brilelor.library.printer.usecase.resource

import android.app.Application
import app.format.getOrderName
import app.format.getOrderTypeText
import app.format.isIntegrationDelivery
import app.format.isIntegrationPickup
import app.format.toLocalizedTime
import com.brilelor.base.core.view.model.Order
import com.brilelor.library.printer.R
import java.util.Locale
import javax.inject.Inject

class PrintStrings @Inject constructor(application: Application) {

    private val context = application.applicationContext

    /**
     * Each heading is read from resources on first access, and the same string is returned on
     * later reads.
     */
    private val itemsDelegate = lazy { context.getString(R.string.print_order_items) }
    val items by itemsDelegate

    private val totalsDelegate = lazy { context.getString(R.string.print_order_totals) }
    val totals by totalsDelegate

    private val transactionsDelegate = lazy { context.getString(R.string.print_order_transactions) }
    val transactions by transactionsDelegate

    fun formatVatNumber(vatNumber: String): String {
        return context.getString(R.string.print_order_business_vat_number, vatNumber)
    }

    /**
     * Order types that are neither integration pickup nor integration delivery give an empty
     * string. Both templates receive the same collect timestamp, which may be null.
     */
    fun getIntegrationTime(order: Order): String {
        return when {
            order.type.isIntegrationPickup() -> {
                context.getString(
                    R.string.print_order_integrations_pick_up,
                    order.timestamps.collect?.toLocalizedTime()
                )
            }
            order.type.isIntegrationDelivery() -> {
                context.getString(
                    R.string.print_order_integrations_delivery,
                    order.timestamps.collect?.toLocalizedTime()
                )
            }
            else -> ""
        }.uppercase(Locale.getDefault())
    }

    fun getOrderName(order: Order): String {
        return order.getOrderName(context)
    }

    fun getOrderType(order: Order): String {
        return order.type.getOrderTypeText(context)
    }
}
