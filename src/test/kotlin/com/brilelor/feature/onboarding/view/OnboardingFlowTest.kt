package com.brilelor.feature.onboarding.view

import app.base.state.SyncStatus
import app.settings.AppState
import com.brilelor.base.core.view.model.Subscription
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import android.widget.EditText
import android.widget.TextView
import com.brilelor.feature.main.view.MainActivity
import com.brilelor.feature.order.OrderScreens
import com.brilelor.feature.order.list.view.OrdersTabFragment
import com.google.firebase.functions.FirebaseFunctions
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Onboarding's sync and settings pages from the app's start, signed in and paid by this test's
 * own call.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest {

    private val functions = FirebaseFunctions.getInstance()

    @After
    fun reset() {
        // Restores the server clock after a test that made it throw. The functions instance is
        // shared by every test in the process.
        functions.register("currentDateTime") { System.currentTimeMillis() }
        // Sets the default plan back to empty, as a fresh start finds it.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("default_sku" to ""))
        // The first test leaves TWO here, so each test starts again from ONE.
        AppState.planType = Subscription.Sku.ONE
        OrderScreens.reset()
    }

    /** The settings sync takes the plan the remote configuration names. */
    @Test
    fun syncTakesThePlanFromTheRemoteConfiguration() {
        // The remote default names orderun_sku_2, which the sync must turn into Sku.TWO.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("default_sku" to "orderun_sku_2"))
        OrderScreens.startPaid()
        assertEquals(Subscription.Sku.TWO, AppState.planType)
    }

    /** The sync page moves on once each of its four syncs has ended, whether synced or failed. */
    @Test
    fun aFailedSyncDoesNotHoldThePage() {
        // The server's clock cannot be read, so the settings sync fails.
        functions.register("currentDateTime") { throw IllegalStateException("unavailable") }

        // startPaid waits for the order board, so returning at all shows the page moved on after
        // the failed sync.
        val activity = OrderScreens.startPaid()

        assertEquals(SyncStatus.ERROR, activity.settingsViewModel.currentState.settingsSyncState)
        assertEquals(SyncStatus.SYNCED, activity.menuViewModel.currentState.syncState)
        assertEquals(SyncStatus.SYNCED, activity.ordersViewModel.currentState.syncState)
    }

    /**
     * Without stored settings the settings page follows the sync; saving stores them and goes to
     * the board, with onboarding off the back stack: back there leaves the app.
     */
    @Test
    @Config(qualifiers = "w480dp-h1280dp")
    fun settingsPageSavesTheBusinessAndMovesToTheBoard() {
        // Gives the settings page only while the pager shows it, and null before onboarding's
        // pager is the nav host's screen.
        val page = { activity: MainActivity ->
            val pager = OrderScreens.navHost(activity).childFragmentManager.primaryNavigationFragment as? OnboardingFragment
            pager?.childFragmentManager?.fragments?.filterIsInstance<OnboardingSettingsFragment>()?.singleOrNull()?.takeIf { pager.isVisible(it) }
        }
        // With no stored settings, onboarding stops at the settings page. The wait ends once that
        // page's view exists.
        val activity = OrderScreens.startPaid(settingsStored = false) { page(it)?.view != null }
        val view = page(activity)!!.requireView()
        OrderScreens.waitUntil { view.findViewById<EditText>(app.feature.onboarding.R.id.onboarding_settings_business_name) != null }
        view.findViewById<EditText>(app.feature.onboarding.R.id.onboarding_settings_business_name).setText("Corner Cafe")
        // The list lays out on the next frames.
        OrderScreens.waitUntil {
            // Moves the looper's clock on 20 ms per pass so the list's posted layout frames run.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            OrderScreens.views(view).any { it is TextView && it.text.toString() == "Save and continue" }
        }
        OrderScreens.views(view).first { it is TextView && it.text.toString() == "Save and continue" }.performClick()

        OrderScreens.waitUntil { OrderScreens.navHost(activity).childFragmentManager.primaryNavigationFragment is OrdersTabFragment }
        assertEquals("Corner Cafe", activity.settingsViewModel.currentState.settings.printSettings.businessName)
        assertEquals(true, activity.settingsViewModel.currentState.doesSettingsExist)
        // Onboarding is off the back stack, so back from the board finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }
}
