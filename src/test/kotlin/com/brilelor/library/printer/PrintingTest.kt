/*
 * Drives printing through the activity's PrinterViewModel and checks what each paired printer
 * received via BluetoothPrinters. start() resets the printers, builds the activity and records
 * every change in a printer's status into statuses. print() dispatches an action and waits until
 * the last recorded status is None, which marks a finished job. Byte checks compare the output
 * with the command sequences in the companion object, and with halves of the output when several
 * copies are printed.
 */
package com.brilelor.library.printer

import app.printer.command.ReceiptBuilder
import app.printer.status.PrintResult
import app.printer.status.PrintSource
import com.brilelor.base.core.view.model.Basket
import com.brilelor.base.core.view.model.Menu2
import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Order.OrderStatus
import com.brilelor.base.core.view.model.Settings.PrintSettings.Printer
import com.brilelor.base.core.view.model.Settings.PrintSettings.Printer.PaperWidth
import com.brilelor.feature.main.view.MainActivity
import com.brilelor.feature.order.OrderScreens
import com.brilelor.library.order.viewmodel.OrdersAction
import com.brilelor.library.printer.viewmodel.PrinterAction
import device.printer.BluetoothPrinters
import device.printer.ShadowPrinterDevice
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * Printing as the app joins it: PrinterAction into the activity's PrinterViewModel, through the
 * use cases, BasePrintUseCase's queue and BluetoothPrinterConnection, to the stand-in printer,
 * whose received bytes are checked.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowPrinterDevice::class])
class PrintingTest {

    private lateinit var activity: MainActivity

    /** Each status a printer reported, in order. */
    private val statuses = mutableListOf<PrintResult>()

    /**
     * The printers are reset before the activity is built, so nothing from an earlier test is
     * paired or recorded.
     */
    @Before
    fun start() {
        BluetoothPrinters.reset()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Records the statuses as the state takes them.
        var previous = emptyMap<Printer, PrintResult>()
        activity.printerViewModel.state.observeForever { state ->
            state.printStatuses.forEach { (printer, status) -> if (previous[printer] != status) statuses += status }
            previous = state.printStatuses
        }
    }

    @After
    fun resetPrinters() = BluetoothPrinters.reset()

    @Test
    fun orderPrintsItsReceiptOncePerCopyOnPayment() {
        val printer = pair(KITCHEN.copy(copiesToPrintOnPayment = 2, beepAfterPrint = true)).single()
        // With 2 payment copies, the expected statuses are one Printing, Success, None run for the
        // whole job, not one run per copy.
        print(PrinterAction.Print(order(), PrintSource.AutoSource))

        assertEquals(listOf(PrintResult.Printing(printer), PrintResult.Success(printer), PrintResult.None(printer)), statuses)
        val bytes = BluetoothPrinters.received(printer.macAddress)
        // Integer half of the output; equal halves show the two copies are byte for byte the same.
        val copy = bytes.copyOf(bytes.size / 2)
        assertArrayEquals(copy + copy, bytes)
        assertTrue(copy.startsWith(RESET + SETUP))
        assertTrue(copy.contains("Take away".toByteArray()))
        assertTrue(copy.contains("No onions".toByteArray()))
        // The beep comes before the feed and cut at the end of each copy.
        assertTrue(copy.endsWith(BEEP + FEED + CUT))
        // Both copies go out over a single connection.
        assertEquals(1, BluetoothPrinters.connections(printer.macAddress))
    }

    @Test
    fun testPagePrintsOnTheChosenPrinterOnly() {
        val (kitchen, bar) = pair(KITCHEN, BAR)
        print(PrinterAction.PrintTest(bar))

        assertEquals(listOf(PrintResult.Printing(bar), PrintResult.Success(bar), PrintResult.None(bar)), statuses)
        // Nothing reaches the printer that was not chosen.
        assertEquals(0, BluetoothPrinters.received(kitchen.macAddress).size)
        val page = BluetoothPrinters.received(bar.macAddress)
        assertTrue(page.contains("Printer test".toByteArray()))
        assertTrue(page.contains("Bar".toByteArray()))
        // The ruler is exactly one line of the printer's maxCharactersPerLine (32).
        assertTrue(page.contains(LATIN + CODE_PAGE + "12345678901234567890123456789012".toByteArray() + LF))
        assertTrue(page.endsWith(FEED + CUT))
    }

