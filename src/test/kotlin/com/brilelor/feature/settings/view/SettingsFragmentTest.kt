/*
 * Covers the printer rows of the settings screen with Bluetooth shadowed. Two devices are bonded,
 * and before each test only the kitchen one is saved as a printer. start opens the board, saves
 * that printer setting, opens settings through the board's settings sheet, and waits for the
 * kitchen row. Every wait goes through waitFor, which idles the main looper and measures and lays
 * out the settings list on each pass, since rows are found only once laid out. pages counts the
 * test pages in the bytes the shadowed printer received at an address.
 */
package com.brilelor.feature.settings.view

import android.bluetooth.BluetoothAdapter
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.printer.status.BluetoothState
import com.brilelor.base.core.view.model.Settings.PrintSettings.Printer
import com.brilelor.feature.main.view.MainActivity
import com.brilelor.feature.order.OrderScreens
import com.brilelor.library.settings.viewmodel.SettingsAction
import device.printer.BluetoothPrinters
import device.printer.ShadowPrinterDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The settings screen, reached from the order board's settings sheet in MainActivity: its printer
 * rows save what is changed and remove a printer; a paired device added as a printer prints a
 * test page on the stand-in printer; printers that printed while it was left show free.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowPrinterDevice::class], qualifiers = "w600dp-h4000dp-mdpi")
class SettingsFragmentTest {

    private lateinit var activity: MainActivity
    private lateinit var fragment: SettingsFragment
    private val adapter = BluetoothAdapter.getDefaultAdapter()

    @Before
    fun start() {
        BluetoothPrinters.reset()
        // Bluetooth is enabled with both addresses bonded, so the add dialog has paired devices to
        // offer.
        shadowOf(adapter).setEnabled(true)
        shadowOf(adapter).setBondedDevices(setOf(adapter.getRemoteDevice(KITCHEN.macAddress), adapter.getRemoteDevice(BAR)))
        activity = OrderScreens.openBoard()
        val settings = activity.settingsViewModel.currentState.settings
        // Only the kitchen printer is saved, which leaves the bar address paired but not yet a
        // printer.
        activity.settingsViewModel.dispatch(
            SettingsAction.OnSettingsChanged(settings.copy(printSettings = settings.printSettings.copy(printers = mapOf(KITCHEN.macAddress to KITCHEN))))
        )
        openSettings()
        // Waits for the saved printer and its Print test row.
        waitFor { printer() == KITCHEN && find("Print test") != null }
    }

    /** Reached from the order board's settings sheet. */
    private fun openSettings() {
        val navController = OrderScreens.navController(activity)
        navController.navigate(app.res2.ViewIds.OrdersTabFragment_to_SettingsBottomSheetGraph)
        navController.navigate(app.res2.ViewIds.SettingsBottomSheetDialog_to_SettingsNavigationGraph)
        OrderScreens.waitUntil { OrderScreens.navHost(activity).childFragmentManager.primaryNavigationFragment is SettingsFragment }
        // Reassigned each time the screen opens, so the helpers read the current fragment.
        fragment = OrderScreens.navHost(activity).childFragmentManager.primaryNavigationFragment as SettingsFragment
    }

    @After
    fun reset() = OrderScreens.reset()

    @Test
    fun printerRowsSaveWhatIsChanged() {
        val name = field("Printer name")
        // An empty name shows an error but is still saved.
        name.setText("")
        assertEquals("Name empty", name.error)
        waitFor { printer()?.name == "" }
        name.setText("Front")
        assertNull(name.error)
        waitFor { printer()?.name == "Front" }

        find("Beep after printing")!!.performClick()
        waitFor { printer()?.beepAfterPrint == true }
        // The name and beep setting are changed, and the rest of the kitchen printer is kept.
        assertEquals(KITCHEN.copy(name = "Front", beepAfterPrint = true), printer())
    }

    @Test
    fun printerIsRemovedOnceConfirmed() {
        // Removal goes ahead only after the dialog's positive button is tapped.
        find("Remove printer")!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        waitFor { activity.settingsViewModel.currentState.settings.printSettings.printers.isEmpty() }
        // With no printer left, its Print test row is gone.
        waitFor { find("Print test") == null }
    }

