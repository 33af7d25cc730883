/*
 * The two inputs the billing ViewModel handles: a plain fetch, or a subscription purchase to
 * process.
 */
package com.brilelor.library.billing.viewmodel

import com.android.billingclient.api.Purchase

sealed class BillingAction {
    object FetchAction : BillingAction()
    data class ProcessSubscriptionPurchase(val purchase: Purchase) : BillingAction()
}
