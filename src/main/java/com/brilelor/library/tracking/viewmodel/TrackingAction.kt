/*
 * Tracking actions: set the current onboarding screen, or track an onboarding event that defaults
 * to null.
 */
package com.brilelor.library.tracking.viewmodel

import library.tracking.model.OnboardingEvent
import library.tracking.model.OnboardingView

sealed class TrackingAction {
    data class SetCurrentScreen(val screen: OnboardingView) :
        TrackingAction()

    data class TrackEvent(var event: OnboardingEvent? = null) :
        TrackingAction()
}
