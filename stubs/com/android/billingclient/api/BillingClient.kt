/*
 * Stand-in for Google Play Billing's client (a billing service whose store app cannot run
 * here). It answers unpaid: the store has no products, no purchases and no history, and the
 * purchase flow is unavailable. Only a test's own call to Store may add a product or a purchase.
 */
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

class BillingClient private constructor(private val purchasesUpdatedListener: PurchasesUpdatedListener?) {

    /**
     * What the store holds for this device: empty unless a test puts something in.
     */
    object Store {
        internal val products = LinkedHashMap<String, SkuDetails>()
        internal val purchases = mutableListOf<Purchase>()

        fun addProduct(details: SkuDetails) {
            products[details.sku] = details
        }

        fun addPurchase(purchase: Purchase) {
            purchases += purchase
        }

        fun clear() {
            products.clear()
            purchases.clear()
        }
    }

    var isReady = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        // Setup reports OK at once, inside this call; Play Billing answers later, once its service
        // is bound.
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    fun endConnection() {
        isReady = false
    }

    /** There is no store app to buy through. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult =
        BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "The store is not available").also {
            // The listener gets the same failure with no purchases, where Play Billing would show
            // its purchase screen.
            purchasesUpdatedListener?.onPurchasesUpdated(it, null)
        }

    internal fun skuDetails(params: SkuDetailsParams) =
        SkuDetailsResult(BillingResult(BillingResponseCode.OK), params.skusList.mapNotNull { Store.products[it] })

    internal fun purchaseHistory() =
        PurchaseHistoryResult(BillingResult(BillingResponseCode.OK), Store.purchases.map { PurchaseHistoryRecord(it.sku, it.purchaseToken) })

    internal fun acknowledge(params: AcknowledgePurchaseParams) =
        if (Store.purchases.any { it.purchaseToken == params.purchaseToken }) BillingResult(BillingResponseCode.OK)
        else BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token")

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun enablePendingPurchases() = this

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun build() = BillingClient(listener)
    }

    object BillingResponseCode {
        const val SERVICE_TIMEOUT = -3
        const val FEATURE_NOT_SUPPORTED = -2
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}
