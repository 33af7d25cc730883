package com.brilelor.feature.onboarding.view

import app.base.state.SyncStatus
import com.brilelor.feature.order.OrderScreens
import com.google.firebase.functions.FirebaseFunctions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The sync page from the app's start (paid by this test's own call): it waits while any of its
 * four syncs runs and moves on once each has ended, whether synced or failed.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingSyncFragmentTest {

    private val functions = FirebaseFunctions.getInstance()

    @After
    fun reset() {
        functions.register("currentDateTime") { System.currentTimeMillis() }
        OrderScreens.reset()
    }

    @Test
    fun aFailedSyncDoesNotHoldThePage() {
        // The server's clock cannot be read, so the settings sync fails.
        functions.register("currentDateTime") { throw IllegalStateException("unavailable") }

        val activity = OrderScreens.startPaid()

        assertEquals(SyncStatus.ERROR, activity.settingsViewModel.currentState.settingsSyncState)
        assertEquals(SyncStatus.SYNCED, activity.menuViewModel.currentState.syncState)
        assertEquals(SyncStatus.SYNCED, activity.ordersViewModel.currentState.syncState)
    }
}