    @Test
    fun pairedDeviceIsAddedAsAPrinterThatPrintsATestPage() {
        // Adding a printer is tried with Bluetooth reported as on.
        assertEquals(BluetoothState.BluetoothOn, activity.printerViewModel.currentState.bluetoothState)
        find("Add a printer")!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Only the paired device that is no printer yet is offered.
        assertEquals(1, dialog.listView.adapter.count)
        // The new printer also takes the device address as its name.
        dialog.listView.performItemClick(null, 0, 0)

        waitFor { activity.settingsViewModel.currentState.settings.printSettings.printers[BAR] != null }
        assertEquals(Printer(name = BAR, macAddress = BAR), activity.settingsViewModel.currentState.settings.printSettings.printers[BAR])
        // While the kitchen printer prints, its button takes no tap: the page asked of the bar
        // next comes after the kitchen's one page.
        waitFor { printTestRows().size == 2 }
        printTestRows().last().performClick()
        waitFor { find("Printing…") != null }
        // Sent as touch events rather than performClick; the page counts below show it started no
        // page.
        tap(find("Printing…")!!)
        waitFor { printTestRows().size == 2 }
        printTestRows().first().performClick()
        waitFor { pages(BAR) == 1 }
        // One page each, so the tap on the busy button added none.
        assertEquals(1, pages(KITCHEN.macAddress))
    }

    /** Both printers print while the screen is left: opened again, it shows each one free, and each prints a test page. */
    @Test
    fun printersThatPrintedWhileTheScreenWasLeftShowFreeWhenItIsOpenedAgain() {
        val settings = activity.settingsViewModel.currentState.settings
        // The bar is added with a name of its own, beside the kitchen printer.
        val printers = settings.printSettings.printers + (BAR to Printer(name = "Bar", macAddress = BAR))
        activity.settingsViewModel.dispatch(SettingsAction.OnSettingsChanged(settings.copy(printSettings = settings.printSettings.copy(printers = printers))))
        waitFor { printTestRows().size == 2 }
        BluetoothPrinters.busy {
            printTestRows().forEach { it.performClick() }
            waitFor { find("Printing…") != null }
            activity.onBackPressed()
            // The screen is gone once its animation has run.
            OrderScreens.waitUntil { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); !fragment.isAdded }
        }
        // After busy returns, each printer has received its one page even though the screen is
        // gone.
        OrderScreens.waitUntil { pages(KITCHEN.macAddress) == 1 && pages(BAR) == 1 }
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } // each printer pauses after its last chunk

        openSettings()
        // Opened again, both rows read Print test rather than Printing…, and each tap adds a
        // second page.
        waitFor { printTestRows().size == 2 }
        printTestRows().forEach { it.performClick() }
        waitFor { pages(KITCHEN.macAddress) == 2 && pages(BAR) == 2 }
    }

    /**
     * ISO-8859-1 maps each byte to one char, so any bytes decode. split gives one more piece than
     * there are matches: two "Printer test" runs give three pieces, which is 2 pages, and no match
     * gives 0.
     */
    private fun pages(address: String) = String(BluetoothPrinters.received(address), Charsets.ISO_8859_1).split("Printer test").size - 1

    /** A finger's tap on [view]. */
    private fun tap(view: View) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        // A down event, then an up event, at (1, 1) at time 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0))
    }

    private fun printer() = activity.settingsViewModel.currentState.settings.printSettings.printers[KITCHEN.macAddress]

    private fun list() = fragment.requireView().findViewById<RecyclerView>(app.res2.ViewIds.settings_recycler_view)

    /**
     * One row per printer shown, matched on its exact text.
     */
    private fun printTestRows() = OrderScreens.views(list()).filter { it is TextView && it.text?.toString() == "Print test" }

    /** The shown view whose text is [text]. */
    private fun find(text: String): View? = OrderScreens.views(list()).firstOrNull { it is TextView && it.text?.toString() == text }

    /** The text field under the hint [hint]. */
    private fun field(hint: String): EditText = OrderScreens.views(list()).filterIsInstance<EditText>().first { it.hint?.toString() == hint }

    private fun waitFor(condition: () -> Boolean) {
        // Gives up after 20 seconds.
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            // Matches the window's 600 by 4000 size in mdpi, where dp and px are equal, so every
            // row gets laid out and the view lookups find it.
            list().run { measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)); layout(0, 0, 600, 4000) }
            // A brief sleep leaves room for work running on other threads.
            Thread.sleep(5)
        }
        // Checked once more after the loop, so a timeout fails with "timed out".
        assertTrue("timed out", condition())
    }

    private companion object {
        /**
         * KITCHEN is a saved Printer, while BAR is only an address, paired and added in the tests
         * that need it.
         */
        val KITCHEN = Printer(name = "Kitchen", macAddress = "AA:BB:CC:DD:EE:01")
        const val BAR = "AA:BB:CC:DD:EE:02"
    }
}