    @Test
    fun cashDrawerGetsOneKickOnEveryPrinterAndNothingElse() {
        // The kitchen printer is set to print 3 payment copies, yet the drawer is still kicked
        // once per printer.
        val printers = pair(KITCHEN.copy(copiesToPrintOnPayment = 3), BAR)
        activity.printerViewModel.dispatch(PrinterAction.OpenDrawer)
        // The drawer's statuses come back like a print's, printer by printer.
        waitFor { statuses.size == 6 }

        printers.forEach { assertArrayEquals(RESET + SETUP + DRAWER_KICK, BluetoothPrinters.received(it.macAddress)) }
        // Each printer's run finishes before the next one starts, in the order they were paired.
        assertEquals(printers.flatMap { listOf(PrintResult.Printing(it), PrintResult.Success(it), PrintResult.None(it)) }, statuses)
    }

    @Test
    fun textWrapsAtTheLineLengthWithoutSplittingWords() {
        // Built directly, without a printer or view model. At 16 characters per line, "The quick
        // brown" (15 characters) cannot take " fox" (19 in all), so the text wraps there. "fox
        // jumps over" (14) cannot take " the" (18).
        val bytes = ReceiptBuilder(KITCHEN.copy(maxCharactersPerLine = 16))
            .printText("The quick brown fox jumps over the lazy dog")
            .toBytes()
        // The header is skipped, and ISO-8859-1 decodes each remaining byte as one character.
        val text = String(bytes.copyOfRange((RESET + SETUP + LATIN + CODE_PAGE).size, bytes.size), Charsets.ISO_8859_1)

        assertArrayEquals(RESET + SETUP + LATIN + CODE_PAGE, bytes.copyOf((RESET + SETUP + LATIN + CODE_PAGE).size))
        assertEquals(listOf("The quick brown", "fox jumps over", "the lazy dog"), text.split("\n"))
    }

    @Test
    fun speedSetsTheChunkSize() {
        mapOf(PaperWidth.ONE_HUNDRED to 2048, PaperWidth.TWO_HUNDRED to 16384, PaperWidth.THREE_HUNDRED to 49152).forEach { (speed, chunk) ->
            BluetoothPrinters.reset()
            statuses.clear()
            val printer = pair(KITCHEN.copy(speed = speed)).single()
            print(PrinterAction.Print(order(), PrintSource.AutoSource))

            val writes = BluetoothPrinters.writes(printer.macAddress)
            // Every write but the last is exactly one chunk, and the last is between 1 and a
            // chunk. Together, the writes add up to the bytes received.
            assertEquals(writes.dropLast(1).map { chunk }, writes.dropLast(1))
            assertTrue(writes.last() in 1..chunk)
            assertEquals(BluetoothPrinters.received(printer.macAddress).size, writes.sum())
        }
    }

    @Test
    fun failedCopyIsRetriedWithoutPrintingTheCopiesBeforeItAgain() {
        val printer = pair(KITCHEN.copy(copiesToPrintOnPayment = 2)).single()
        // One copy of this receipt is 9 writes at ONE_HUNDRED: the second copy fails at its start.
        BluetoothPrinters.failWrites(printer.macAddress, 10)
        print(PrinterAction.Print(order(), PrintSource.AutoSource))

        // The retry does not show in the statuses; the job still reports one Success.
        assertEquals(listOf(PrintResult.Printing(printer), PrintResult.Success(printer), PrintResult.None(printer)), statuses)
        val bytes = BluetoothPrinters.received(printer.macAddress)
        val copy = bytes.copyOf(bytes.size / 2)
        assertEquals(9, BluetoothPrinters.writes(printer.macAddress).size / 2)
        // Exactly two copies arrive, so the copy that had already printed was not sent again.
        assertArrayEquals(copy + copy, bytes)
        // A second connection is opened for the retry.
        assertEquals(2, BluetoothPrinters.connections(printer.macAddress))
    }

    @Test
    fun jobIsTriedThreeTimesBeforeItFails() {
        val printer = pair(KITCHEN).single()
        BluetoothPrinters.failWrites(printer.macAddress, 1, 2)
        print(PrinterAction.PrintTest(printer))
        assertEquals(listOf(PrintResult.Printing(printer), PrintResult.Success(printer), PrintResult.None(printer)), statuses)
        // The first two attempts fail and the third succeeds, each on its own connection.
        assertEquals(3, BluetoothPrinters.connections(printer.macAddress))
        assertTrue(BluetoothPrinters.received(printer.macAddress).endsWith(FEED + CUT))

        BluetoothPrinters.reset()
        statuses.clear()
        BluetoothPrinters.failWrites(printer.macAddress, 1, 2, 3)
        print(PrinterAction.PrintTest(printer))
        // With a third failure, the job reports Error after three connections, and no bytes are
        // recorded.
        assertEquals(listOf(PrintResult.Printing(printer), PrintResult.Error(printer), PrintResult.None(printer)), statuses)
        assertEquals(3, BluetoothPrinters.connections(printer.macAddress))
        assertEquals(0, BluetoothPrinters.received(printer.macAddress).size)
    }

