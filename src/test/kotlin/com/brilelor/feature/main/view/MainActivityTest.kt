/*
 * Robolectric tests for MainActivity's start-up and its offline message. The first test builds the
 * activity under the App application and reads the nav host's current screen. It then runs the
 * main looper in short slices until onboarding shows its sign-in page, and checks that a
 * screen_view event was logged for that page. The second test starts offline through the shadow
 * ConnectivityManager, then calls every registered network callback and checks after each looper
 * run that the offline message follows. It clears the shared AppState network value at the end.
 */
package com.brilelor.feature.main.view

import android.net.ConnectivityManager
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.settings.AppState
import com.brilelor.app.view.App
import com.brilelor.feature.coordinator.view.CoordinatorFragment
import com.brilelor.feature.onboarding.view.OnboardingFragment
import com.brilelor.feature.onboarding.view.OnboardingSignInFragment
import com.brilelor.feature.order.OrderScreens
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsThroughTheAppGraphOnTheSignInPage() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        assertNotNull(activity.dispatcher)
        val navHost = activity.supportFragmentManager.findFragmentById(app.resources3.ResourceIds.nav_host) as NavHostFragment
        val first = navHost.childFragmentManager.primaryNavigationFragment
        // Either screen is accepted, because the coordinator may already have moved on to
        // onboarding by the time the looper has run.
        assertTrue(first is CoordinatorFragment || first is OnboardingFragment)
        // Signed out, the coordinator starts onboarding on its sign-in page (once the background checks answer).
        OrderScreens.waitUntil {
            // Idling in 20 ms slices lets delayed work posted by the background checks run between
            // each check of the condition.
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
            (navHost.childFragmentManager.primaryNavigationFragment as? OnboardingFragment)?.childFragmentManager?.fragments
                ?.any { it is OnboardingSignInFragment } == true
        }
        val pager = navHost.childFragmentManager.primaryNavigationFragment as OnboardingFragment
        assertTrue(pager.childFragmentManager.fragments.any { it is OnboardingSignInFragment })
        // The page shown is reported through the TrackingViewModel.
        val screens = FirebaseAnalytics.getInstance(activity).events.filter { it.first == "screen_view" }
        assertTrue(screens.any { it.second?.getString("screen_name") == "onboarding.signIn" })
    }

    /** Started offline, the offline message shows; it hides once connected and shows when the connection is lost. */
    @Test
    fun offlineMessageFollowsTheConnection() {
        val connectivityManager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val connection = shadowOf(connectivityManager)
        // The network handle is taken before the info is cleared, so the same handle can be passed
        // to onAvailable and onLost later.
        val network = connectivityManager.activeNetwork!!
        val info = connectivityManager.activeNetworkInfo
        // Cleared before setup so the activity sees no connection when it first starts.
        connection.setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val message = activity.findViewById<View>(app.resources3.ResourceIds.main_activity_offline_message)
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, message.visibility)

        connection.setActiveNetworkInfo(info)
        // Changing the shadow's info alone notifies no one; only the callbacks the activity
        // registered during setup report the change.
        connection.networkCallbacks.forEach { it.onAvailable(network) }
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, message.visibility)
        connection.setActiveNetworkInfo(null)
        connection.networkCallbacks.forEach { it.onLost(network) }
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, message.visibility)
        // AppState sits outside the activity, so this test's last value is cleared here rather
        // than carried into later tests.
        AppState.networkState.value = null
    }
}
