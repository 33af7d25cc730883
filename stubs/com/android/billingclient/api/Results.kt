/*
 * Stand-in for Google Play Billing's results, listeners, products and purchases (see
 * BillingClient).
 */
package com.android.billingclient.api

import org.json.JSONObject

class BillingResult(val responseCode: Int, val debugMessage: String = "")

class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

class PurchaseHistoryResult(val billingResult: BillingResult, val purchaseHistoryRecordList: List<PurchaseHistoryRecord>?)

class PurchaseHistoryRecord(val sku: String, val purchaseToken: String)

/**
 * Play Billing builds a Purchase from its JSON and a signature; this stub holds only a product id
 * and a token.
 */
class Purchase(val sku: String, val purchaseToken: String)

/**
 * A product as the store describes it in JSON.
 */
class SkuDetails(val originalJson: String) {
    private val json = JSONObject(originalJson)
    val sku: String = json.getString("productId")
    val type: String = json.optString("type")
    val price: String = json.optString("price")
    val title: String = json.optString("title")
    val description: String = json.optString("description")
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected()
}

interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?)
}

class SkuDetailsParams private constructor(val skusList: List<String>, val skuType: String) {
    class Builder internal constructor() {
        private var skus: List<String> = emptyList()
        private var type = ""

        fun setSkusList(skus: List<String>) = apply { this.skus = skus }

        fun setType(type: String) = apply { this.type = type }

        fun build() = SkuDetailsParams(skus, type)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var token = ""

        fun setPurchaseToken(token: String) = apply { this.token = token }

        fun build() = AcknowledgePurchaseParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val skuDetails: SkuDetails?) {
    class Builder internal constructor() {
        private var details: SkuDetails? = null

        fun setSkuDetails(details: SkuDetails) = apply { this.details = details }

        fun build() = BillingFlowParams(details)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams) = skuDetails(params)

/**
 * Play Billing returns only purchases of the given type; this stub ignores skuType and returns
 * every purchase in Store.
 */
suspend fun BillingClient.queryPurchaseHistory(skuType: String) = purchaseHistory()

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams) = acknowledge(params)