    /** The board's card buttons move orders through the activity's OrdersViewModel, as here. */
    @Test
    fun orderMovedToMakePrintsItsMakeCopies() {
        val printer = pair(KITCHEN.copy(copiesToPrintOnMake = 2)).single()
        // The order is moved from COLLECT to MAKE, which is expected to print the 2 make copies.
        activity.ordersViewModel.dispatch(OrdersAction.UpdateOrderStatus(OrderStatus.MAKE, order().copy(status = OrderStatus.COLLECT)))
        waitFor { statuses.lastOrNull() is PrintResult.None }

        val bytes = BluetoothPrinters.received(printer.macAddress)
        val copy = bytes.copyOf(bytes.size / 2)
        assertArrayEquals(copy + copy, bytes)
        assertTrue(copy.contains("No onions".toByteArray()))
    }

    @Test
    fun orderMadeOnAnotherDevicePrintsOnlyWhereThePrinterOptsIn() {
        // Only the kitchen printer prints make orders from synced devices; the bar printer prints
        // local make orders only.
        val (kitchen, bar) = pair(KITCHEN.copy(printOnMakeOrderFromSyncedDevices = true, copiesToPrintOnMake = 1), BAR.copy(copiesToPrintOnMake = 1))
        print(PrinterAction.Print(order(), PrintSource.Make(isLocal = false)))

        assertEquals(listOf(PrintResult.Printing(kitchen), PrintResult.Success(kitchen), PrintResult.None(kitchen)), statuses)
        assertTrue(BluetoothPrinters.received(kitchen.macAddress).isNotEmpty())
        // The bar printer is never even connected to.
        assertEquals(0, BluetoothPrinters.connections(bar.macAddress))
    }

    /**
     * Returns the printers in the order given, so they can be destructured, after pairing them
     * with the activity.
     */
    private fun pair(vararg printers: Printer): List<Printer> = printers.toList().also { OrderScreens.pairPrinters(activity, *printers) }

    /** Dispatches [action] and waits until the printer is done with it. */
    private fun print(action: PrinterAction) {
        activity.printerViewModel.dispatch(action)
        waitFor { statuses.lastOrNull() is PrintResult.None }
    }

    /**
     * A 20-second deadline. The loop stops quietly when it passes, and the final assertion checks
     * the condition once more.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertTrue("timed out", condition())
    }

    /**
     * Two burgers at 7.50 each, with a take-away type and a note, both of which the receipt checks
     * look for.
     */
    private fun order() = Order(
        displayId = "12",
        type = Order.OrderType.TAKE_AWAY,
        notes = "No onions",
        basket = Basket(items = listOf(Basket.BasketItem(menuItem = item("Burger", "7.50"), quantity = 2))),
    )

    private fun item(name: String, price: String) =
        Menu2.Item(id = 1, categoryId = 1, name = name, description = "", price = BigDecimal(price), stock = -1, orderPosition = 0, labels = emptyList(), options = emptyList())

    private fun ByteArray.startsWith(prefix: ByteArray) = size >= prefix.size && copyOf(prefix.size).contentEquals(prefix)
    private fun ByteArray.endsWith(suffix: ByteArray) = size >= suffix.size && copyOfRange(size - suffix.size, size).contentEquals(suffix)
    /**
     * When part is longer than the array, the range is empty and the result is false. An empty
     * part matches at index 0 of any array.
     */
    private fun ByteArray.contains(part: ByteArray) = (0..size - part.size).any { i -> part.indices.all { this[i + it] == part[it] } }

    /**
     * The command sequences that the tests expect at fixed places in the printer output.
     */
    private companion object {
        val KITCHEN = Printer(name = "Kitchen", macAddress = "AA:BB:CC:DD:EE:01")
        val BAR = Printer(name = "Bar", macAddress = "AA:BB:CC:DD:EE:02")
        val RESET = bytes(0x1B, 0x40)
        val SETUP = bytes(0x1B, 0x32, 0x1B, 0x21, 0x00, 0x1B, 0x4D, 0x00)
        val BEEP = bytes(0x1B, 0x42, 0x03, 0x02)
        val FEED = bytes(0x1B, 0x64, 0x04)
        val CUT = bytes(0x1D, 0x56, 0x01)
        val DRAWER_KICK = bytes(0x1B, 0x70, 0x00, 0x19, 0xFA)
        val LATIN = bytes(0x1B, 0x21, 0x00)
        val CODE_PAGE = bytes(0x1B, 0x74, 0x10)
        val LF = bytes(0x0A)
        /**
         * Each Int is cut down to a Byte, so values above 0x7F can be written as unsigned numbers.
         */
        fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }
    }
}
