/*
 * Works out the user's subscription status for the current plan and reports it as a Result.
 * onExecute runs on the injected dispatcher. For the ZERO plan it returns a fixed paid
 * subscription. Otherwise it connects the billing repository, finds the plan's SkuDetails,
 * verifies a purchase token, acknowledges the purchase if needed and checks the expiry. onError
 * replaces failures with Result.Empty.
 */
package com.brilelor.library.billing.usecase

import app.billing.mapping.toSubscription
import app.settings.AppState
import app.usecase.BaseUseCase
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.brilelor.base.core.view.model.Subscription
import com.brilelor.base.core.view.model.Subscription.Sku
import com.brilelor.base.core.view.model.Subscription.SubscriptionState
import com.brilelor.library.billing.datasource.network.purchase.isNotAcknowledged
import com.brilelor.library.billing.repository.BillingRepository
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class FetchSubscriptionUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val billingRepository: BillingRepository,
) : BaseUseCase<FetchSubscriptionUseCase.Result, FetchSubscriptionUseCase.Argument>() {

    /**
     * Empty means no matching details or a failure. SubscriptionNotFound still carries the
     * SkuDetails, so the plan can be shown without an active subscription.
     */
    sealed class Result {
        object Empty : Result()

        data class Subscribed(
            val skuDetails: SkuDetails,
            val subscription: Subscription
        ) : Result()

        data class SubscriptionNotFound(
            val skuDetails: SkuDetails
        ) : Result()
    }

    /**
     * Initial checks the purchase history. OnPayment verifies the purchase that was just received.
     */
    sealed class Argument {
        object Initial : Argument()

        data class OnPayment(val purchase: Purchase) : Argument()
    }

    /**
     * After the base handling, a failure becomes Result.Empty, so observers still get a result.
     */
    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        setResult(Result.Empty)
    }

    override suspend fun onExecute(argument: Argument) {
        val result = withContext(dispatcher) {
            val planType = AppState.instance.planType

            // The ZERO plan doesn't require any calls to the server
            if (planType == Sku.ZERO) {
                delay(TimeUnit.SECONDS.toMillis(1))

                // The ZERO plan never touches the repository. After a one-second delay, it returns
                // SkuDetails parsed from inline JSON and a PAID, auto-renewing subscription for
                // that plan.
                return@withContext Result.Subscribed(
                    skuDetails = SkuDetails("""{"skuDetailsToken":"ABC","productId":"orderun_sku_1","type":"subs","price":"£17.99","price_amount_micros":10000000,"price_currency_code":"GBP","subscriptionPeriod":"P1M","freeTrialPeriod":"P4W","introductoryPriceAmountMicros":1000000,"introductoryPricePeriod":"P1M","introductoryPrice":"£1.99","introductoryPriceCycles":1,"title":"Subscription","description":"Provides access to basic services."}
"""),
                    subscription = Subscription(
                        sku = planType,
                        isAutoRenewing = true,
                        state = SubscriptionState.PAID
                    )
                )
            }

            // The connection is opened before any of the queries below.
            billingRepository.connect()

            // Only the entry whose sku equals planType.sku is used. A null list or no match ends
            // with Result.Empty.
            val skuDetails =
                billingRepository.querySubscriptionDetails(planType).skuDetailsList
                    ?.firstOrNull { planType.sku == it.sku }
                    ?: return@withContext Result.Empty

            // If either branch yields null, the result is SubscriptionNotFound, which keeps the
            // details.
            val verificationResponse = when (argument) {
                Argument.Initial -> {
                    // Only the first history record is verified. An empty or null history leaves
                    // the response null.
                    billingRepository.querySubscriptionHistory().purchaseHistoryRecordList?.firstOrNull()
                        ?.let {
                            billingRepository.verifySubscription(
                                subscriptionId = it.sku,
                                purchaseToken = it.purchaseToken,
                            )
                        }
                }
                is Argument.OnPayment -> {
                    billingRepository.verifySubscription(
                        subscriptionId = argument.purchase.sku,
                        purchaseToken = argument.purchase.purchaseToken,
                    )
                }
            } ?: return@withContext Result.SubscriptionNotFound(skuDetails)

            // Acknowledgement happens before the expiry check, so expired purchases are
            // acknowledged too.
            if (verificationResponse.acknowledgementState.isNotAcknowledged()) {
                billingRepository.acknowledgePurchase(verificationResponse.purchaseToken)
            }

            // Expiry is compared with currentDateTime from the same response, not the device
            // clock. Equal times give SubscriptionNotFound.
            if (verificationResponse.expiryDateTime.isAfter(verificationResponse.currentDateTime)) {
                Result.Subscribed(
                    skuDetails = skuDetails,
                    subscription = verificationResponse.toSubscription()
                )
            } else {
                Result.SubscriptionNotFound(skuDetails)
            }
        }

        setResult(result)
    }
}
