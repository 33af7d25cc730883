/*
 * Sends screen views and named events to Firebase Analytics. The view model keeps no state of its
 * own: each action it receives becomes at most one logEvent call, and the Factory supplies one
 * instance built with the injected FirebaseAnalytics.
 */
package com.brilelor.library.tracking.viewmodel

import android.os.Bundle
import androidx.core.os.bundleOf
import app.base.viewmodel.BaseViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

/**
 * Reports the screens shown and the events that happen to analytics.
 */
class TrackingViewModel(
    private val analytics: FirebaseAnalytics
) : BaseViewModel<TrackingAction, TrackingState>(TrackingState()) {

    override fun onAction(action: TrackingAction, state: TrackingState) {
        // A screen becomes a "screen_view" event whose screen_name is the screen's name. A
        // TrackEvent whose event is null logs nothing. Any other event is logged under its own
        // name with an empty bundle.
        when (action) {
            is TrackingAction.SetCurrentScreen ->
                analytics.logEvent(SCREEN_VIEW, bundleOf(SCREEN_NAME to action.screen.name))
            is TrackingAction.TrackEvent ->
                action.event?.let { analytics.logEvent(it.name, Bundle()) }
        }
    }

    /**
     * The view model is created once, when the factory is built, and that same instance goes to
     * the base factory.
     */
    class Factory @Inject constructor(
        analytics: FirebaseAnalytics
    ) : BaseViewModel.ExistingViewModelFactory(TrackingViewModel(analytics))

    private companion object {
        const val SCREEN_VIEW = "screen_view"
        const val SCREEN_NAME = "screen_name"
    }
}
