/*
 * Robolectric tests that write a Settings value and sync points into one SharedPreferences file
 * and read them back through fresh wrapper objects. SettingsPreferences and SyncPreferences both
 * wrap the same file, which each test gets from the Robolectric application.
 */
package com.brilelor.library.settings.datasource.preference

import android.content.Context
import com.brilelor.base.core.view.model.Settings
import com.brilelor.base.core.view.model.Settings.PrintSettings.Printer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsPreferencesTest {

    /**
     * SettingsPreferences and SyncPreferences both wrap this one private preferences file, so
     * their keys share it.
     */
    private val sharedPreferences = RuntimeEnvironment.getApplication()
        .getSharedPreferences("com.brilelor.base.core", Context.MODE_PRIVATE)

    @Test
    fun settingsWithPrintersReadBackAsWritten() {
        val preferences = SettingsPreferences(sharedPreferences)
        // Nothing has been written into this file yet, so exists reads false before the first
        // write.
        assertFalse(preferences.exists)
        val printer = Printer(name = "Kitchen", macAddress = "00:11:22:33:44:55", speed = Printer.PaperWidth.THREE_HUNDRED, copiesToPrintOnMake = 2)
        // The printers map is keyed by each printer's MAC address, and the table list holds
        // out-of-order gaps (1, 2, 10) so the round trip must keep every value.
        val settings = Settings(
            businessSettings = Settings.BusinessSettings(businessTypes = listOf("cafe"), paymentTypes = listOf(Settings.BusinessSettings.PaymentType.CARD)),
            tableSettings = Settings.TableSettings(requireTableNumber = true, tables = listOf(1, 2, 10)),
            printSettings = Settings.PrintSettings(businessName = "Corner Cafe", printers = mapOf(printer.macAddress to printer)),
        )

        preferences.settings = settings

        assertTrue(preferences.exists)
        // A second SettingsPreferences on the same file must return an equal value, so the
        // settings are read back from the stored preferences and not from the first object.
        assertEquals(settings, SettingsPreferences(sharedPreferences).settings)
    }

    @Test
    fun syncPointsAreClearedTogetherAfterTheDatabaseIsWiped() {
        val preferences = SyncPreferences(sharedPreferences)
        val now = org.threeten.bp.ZonedDateTime.parse("2026-12-13T10:15:30Z")
        preferences.setLastSyncDate(now)
        preferences.setMenuTimestamp(now)
        assertEquals(now, preferences.getLastSyncDate())

        // Only the time and the token are cleared here, yet the next assertion expects the date
        // set above to read back as null too.
        preferences.setLastSyncTime(null)
        preferences.setLastSyncToken(null)

        assertEquals(null, preferences.getLastSyncDate())
        assertEquals(null, preferences.lastSyncTime)
    }
}
