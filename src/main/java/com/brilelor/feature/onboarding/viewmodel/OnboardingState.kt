/*
 * Immutable onboarding screen state: which setup steps to show and the registration sync status,
 * which starts as NONE.
 */
package com.brilelor.feature.onboarding.viewmodel

import app.base.state.SyncStatus

data class OnboardingState(
    val showSignInSetup: Boolean,
    val showSubscriptionSetup: Boolean,
    val showSettingsSetup: Boolean,
    val registerUserSyncState: SyncStatus = SyncStatus.NONE
)
