/*
 * Turns the billing client's callback- and result-code-based calls, and one cloud function, into
 * suspend functions that either return a result or throw. Callers run connect first, since the
 * client's other calls need a live connection; it suspends until BillingSetupListener resumes its
 * continuation with the setup result or an error. The query and acknowledge methods use the
 * library's coroutine extensions and turn any nonzero response code into an Exception carrying the
 * debug message. verifySubscription sends a sku and purchase token to the "verifySubscription"
 * callable function and suspends until VerifySuccessListener or VerifyFailureListener resumes it.
 */
package com.brilelor.library.billing.datasource.network

import app.format.fromEpochMillisUtc
import app.format.logError
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryResult
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.querySkuDetails
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableResult
import com.brilelor.base.core.exception.OfflineException
import com.brilelor.base.core.view.model.Subscription
import com.brilelor.library.billing.datasource.network.purchase.PurchaseResponse
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds no state of its own beyond the injected client and functions instance, so every call works
 * only through them.
 */
class BillingDataSource @Inject constructor(
    private val billingClient: BillingClient,
    private val firebaseFunctions: FirebaseFunctions
) {

    /**
     * Each call registers a fresh BillingSetupListener tied to its own continuation, so the
     * coroutine resumes on whichever comes first, setup finished or disconnect.
     */
    suspend fun connect(): BillingResult {
        return suspendCancellableCoroutine { continuation ->
            billingClient.startConnection(BillingSetupListener(continuation))
        }
    }

    /**
     * Only one sku is requested per call, so the returned details list holds at most that
     * product's entry.
     */
    suspend fun querySubscriptionDetails(sku: Subscription.Sku): SkuDetailsResult {
        val params = SkuDetailsParams
            .newBuilder()
            .setSkusList(listOf(sku.sku))
            .setType("subs")
            .build()

        val result = billingClient.querySkuDetails(params)

        // A failed response becomes a plain Exception with the library's debug message, so callers
        // never receive a SkuDetailsResult whose code is not zero.
        if (result.billingResult.responseCode != 0) {
            throw Exception(result.billingResult.debugMessage)
        }

        return result
    }

    /**
     * Returns the subscription purchase history as the client reports it; a nonzero response code
     * throws in the same way as querySubscriptionDetails.
     */
    suspend fun querySubscriptionHistory(): PurchaseHistoryResult {
        val result = billingClient.queryPurchaseHistory("subs")

        if (result.billingResult.responseCode != 0) {
            throw Exception(result.billingResult.debugMessage)
        }

        return result
    }

    /**
     * Acknowledges the purchase named by the token; the returned result always has a zero response
     * code, since any other code throws.
     */
    suspend fun acknowledgePurchase(purchaseToken: String): BillingResult {
        val params = AcknowledgePurchaseParams
            .newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()

        val result = billingClient.acknowledgePurchase(params)

        if (result.responseCode != 0) {
            throw Exception(result.debugMessage)
        }

        return result
    }

    /**
     * Resolves to a parsed PurchaseResponse, to null when the function answers with data that
     * cannot be parsed, or throws the function's exception when the call itself fails.
     */
    suspend fun verifySubscription(
        sku: String,
        purchaseToken: String
    ): PurchaseResponse? {
        return suspendCancellableCoroutine { continuation ->
            firebaseFunctions
                .getHttpsCallable("verifySubscription")
                .call(
                    mapOf(
                        "sku" to sku,
                        "purchaseToken" to purchaseToken
                    )
                ).apply {
                    // Both listeners share one continuation; the task reports either success or
                    // failure, so only one of them resumes it.
                    addOnSuccessListener(VerifySuccessListener(continuation, sku, purchaseToken))
                    addOnFailureListener(VerifyFailureListener(continuation))
                }
        }
    }

    class BillingSetupListener(
        private val continuation: CancellableContinuation<BillingResult>
    ) : BillingClientStateListener {

        override fun onBillingServiceDisconnected() {
            // continuation.isCompleted is checked first because the client may call back more than once,
            // and resuming a continuation that has already resumed throws.
            if (continuation.isCompleted) return

            // A disconnect is reported as OfflineException so callers can tell it apart from a
            // setup that finished with an error code.
            continuation.resumeWithException(OfflineException())
        }

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (continuation.isCompleted) return

            // Only an OK setup result resumes normally; any other code resumes with an Exception
            // holding its debug message.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                continuation.resume(billingResult)
            } else {
                continuation.resumeWithException(Exception(billingResult.debugMessage))
            }
        }
    }

    class VerifySuccessListener(
        private val continuation: CancellableContinuation<PurchaseResponse?>,
        private val sku: String,
        private val purchaseToken: String
    ) : OnSuccessListener<HttpsCallableResult> {

        override fun onSuccess(result: HttpsCallableResult) {
            val map = result.data as HashMap<String, Any?>

            try {
                // A missing key or a value of the wrong type makes a cast fail, which falls to the
                // catch below. Enum states are read by position: acknowledgementState 1 selects
                // the second AcknowledgementState constant, and an index past the end throws.
                // paymentState is optional, so if it is absent or not an Int it becomes null
                // instead of failing. expiryTimeMillis arrives as a String and is parsed to Long,
                // so "abc" throws, while currentTimeMillis must already be a Long.
                val response = PurchaseResponse(
                    sku = sku,
                    purchaseToken = purchaseToken,
                    orderId = map["orderId"] as String,
                    autoRenewing = map["autoRenewing"] as Boolean,
                    acknowledgementState = PurchaseResponse.AcknowledgementState.values()[map["acknowledgementState"] as Int],
                    paymentState = (map["paymentState"] as? Int)?.let { PurchaseResponse.PaymentState.values()[it] },
                    currentDateTime = (map["currentTimeMillis"] as Long).fromEpochMillisUtc(),
                    expiryDateTime = (map["expiryTimeMillis"] as String).toLong().fromEpochMillisUtc()
                )

                continuation.resume(response)
            } catch (e: Exception) {
                e.logError()
                // A response that cannot be parsed resolves to null
                continuation.resume(null)
            }
        }
    }

    class VerifyFailureListener(
        private val continuation: CancellableContinuation<PurchaseResponse?>
    ) : OnFailureListener {

        override fun onFailure(exception: Exception) {
            // The failure is logged here and then rethrown into the suspended caller, which sees
            // it as the exception from verifySubscription.
            exception.logError()
            continuation.resumeWithException(exception)
        }
    }

}
