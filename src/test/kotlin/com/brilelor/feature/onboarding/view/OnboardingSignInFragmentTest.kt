/*
 * Starts MainActivity with no user signed in, waits for the onboarding pager to show its sign-in
 * page, and taps the page's button. It checks that a sign-in screen was started for a result, then
 * hands RESULT_OK back to the activity. Each later step is awaited in order with idleUntil:
 * registration synced, the flags document stored, the page left, an order from another device
 * shown on the board, and the subscribe message. Auth and Firestore are cleared before the test,
 * and OrderScreens.reset clears the shared app state after it.
 */
package com.brilelor.feature.onboarding.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.base.state.SyncStatus
import app.resources.ViewIds
import com.brilelor.base.core.datasource.auth.AuthManager
import com.brilelor.base.core.view.base.BaseFragment
import com.brilelor.base.core.datasource.firestore.model.Change
import com.brilelor.base.core.view.model.Order.OrderStatus
import com.brilelor.library.database.datasource.database.mapping.toEntity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.brilelor.feature.main.view.MainActivity
import com.brilelor.feature.order.OrderScreens
import com.brilelor.feature.onboarding.viewmodel.OnboardingViewModel
import com.brilelor.library.settings.datasource.firebase.RemoteConfigDataSource
import com.brilelor.library.settings.datasource.firestore.SettingsFirestore
import com.brilelor.library.settings.datasource.function.SettingsFunctions
import com.brilelor.library.settings.datasource.preference.SettingsPreferences
import com.brilelor.library.settings.datasource.preference.SyncPreferences
import com.brilelor.library.settings.repository.SettingsRepository
import com.brilelor.library.settings.usecase.RegisterUserUseCase
import com.firebase.ui.auth.SignInActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The sign-in page, reached from the app's start while signed out: the sign-in row opens the
 * sign-in screen, and its result registers the user through RegisterUserUseCase (which writes
 * the user's flags to Firestore), starts the realtime watch of the user's documents and moves the
 * flow on.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingSignInFragmentTest {

    /**
     * With no user signed in and Firestore empty, the app starts on onboarding's sign-in page.
     */
    @Before
    fun signedOut() {
        FirebaseAuth.getInstance().signOut()
        FirebaseFirestore.getInstance().clear()
    }

    @After
    fun reset() = OrderScreens.reset()

    @Test
    fun signInRegistersTheUserAndMovesOn() {
        // The store offers the plan; no purchase is made.
        BillingClient.Store.addProduct(SkuDetails("""{"productId":"orderun_sku_1","type":"subs","price":"£9.99","title":"Plan"}"""))
        // setup takes the activity through create, start and resume, so the nav graph is already
        // loading.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(app.resources3.ResourceIds.nav_host)!!
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is OnboardingFragment }
        val pager = navHost.childFragmentManager.primaryNavigationFragment as OnboardingFragment
        // The pager creates its pages as it goes, so the test waits until the sign-in page has a
        // view.
        idleUntil { pager.childFragmentManager.fragments.any { it is OnboardingSignInFragment && it.view != null } }
        val page = pager.childFragmentManager.fragments.first { it is OnboardingSignInFragment } as OnboardingSignInFragment

        // On this page the empty-state button is the sign-in row.
        page.requireView().findViewById<Button>(ViewIds.item_empty_state_button).performClick()
        // This takes the intent the tap started for a result, and the next line checks its action.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SignInActivity.ACTION, started.intent.action)
        // Builds the sign-in screen from a copy of that intent before its result is handed back.
        Robolectric.buildActivity(SignInActivity::class.java, Intent(started.intent)).setup()
        // Hands RESULT_OK to MainActivity as if the sign-in screen had returned, which starts
        // registration.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)

        idleUntil { pager.viewModel.currentState.registerUserSyncState == SyncStatus.SYNCED }
        // The flags document lives under the local user's settings collection.
        val flags = FirebaseFirestore.getInstance()
            .collection("users").document(SignInActivity.LOCAL_USER_ID)
            .collection("settings").document("flags").get()
        // The read runs asynchronously, so its result can only be checked once the task completes.
        idleUntil { flags.isComplete }
        assertTrue(flags.result.exists())
        // The pager moves on to another page once registration is done.
        idleUntil { !pager.isVisible(page) }

        // Another till saves an order: the realtime watcher, started at the sign-in, syncs it.
        val firestore = FirebaseFirestore.getInstance()
        // The order is written before the change document, so it is already in place when the
        // change is seen.
        firestore.setFromServer("users/${SignInActivity.LOCAL_USER_ID}/orders/8", OrderScreens.order(8, OrderStatus.COLLECT).toEntity())
        firestore.setFromServer("users/${SignInActivity.LOCAL_USER_ID}/changes/orders", Change("other-device", "1"))
        // Order 8 has status COLLECT, so it shows up among collectOrders.
        idleUntil { activity.ordersViewModel.currentState.collectOrders.map { it.id } == listOf(8L) }

        // The subscription page finds no subscription: MainActivity shows the subscribe message
        // and its button opens the store's subscriptions.
        val cta = activity.findViewById<View>(app.resources3.ResourceIds.main_activity_subscribe_cta_button)
        idleUntil { cta.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(app.resources3.ResourceIds.main_activity_subscribe_message).visibility)
        cta.performClick()
        // Checks that the button opened the store's subscriptions page.
        assertTrue(shadowOf(activity).nextStartedActivity.data.toString().startsWith("https://play.google.com/store/account/subscriptions"))
    }

    /**
     * Works like OrderScreens.waitUntil with a 5-second deadline: it runs the main looper's queued
     * work, sleeps 5 ms and tries again.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        // The condition is checked once more after the loop, so a timeout fails here with an
        // assertion.
        assertTrue(done())
    }
}
