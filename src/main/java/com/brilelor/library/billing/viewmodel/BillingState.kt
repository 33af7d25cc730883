/*
 * Immutable billing state whose defaults mean nothing is fetched yet: sync NONE, no SKU details
 * and no subscription.
 */
package com.brilelor.library.billing.viewmodel

import app.base.state.SyncStatus
import com.android.billingclient.api.SkuDetails
import com.brilelor.base.core.view.model.Subscription

data class BillingState(
    val subscriptionSyncState: SyncStatus = SyncStatus.NONE,
    val skuDetails: SkuDetails? = null,
    val subscription: Subscription? = null
)
