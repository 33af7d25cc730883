/*
 * Drives the reader setup end to end under Robolectric. Each test builds MainActivity, asks for
 * the payment settings and follows each recorded started intent into the next activity until
 * PinPlusSetupActivity runs. It then clicks buttons by label and checks which fragment is showing.
 * The reader's behaviour comes from flags on the shared CardReaderStandIn object, so they are set
 * before openSetup and cleared around every test. The last test goes through CheckoutTestHost
 * instead, to cover checkout, prepareForCheckout and a reader lost between payments.
 */
package com.fenvevo.merchant.ui.Activities

import android.app.Activity
import com.fenvevo.merchant.CheckoutTestHost
import android.location.LocationManager
import androidx.appcompat.app.AlertDialog
import com.brilelor.feature.main.view.MainActivity
import com.brilelor.feature.order.OrderScreens
import com.fenvevo.merchant.CoreState
import com.fenvevo.merchant.api.LoadSumUpPaymentSettingsActivity
import com.fenvevo.merchant.api.SumUpAPI
import com.fenvevo.merchant.cardreader.ReaderLibManager
import com.fenvevo.merchant.ui.Fragments.PinPlusBtMoreHelpFragment
import com.fenvevo.merchant.ui.Fragments.PinPlusBtScanFragment
import com.fenvevo.merchant.ui.Fragments.PinPlusBtSmartErrorFragment
import com.fenvevo.merchant.ui.Fragments.PinPlusBtToggleFragment
import com.fenvevo.merchant.ui.Fragments.PinPlusConnectionSuccessFragment
import com.fenvevo.merchant.ui.Fragments.PinPlusFirmwareUploadCancelledFragment
import com.fenvevo.merchant.ui.Fragments.PinPlusFirmwareUploadFailedFragment
import com.fenvevo.merchant.ui.Fragments.PinPlusFirmwareUploadOngoingFragment
import com.fenvevo.merchant.ui.Fragments.PinPlusNoLocationFragment
import com.fenvevo.merchant.ui.Fragments.PinPlusPowerOnFragment
import com.fenvevo.readerlib.model.ConnectionMode
import device.reader.CardReaderStandIn
import device.reader.ShadowReaderDevice
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBluetoothAdapter
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import com.fenvevo.merchant.ui.Activities.SetupScreens.click
import com.fenvevo.merchant.ui.Activities.SetupScreens.fix
import com.fenvevo.merchant.ui.Activities.SetupScreens.haveLocation
import com.fenvevo.merchant.ui.Activities.SetupScreens.locations
import com.fenvevo.merchant.ui.Activities.SetupScreens.screen
import com.fenvevo.merchant.ui.Activities.SetupScreens.statusText
import com.fenvevo.merchant.ui.Activities.SetupScreens.waitForScreen

