package com.brilelor.library.payments.viewmodel

import app.base.state.SyncStatus
import app.base.viewmodel.BaseViewModel
import com.brilelor.library.payments.usecase.LaunchSumupAuthorizationUseCase
import com.brilelor.library.payments.usecase.RefreshAccessTokenUseCase
import com.brilelor.library.payments.usecase.RequestRefreshTokenUseCase
import javax.inject.Inject

/*
    Description:
    What is this class responsible for?
     Handling user interaction and business logic for payments
 */

class PaymentsViewModel(
    private val launchSumupAuthorizationUseCase: LaunchSumupAuthorizationUseCase,
    private val requestRefreshTokenUseCase: RequestRefreshTokenUseCase,
    private val refreshAccessTokenUseCase: RefreshAccessTokenUseCase

): BaseViewModel<PaymentsAction, PaymentsState>(PaymentsState()) {

    /**
     * Provides an already created PaymentsViewModel instance to the BaseViewModel factory
     */
    class Factory @Inject constructor(
        launchSumupAuthorizationUseCase: LaunchSumupAuthorizationUseCase,
        requestRefreshTokenUseCase: RequestRefreshTokenUseCase,
        refreshAccessTokenUseCase: RefreshAccessTokenUseCase
    ): BaseViewModel.ExistingViewModelFactory(
        PaymentsViewModel(launchSumupAuthorizationUseCase, requestRefreshTokenUseCase, refreshAccessTokenUseCase)
    )

    /**
     * Every use case whose result should reach onResult has to be observed here; an unobserved one
     * never updates the state.
     */
    init {
        // Observe the results of each use case
        observeResult(launchSumupAuthorizationUseCase.result)
        observeResult(requestRefreshTokenUseCase.result)
        observeResult(refreshAccessTokenUseCase.result)
    }

    /*
        Description: UseCase results are mapped to the appropriate view state along the View Model
     */
    private fun onFetchSumupAccessTokenResult(
        result: RequestRefreshTokenUseCase.Result,
        state: PaymentsState
    ): PaymentsState {

        // Map result to a sync status
        val accessTokenSyncState = when(result) {
            is RequestRefreshTokenUseCase.Result.Success -> SyncStatus.SYNCED
            // Both use cases share accessTokenSyncState, so whichever result arrives last decides
            // the shown status.
            RequestRefreshTokenUseCase.Result.Failure -> SyncStatus.ERROR
        }

        // Apply value to a copy of the current state
        return state.copy(accessTokenSyncState = accessTokenSyncState)
    }

    private fun onRefreshAccessTokenResult(
        result: RefreshAccessTokenUseCase.Result,
        state: PaymentsState
    ): PaymentsState {

        val accessTokenSyncState = when(result) {
            is RefreshAccessTokenUseCase.Result.Success -> SyncStatus.SYNCED
            // Error maps to ERROR like Failure does for the authorization exchange, so the UI
            // cannot tell which flow failed.
            RefreshAccessTokenUseCase.Result.Error -> SyncStatus.ERROR
        }

        return state.copy(accessTokenSyncState = accessTokenSyncState)
    }

    /*
        Description: Entry point for actions
        Upon each action if state changes need to be made to the ViewModel state do it here
     */
    override fun onAction(
        action: PaymentsAction,
        state: PaymentsState
    ) {
        when(action) {
            // SYNCING is set before the task starts so the UI shows progress until onResult
            // replaces it with SYNCED or ERROR.
            PaymentsAction.RefreshAccessToken -> {
                // Apply state changes for when UI must reflect data being synced in the background
                setState(state.copy(accessTokenSyncState = SyncStatus.SYNCING))
                executeTask(refreshAccessTokenUseCase)
            }
            is PaymentsAction.ProcessAuthorization -> {
                setState(state.copy(accessTokenSyncState = SyncStatus.SYNCING))
                // Unlike the other actions this use case needs an argument, so it goes through
                // executeAction rather than executeTask.
                executeAction(requestRefreshTokenUseCase, RequestRefreshTokenUseCase.Argument(action.authorizationCode))
            }
            // No state change here; the result of launching authorization is observed but ignored
            // by onResult.
            PaymentsAction.LaunchAuthorization -> executeTask(launchSumupAuthorizationUseCase)
        }
    }

    /*
        Description: Call back provided by BaseViewModel for handling UseCase results back from domain.
        This implementation is how results will be mapped to the given view state.
     */
    override fun onResult(
        result: Any,
        state: PaymentsState
    ): PaymentsState {
        var newState = state

        // Results of other types, such as those from the launch use case, fall through and leave
        // the state unchanged.
        when(result) {
            is RequestRefreshTokenUseCase.Result -> newState = onFetchSumupAccessTokenResult(result, state)
            is RefreshAccessTokenUseCase.Result -> newState = onRefreshAccessTokenResult(result, state)
        }

        return newState
    }
}
