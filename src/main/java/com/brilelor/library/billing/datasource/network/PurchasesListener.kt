/*
 * Receives purchase updates from the billing client, logs the name of the response code, and
 * forwards the result to a single registered Listener. setListener stores that listener. Updates
 * that arrive before it is called are only logged and then dropped, and a later call replaces the
 * earlier listener.
 */
package com.brilelor.library.billing.datasource.network

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import javax.inject.Inject

class PurchasesListener @Inject constructor() : PurchasesUpdatedListener {

    /**
     * Null until setListener runs, and holds only one listener at a time.
     */
    private var listener: Listener? = null

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // Each known response code maps to its name. An unlisted code gives null, and then timber.log.Timber.d
        // is not called.
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> "OK"
            BillingClient.BillingResponseCode.USER_CANCELED -> "USER_CANCELED"
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE"
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "BILLING_UNAVAILABLE"
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "ITEM_UNAVAILABLE"
            BillingClient.BillingResponseCode.ERROR -> "ERROR"
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "DEVELOPER_ERROR"
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "ITEM_ALREADY_OWNED"
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "ITEM_NOT_OWNED"
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "SERVICE_DISCONNECTED"
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "FEATURE_NOT_SUPPORTED"
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> "SERVICE_TIMEOUT"
            else -> null
        }?.let { timber.log.Timber.d(it) }
        // A null purchases list from the client becomes an empty list, so Listener implementations
        // never have to handle null. The result is forwarded whatever its response code, including
        // failures and cancellations.
        listener?.onPurchasesUpdated(result, purchases ?: emptyList())
    }

    /**
     * Callback for code that needs purchase updates; it receives the raw BillingResult along with
     * a list that is never null.
     */
    interface Listener {
        fun onPurchasesUpdated(
            result: BillingResult,
            purchases: List<Purchase>
        )
    }

    /**
     * Overwrites any listener set before; nothing here clears it again.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }
}