/**
 * The reader setup, opened from the app's activity through the SDK's reader settings when no
 * reader is set up, against the reader stand-in over Bluetooth.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowReaderDevice::class])
class ReaderSetupTest {

    /**
     * Assigned by openSetup and by the checkout test, which reads the settings window's texts to
     * find the reader's serial number.
     */
    private lateinit var settings: LoadSumUpPaymentSettingsActivity

    @Before
    fun pairTheReader() {
        CardReaderStandIn.reset()
        CardReaderStandIn.pairOverBluetooth()
        OrderScreens.signIn()
    }

    @After
    fun reset() {
        CardReaderStandIn.reset()
        OrderScreens.reset()
    }

    /** MainActivity opens the reader settings; with no reader they open the setup. */
    private fun openSetup(): PinPlusSetupActivity {
        // Robolectric only records started activities, so each step takes the intent from the
        // previous activity's shadow and builds the next activity from it.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        SumUpAPI.openPaymentSettingsActivity(main, 7)
        settings = Robolectric.buildActivity(LoadSumUpPaymentSettingsActivity::class.java,
            shadowOf(main).nextStartedActivity).setup().get()
        // With no reader stored, the settings activity starts the setup instead of showing a
        // reader.
        val setup = shadowOf(settings).nextStartedActivity
        return Robolectric.buildActivity(PinPlusSetupActivity::class.java, setup).setup().get()
    }

    @Test
    fun setupOverBluetoothReachesSuccessAndTheSettingsShowTheReader() {
        val setup = openSetup()
        // The flow always begins on the power-on screen.
        assertTrue(screen(setup) is PinPlusPowerOnFragment)

        // Two providers on and no fix yet: the screen asks for one and the scan runs until both posted.
        shadowOf(locations).setProviderEnabled(LocationManager.PASSIVE_PROVIDER, false)
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        click(setup, "Next")
        assertTrue(screen(setup) is PinPlusNoLocationFragment)
        shadowOf(locations).simulateLocation(fix(LocationManager.NETWORK_PROVIDER))
        ShadowLooper.idleMainLooper()
        // After the network fix one listener is still registered, so the screen is still waiting
        // for the GPS fix.
        assertEquals(1, shadowOf(locations).locationUpdateListeners.size)
        shadowOf(locations).simulateLocation(fix(LocationManager.GPS_PROVIDER))
        ShadowLooper.idleMainLooper()
        // The enabled providers are compared sorted, because the order getProviders returns is not
        // part of the check.
        assertEquals(listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER).sorted(), locations.getProviders(true).sorted())
        // Once both fixes have posted, the screen has removed every listener.
        assertEquals(0, shadowOf(locations).locationUpdateListeners.size)

        click(setup, "Next")
        waitForScreen(setup, PinPlusConnectionSuccessFragment::class.java)
        assertEquals("The card reader is connected.", statusText(setup))
        val reader = CoreState.Instance().get(ReaderLibManager::class.java).deviceInfo
        assertEquals(CardReaderStandIn.serialNumber, reader.serialNumber)
        assertEquals(ConnectionMode.BLUETOOTH_SMART, reader.connectionMode)

        click(setup, "Next")
        // The last Next ends the setup and reports RESULT_OK to the caller.
        assertTrue(setup.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(setup).resultCode)
    }

    @Test
    fun failedConnectionsLeadThroughTogglingBluetoothToTheHelpScreenAndRetrySucceeds() {
        // With a location fix already there, the first Next goes straight to connecting and skips
        // the no-location screen.
        haveLocation()
        // Every socket created from now on fails connect(), which sends the flow to the toggle
        // screen.
        CardReaderStandIn.refuseConnections = true
        val setup = openSetup()
        click(setup, "Next")
        waitForScreen(setup, PinPlusBtToggleFragment::class.java)

        click(setup, "Turn Bluetooth off and on")
        // Advances the main looper by a second so the delayed steps of the Bluetooth toggle run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        waitForScreen(setup, PinPlusBtSmartErrorFragment::class.java)

        click(setup, "Help")
        assertTrue(screen(setup) is PinPlusBtMoreHelpFragment)

        // Cleared before the retry so the new socket connects.
        CardReaderStandIn.refuseConnections = false
        click(setup, "Try again")
        waitForScreen(setup, PinPlusConnectionSuccessFragment::class.java)
    }

    @Test
    fun withNoBluetoothAdapterTheToggleGivesUpInTimeAndTheErrorScreenFollows() {
        haveLocation()
        // With no adapter the toggle cannot complete, so the test advances ten seconds for it to
        // give up.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false)
        val setup = openSetup()
        click(setup, "Next")
        waitForScreen(setup, PinPlusBtToggleFragment::class.java)

        click(setup, "Turn Bluetooth off and on")
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        waitForScreen(setup, PinPlusBtSmartErrorFragment::class.java)
    }

    @Test
    fun aReaderBehindIsUpdatedAFailedUpdateCanBeRetriedAndAnUpdateCanBeCancelled() {
        haveLocation()
        // A reader on 10100 counts as behind; a completed update leaves it on 10163.
        CardReaderStandIn.firmwareNumber = 10100
        CardReaderStandIn.failFirmwareUpdate = true
        val setup = openSetup()
        click(setup, "Next")
        waitForScreen(setup, PinPlusFirmwareUploadFailedFragment::class.java)

        CardReaderStandIn.failFirmwareUpdate = false
        // The frame count before the retry; more than one new frame means the reconnect went
        // through and the first block was sent.
        val frames = CardReaderStandIn.framesReceived
        click(setup, "Retry")
        assertTrue(screen(setup) is PinPlusFirmwareUploadOngoingFragment)
        OrderScreens.waitUntil { CardReaderStandIn.framesReceived > frames + 1 } // reconnected, the first block sent
        // 700 ms is enough time for the progress text to show a remaining-time estimate.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS)
        assertTrue(statusText(setup).endsWith("About one minute remaining"))

        // Five more seconds let the upload finish and the success screen follow.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertTrue(screen(setup) is PinPlusConnectionSuccessFragment)
        assertEquals(10163, CardReaderStandIn.firmwareNumber)

        CardReaderStandIn.firmwareNumber = 10100
        // Setting the reader behind again and connecting directly restarts an update without
        // clicking back through the screens.
        setup.attemptConnection(ConnectionMode.BLUETOOTH_SMART)
        waitForScreen(setup, PinPlusFirmwareUploadOngoingFragment::class.java)
        click(setup, "Cancel")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The positive button confirms the cancel dialog, which leads to the cancelled screen.
        assertTrue(screen(setup) is PinPlusFirmwareUploadCancelledFragment)
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        // After five seconds the firmware is still 10100, so the cancelled upload changed nothing.
        assertEquals(10100, CardReaderStandIn.firmwareNumber)
    }

    @Test
    fun aCheckoutWithNoReaderSetsOneUpWhichIsKeptAfterPrepareForCheckoutAndALostReaderEndsTheNextCheckout() {
        val host = CheckoutTestHost()
        // The host is stopped in finally, so a failed assertion does not leave it running.
        try {
            // The reader is behind: the setup updates it, and the card is read over the link it then has.
            CardReaderStandIn.firmwareNumber = 10100
            val checkout = host.checkout()
            // payByCard returns true when the checkout had to open the setup first.
            assertTrue("no reader yet: the checkout opens the setup", host.payByCard(checkout))
            host.awaitResult(checkout)
            assertEquals(10163, CardReaderStandIn.firmwareNumber)
            assertEquals(Activity.RESULT_OK, shadowOf(checkout).resultCode)

            // The app prepares the next checkout: the stored reader is connected again, and the settings show it.
            SumUpAPI.prepareForCheckout()
            SumUpAPI.openPaymentSettingsActivity(host.main, 7)
            settings = Robolectric.buildActivity(LoadSumUpPaymentSettingsActivity::class.java,
                shadowOf(host.main).nextStartedActivityForResult.intent).setup().get()
            // No activity started for a result means the settings did not open the setup, because
            // the reader is stored.
            assertEquals(null, shadowOf(settings).nextStartedActivityForResult)
            assertTrue(OrderScreens.texts(settings.window.decorView).any { CardReaderStandIn.serialNumber in it })

            // The reader is out of reach by the next payment: the reader error ends that checkout.
            CardReaderStandIn.refuseConnections = true
            val next = host.checkout()
            // The reader from the earlier setup is still recorded, so the checkout does not open
            // the setup again.
            assertFalse("the reader is connected: no setup", host.payByCard(next))
            host.awaitResult(next)
            assertEquals(Activity.RESULT_CANCELED, shadowOf(next).resultCode)
            // Only the first checkout produced a transaction with card digits; the refused one
            // recorded none.
            assertEquals(1, host.handler.transactions().count { it.cardLast4Digits != null })
            // Losing the link clears the reader's info in ReaderLibManager.
            assertEquals(null, CoreState.Instance().get(ReaderLibManager::class.java).deviceInfo)
        } finally {
            host.stop()
        }
    }
}
