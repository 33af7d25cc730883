/*
 * Holds onboarding state built from three setup flags and drives user registration through a use
 * case. A RegisterUser action marks registration as syncing and runs the use case with the
 * Firebase user. A Success or Failure result then moves the status to SYNCED or ERROR. The nested
 * factory builds one instance when it is created and passes it to the base factory.
 */
package com.brilelor.feature.onboarding.viewmodel

import app.base.state.SyncStatus
import app.base.viewmodel.BaseViewModel
import com.brilelor.library.settings.usecase.RegisterUserUseCase
import javax.inject.Inject

class OnboardingViewModel(
    showSignInSetup: Boolean,
    showSubscriptionSetup: Boolean,
    showSettingsSetup: Boolean,
    private val registerUserUseCase: RegisterUserUseCase
) : BaseViewModel<OnboardingAction, OnboardingState>(
    OnboardingState(
        showSignInSetup = showSignInSetup,
        showSubscriptionSetup = showSubscriptionSetup,
        showSettingsSetup = showSettingsSetup
    )
) {

    init {
        // Subscribes to the use case's result stream when the view model is built, before any
        // action can run it.
        observeResult(registerUserUseCase.result)
    }

    override fun onAction(action: OnboardingAction, state: OnboardingState) {
        when (action) {
            is OnboardingAction.RegisterUser -> {
                // SYNCING is set before the use case runs, so the view shows progress until a
                // Success or Failure result replaces it.
                setState(state.copy(registerUserSyncState = SyncStatus.SYNCING))
                executeAction(registerUserUseCase, RegisterUserUseCase.Argument(action.user))
            }
        }
    }

    private fun onRigisterUserResult(
        result: RegisterUserUseCase.Result,
        state: OnboardingState
    ): OnboardingState = when (result) {
        RegisterUserUseCase.Result.Success ->
            state.copy(registerUserSyncState = SyncStatus.SYNCED)

        RegisterUserUseCase.Result.Failure ->
            state.copy(registerUserSyncState = SyncStatus.ERROR)
    }

    /**
     * Results of any other type leave the state unchanged.
     */
    override fun onResult(result: Any, state: OnboardingState): OnboardingState = when (result) {
        is RegisterUserUseCase.Result ->
            onRigisterUserResult(result, state)

        else -> state
    }

    class Factory @Inject constructor(
        showSignInSetup: Boolean,
        showSubscriptionSetup: Boolean,
        showSettingsSetup: Boolean,
        registerUserUseCase: RegisterUserUseCase
    ) : BaseViewModel.ExistingViewModelFactory(
        OnboardingViewModel(showSignInSetup, showSubscriptionSetup, showSettingsSetup, registerUserUseCase)
    )
}
