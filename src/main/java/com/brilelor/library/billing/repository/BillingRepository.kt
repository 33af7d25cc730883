/*
 * Passes each billing operation straight to the injected data source, so callers depend on this
 * repository rather than on the data source. Every method suspends and returns exactly what the
 * data source returns.
 */
package com.brilelor.library.billing.repository

import com.brilelor.base.core.view.model.Subscription
import com.brilelor.library.billing.datasource.network.BillingDataSource
import javax.inject.Inject

class BillingRepository @Inject constructor(
    private val billingDataSource: BillingDataSource
) {

    suspend fun connect() = billingDataSource.connect()

    suspend fun acknowledgePurchase(purchaseToken: String) = billingDataSource.acknowledgePurchase(purchaseToken)

    suspend fun querySubscriptionDetails(sku: Subscription.Sku) = billingDataSource.querySubscriptionDetails(sku)

    suspend fun querySubscriptionHistory() = billingDataSource.querySubscriptionHistory()

    /**
     * Both arguments reach the data source unchanged and in the same order.
     */
    suspend fun verifySubscription(subscriptionId: String, purchaseToken: String) = billingDataSource.verifySubscription(subscriptionId, purchaseToken)

}
