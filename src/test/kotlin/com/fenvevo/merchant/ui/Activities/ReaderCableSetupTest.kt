package com.fenvevo.merchant.ui.Activities

import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.media.AudioManager
import com.fenvevo.merchant.CoreState
import com.fenvevo.merchant.cardreader.ReaderLibManager
import com.fenvevo.merchant.ui.Activities.SetupScreens.click
import com.fenvevo.merchant.ui.Activities.SetupScreens.haveLocation
import com.fenvevo.merchant.ui.Activities.SetupScreens.screen
import com.fenvevo.merchant.ui.Activities.SetupScreens.start
import com.fenvevo.merchant.ui.Activities.SetupScreens.statusText
import com.fenvevo.merchant.ui.Activities.SetupScreens.waitForScreen
import com.fenvevo.merchant.ui.Fragments.PinPlusBtMoreHelpFragment
import com.fenvevo.merchant.ui.Fragments.PinPlusCableModeQuestionFragment
import com.fenvevo.merchant.ui.Fragments.PinPlusConnectionSuccessFragment
import com.fenvevo.merchant.ui.Fragments.PinPlusErrorFragment
import com.fenvevo.merchant.ui.Fragments.PinPlusNoAirUsbDeviceFragment
import com.fenvevo.merchant.ui.Fragments.PinPlusNoAudioCableFragment
import com.fenvevo.merchant.ui.Fragments.PinPlusNoUsbCableFragment
import com.fenvevo.readerlib.model.ConnectionMode
import com.fenvevo.readerlib.model.ReaderType
import device.reader.CardReaderStandIn
import device.reader.ShadowManchesterLink
import device.reader.ShadowPhoneAudio
import device.reader.ShadowReaderDevice
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

/** The reader setup by cable: the GMX over the audio jack, the Air over USB with its permission. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowManchesterLink::class, ShadowPhoneAudio::class, ShadowReaderDevice::class])
class ReaderCableSetupTest {

    /**
     * The Robolectric application; the audio and USB services fetched from it are Robolectric's,
     * so the tests can set the headset flag and add or remove USB devices on them.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun located() {
        // Reset first, so a flag such as refuseConnections left set by an earlier test does not
        // carry into this one.
        CardReaderStandIn.reset()
        haveLocation()
    }

    @After
    fun reset() {
        CardReaderStandIn.reset()
        // The GMX test ends with a connected reader; forgetting it here keeps the next test from
        // starting with a device already known.
        CoreState.Instance().get(ReaderLibManager::class.java).forgetDevice()
    }

    @Test
    fun gmxOverTheAudioJackAsksForTheCableThenForHelpAndConnects() {
        // A null mode passes no connection mode extra at all; the assertions below show this flow
        // still ends in a CABLE connection.
        val setup = start(ReaderType.PINPLUS_GMX, null)
        click(setup, "Next")
        assertTrue(screen(setup) is PinPlusNoAudioCableFragment)

        // The reader's cable goes into the headphone jack (Robolectric's AudioManager keeps the flag).
        @Suppress("DEPRECATION")
        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).isWiredHeadsetOn = true
        // The first attempt is refused, and the main looper's clock is moved three seconds ahead
        // so the cable mode question appears; screen() alone idles without advancing time.
        CardReaderStandIn.refuseConnections = true
        click(setup, "Next")
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertTrue(screen(setup) is PinPlusCableModeQuestionFragment)

        click(setup, "No")
        assertTrue(screen(setup) is PinPlusBtMoreHelpFragment)
        CardReaderStandIn.refuseConnections = false
        click(setup, "Try again")
        // Awaited by polling in real time for up to five seconds, rather than checked once.
        waitForScreen(setup, PinPlusConnectionSuccessFragment::class.java)
        val reader = CoreState.Instance().get(ReaderLibManager::class.java).deviceInfo
        assertEquals(ConnectionMode.CABLE, reader.connectionMode)
        assertEquals(ReaderType.PINPLUS_GMX, reader.readerType)
        assertEquals(CardReaderStandIn.serialNumber, reader.serialNumber)
    }

    @Test
    fun airOverUsbNeedsTheReaderPluggedInAndThePermissionTheUserGives() {
        val usb = context.getSystemService(Context.USB_SERVICE) as UsbManager
        val setup = start(ReaderType.PINPLUS_AIR, ConnectionMode.CABLE)
        click(setup, "Next")
        assertTrue(screen(setup) is PinPlusNoUsbCableFragment)

        val keyboard = Shadow.newInstanceOf(UsbDevice::class.java)
        ReflectionHelpers.setField(keyboard, "mName", "/dev/bus/usb/001/005")
        ReflectionHelpers.setField(keyboard, "mVendorId", 0x046D)
        // The second argument grants permission already, yet Next shows the no-Air-device screen
        // for this device.
        shadowOf(usb).addOrUpdateUsbDevice(keyboard, true)
        click(setup, "Next")
        assertTrue(screen(setup) is PinPlusNoAirUsbDeviceFragment)

        shadowOf(usb).removeUsbDevice(keyboard)
        CardReaderStandIn.attachUsb(context, permitted = false)
        click(setup, "Next")
        answerPermission(granted = false)
        assertTrue(screen(setup) is PinPlusErrorFragment)

        click(setup, "Retry")
        answerPermission(granted = true)
        assertTrue(screen(setup) is PinPlusConnectionSuccessFragment)
        assertTrue(statusText(setup).contains("connected"))
    }

    /** The user's answer to the USB permission dialog, as the system sends it. */
    private fun answerPermission(granted: Boolean) {
        // setPackage limits the broadcast to this app; idling the main looper afterwards delivers
        // it to the receiver before the caller checks the screen.
        context.sendBroadcast(Intent("com.fenvevo.merchant.USB_PERMISSION").setPackage(context.packageName)
            .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, granted))
        ShadowLooper.idleMainLooper()
    }
}
