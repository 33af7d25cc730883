/*
 * Turns billing actions into runs of one subscription fetch use case and folds that use case's
 * results back into BillingState. Each action first marks the state SYNCING, then runs the use
 * case with either the Initial argument or the purchase. onResult sends use case results to
 * onFetchSubscriptionResult, which maps them to SYNCED or ERROR; results of any other type leave
 * the state as it is.
 */
package com.brilelor.library.billing.viewmodel

import app.base.state.SyncStatus
import app.base.viewmodel.BaseViewModel
import com.brilelor.library.billing.usecase.FetchSubscriptionUseCase
import javax.inject.Inject

class BillingViewModel(
    private val fetchSubscriptionUseCase: FetchSubscriptionUseCase
) : BaseViewModel<BillingAction, BillingState>(BillingState()) {

    init {
        // The result is observed from construction on, before any action can start a fetch.
        observeResult(fetchSubscriptionUseCase.result)
    }

    private fun onFetchSubscriptionResult(
        result: FetchSubscriptionUseCase.Result,
        state: BillingState
    ): BillingState {
        return when (result) {
            is FetchSubscriptionUseCase.Result.Subscribed -> {
                state.copy(
                    subscriptionSyncState = SyncStatus.SYNCED,
                    skuDetails = result.skuDetails,
                    subscription = result.subscription
                )
            }
            is FetchSubscriptionUseCase.Result.SubscriptionNotFound -> {
                // The sync still counts as successful: the SKU details are kept, and a previously
                // held subscription is cleared.
                state.copy(
                    subscriptionSyncState = SyncStatus.SYNCED,
                    skuDetails = result.skuDetails,
                    subscription = null
                )
            }
            FetchSubscriptionUseCase.Result.Empty -> {
                // Keeps the previously known details, only the sync state changes
                state.copy(
                    subscriptionSyncState = SyncStatus.ERROR
                )
            }
        }
    }

    override fun onAction(action: BillingAction, state: BillingState) {
        when (action) {
            BillingAction.FetchAction -> {
                // The state stays SYNCING until a use case result replaces it with SYNCED or
                // ERROR.
                setState(state.copy(subscriptionSyncState = SyncStatus.SYNCING))
                executeAction(fetchSubscriptionUseCase, FetchSubscriptionUseCase.Argument.Initial)
            }
            is BillingAction.ProcessSubscriptionPurchase -> {
                setState(state.copy(subscriptionSyncState = SyncStatus.SYNCING))
                // This is the same use case as a fetch; only the OnPayment argument differs, and
                // it carries the purchase.
                executeAction(fetchSubscriptionUseCase, FetchSubscriptionUseCase.Argument.OnPayment(action.purchase))
            }
        }
    }

    /**
     * The when only looks at the result's type, so a result from anything else returns the given
     * state untouched.
     */
    override fun onResult(result: Any, state: BillingState): BillingState = when (result) {
        is FetchSubscriptionUseCase.Result -> onFetchSubscriptionResult(result, state)
        else -> state
    }

    /**
     * The ViewModel is built right away from the injected use case, and that single instance is
     * handed to ExistingViewModelFactory.
     */
    class Factory @Inject constructor(
        fetchSubscriptionUseCase: FetchSubscriptionUseCase
    ): BaseViewModel.ExistingViewModelFactory(BillingViewModel(fetchSubscriptionUseCase))
}
