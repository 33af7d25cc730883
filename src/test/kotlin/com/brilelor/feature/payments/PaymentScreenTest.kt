/*
 * Drives the payment screen inside MainActivity under Robolectric, in a 600 by 4000 dp window,
 * with the printer device shadowed and the provider server started per test. Tests reach the
 * screen through openBoard and openPayment, or through CheckoutTestHost for the card checkout.
 * They find views by the text they show with row and read what the till received from
 * BluetoothPrinters. From those bytes, cuts counts receipts and queued reads the app's print queue
 * size through private fields. Refunds in these tests run RefundPaymentUseCase against the app's
 * own database via OrderScreens.withDatabase, then read the stored order back. Besides full flows,
 * one test checks splitAmount's rounding, the view model's amount choices and the custom amount
 * field's key handling; tearDown resets the server, printers, screens and stored tokens.
 */
package com.brilelor.feature.payments

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.order.model.OrderLine
import app.resources.layout.ViewIds
import app.res2.ViewIds as BoardIds
import app.settings.AppState
import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Order.OrderStatus
import com.brilelor.base.core.view.model.Settings.BusinessSettings.PaymentType
import com.brilelor.base.core.view.model.Settings.PrintSettings.Printer
import com.brilelor.feature.main.view.MainActivity
import com.brilelor.feature.order.OrderScreens
import com.brilelor.feature.order.OrderScreens.card
import com.brilelor.feature.order.OrderScreens.order
import com.brilelor.feature.order.OrderScreens.texts
import com.brilelor.feature.order.OrderScreens.waitUntil
import com.brilelor.feature.payments.view.PaymentFragment
import com.brilelor.feature.payments.view.SumupAuthorizationFragment
import com.brilelor.feature.payments.viewmodel.TransactionAction
import com.brilelor.feature.payments.viewmodel.splitAmount
import com.brilelor.feature.settings.view.SettingsFragment
import com.brilelor.library.database.datasource.database.mapping.toOrder
import com.brilelor.library.payments.usecase.LaunchSumupAuthorizationUseCase
import com.brilelor.library.payments.usecase.RefundPaymentUseCase
import com.brilelor.library.printer.datasource.PrintQueueDataSource
import com.brilelor.library.settings.viewmodel.SettingsAction
import com.fenvevo.merchant.CheckoutTestHost
import com.fenvevo.merchant.api.SumUpAPI
import device.reader.ShadowReaderDevice
import com.google.firebase.firestore.FirebaseFirestore
import app.printer.command.EscCodes
import app.printer.status.PrintResult
import device.printer.BluetoothPrinters
import device.printer.ShadowPrinterDevice
import java.math.BigDecimal
import java.util.Currency
import net.sumup.server.BrowserActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The payment screen from MainActivity's board, with the app's graph, the stand-in printer and the
 * provider's stand-in server; and the amounts it offers to pay.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPrinterDevice::class], qualifiers = "w600dp-h4000dp-mdpi")
class PaymentScreenTest {

    /**
     * One server per test instance, stopped in tearDown.
     */
    private val server = PaymentsTestHost.server()

    @After
    fun tearDown() {
        server.stop()
        BluetoothPrinters.reset()
        OrderScreens.reset()
        AppState.sumupTokenSettings = null
    }

    @Test
    fun orderPaidHalfInCashAndHalfByItemsIsCompletedRefundedInPartAndTheCardAccountConnected() {
        OrderScreens.signIn()
        // Order 1 is stored before the board opens so the first load includes it.
        OrderScreens.store(order(1, OrderStatus.COLLECT))
        val controller = openBoard()
        val activity = controller.get()
        // Two copies per payment: each cash payment should cut two receipts, giving 2 after the
        // first and 4 after the second.
        val printer = pairPrinter(activity, Printer(name = "Till", macAddress = "AA:BB:CC:DD:EE:07", copiesToPrintOnPayment = 2))
        val payment = openPayment(activity, order(1, OrderStatus.COLLECT))

        // The row labelled "2" splits the due amount in two: 13.00 / 2 = 6.50 to pay.
        row(payment, "2").performClick()
        waitUntil { payment.viewModel.currentState.toPay == BigDecimal("6.50") }
        payment.requireView().findViewById<View>(ViewIds.payment_button_cash).performClick()
        // After the 6.50 cash payment, 13.00 - 6.50 = 6.50 is still due.
        waitUntil { payment.viewModel.currentState.order.amountDue == BigDecimal("6.50") }
        // Waits for both receipts and for the till's status to return to None, so the next payment
        // starts from an idle printer.
        waitUntil { cuts(printer) == 2 && activity.printerViewModel.currentState.printStatuses[printer] is PrintResult.None }
        // The cash payment opened the drawer too.
        assertTrue(BluetoothPrinters.received(printer.macAddress).asList().windowed(5).contains(EscCodes.openCashDrawer().asList()))

        (row(payment, "Burger (2) £6.50") as CompoundButton).isChecked = true
        // Checking the line selects one burger as the item to pay, replacing the split.
        waitUntil { payment.viewModel.currentState.transactionItems.map { it.text } == listOf("Burger") }
        // The till is slow to take the drawer's kick, so the receipt waits behind it in the queue.
        BluetoothPrinters.busy {
            payment.requireView().findViewById<View>(ViewIds.payment_button_cash).performClick()
            // The wait runs inside the block, before the till is released, so Printing is
            // observed.
            waitUntil { activity.printerViewModel.currentState.printStatuses[printer] is PrintResult.Printing }
        }
        // row waits until the paid message shows.
        row(payment, "Order #1 is paid")
        // With nothing due the payment buttons are hidden.
        assertEquals(View.GONE, payment.requireView().findViewById<View>(ViewIds.payment_buttons_container).visibility)
        row(payment, "Complete order").performClick()

        // Completing moves the order into the done orders of the last 24 hours.
        waitUntil { activity.ordersViewModel.currentState.doneOrdersInLast24Hours.any { it.id == 1L } }
        val done = activity.ordersViewModel.currentState.doneOrdersInLast24Hours.single { it.id == 1L }
        // Two cash transactions, one per half, each 6.50.
        assertEquals(listOf(BigDecimal("6.50"), BigDecimal("6.50")), done.transactions.map { it.paid })
        assertTrue(done.transactions.all { it.type == PaymentType.CASH })
        // 2 copies × 2 payments = 4 cuts once the second payment's receipts have printed.
        waitUntil { cuts(printer) == 4 }

        val cash = done.transactions.first()
        // A partial refund of 2.00 of the first cash transaction, run on the database the app
        // itself uses.
        val refund = OrderScreens.withDatabase { database ->
            PaymentsTestHost.run(PaymentsTestHost.refunds(PaymentsTestHost.orders(database)), RefundPaymentUseCase.Argument(done, cash, BigDecimal("2.00")))
        }
        assertTrue(refund is RefundPaymentUseCase.Result.Success)
        val stored = OrderScreens.withDatabase { PaymentsTestHost.orders(it).loadOrder(1L) }!!.toOrder()
        // A partial refund leaves the order DONE.
        assertEquals(OrderStatus.DONE, stored.status)
        assertEquals(BigDecimal("2.00"), stored.transactions.single { it.id == cash.id }.refunded)

        val settings = SettingsFragment()
        // The settings screen is added over the content directly, outside the navigation graph.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()
        // Before Connect, no account is shown as connected.
        row(settings, "No account connected")
        // The till's status came back from "Printing…" after the cash payments' drawer and receipts.
        row(settings, "Print test")
        row(settings, "Connect").performClick()
        // waitForStarted polls for the intent Connect started, which carries the provider's
        // authorization page.
        val page = waitForStarted()
        assertEquals(Intent.ACTION_VIEW, page.action)
        // A redirect without the state the app asked with is not taken.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("${LaunchSumupAuthorizationUseCase.REDIRECT_URI}?code=forged&state=other")))
        // Runs the posted work so a wrongly accepted redirect would have had time to navigate.
        ShadowLooper.idleMainLooper()
        assertFalse(OrderScreens.navHost(activity).childFragmentManager.primaryNavigationFragment is SumupAuthorizationFragment)
        // The browser activity answers the page by starting the app's redirect; that intent is
        // then handed to MainActivity with newIntent.
        val browser = Robolectric.buildActivity(BrowserActivity::class.java, page).setup().get()
        controller.newIntent(shadowOf(browser).nextStartedActivity)

        waitUntil { OrderScreens.navHost(activity).childFragmentManager.primaryNavigationFragment is SumupAuthorizationFragment }
        val authorization = OrderScreens.navHost(activity).childFragmentManager.primaryNavigationFragment as SumupAuthorizationFragment
        row(authorization, "Your card payments account is connected")
        // The exchanged access token is one the server accepts.
        assertTrue(server.isValid(AppState.sumupTokenSettings!!.accessToken))
        // The tokens are saved under users/USER_ID/settings/sumupTokens in Firestore.
        val saved = FirebaseFirestore.getInstance().collection("users").document(OrderScreens.USER_ID).collection("settings").document("sumupTokens")
        // The saved refresh token matches the one in AppState.
        assertEquals(AppState.sumupTokenSettings!!.refreshToken, saved.get().result.getString("refreshToken"))
    }

    /**
     * A cash payment's drawer kick and receipt queued behind a kitchen ticket report through their
     * own streams, so the settings screen, opened once all three printed, leaves the till free.
     */
    @Test
    fun cashPaymentPrintedBehindAKitchenTicketLeavesTheTillFreeOnTheSettingsScreen() {
        OrderScreens.signIn()
        // Two orders wait in COLLECT: order 1 is moved back for a kitchen ticket, order 2 is paid.
        OrderScreens.store(order(1, OrderStatus.COLLECT), order(2, OrderStatus.COLLECT))
        // Bluetooth is on when the app starts.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // The board is opened only after the adapter is enabled.
        val activity = openBoard().get()
        // No copiesToPrintOnPayment is set here.
        val till = Printer(name = "Till", macAddress = "AA:BB:CC:DD:EE:07")
        // The settings screen, which shows the printer's statuses, is not open yet.
        OrderScreens.pairPrinters(activity, till)
        // Page 1 of the orders pager is the COLLECT tab read below.
        OrderScreens.screen(activity).requireView().findViewById<ViewPager2>(BoardIds.orders_tab_view_pager).currentItem = 1
        val collect = OrderScreens.tab(activity, 1)

        BluetoothPrinters.busy {
            // The previous button moves order 1 back to Make.
            card(collect, "Order #1").findViewById<View>(BoardIds.item_order_row_previous_button).performClick()
            // The ticket of the order moved to Make is at the till.
            waitUntil { BluetoothPrinters.connections(till.macAddress) == 1 }
            // The next button on order 2 opens its payment screen.
            card(collect, "Order #2").findViewById<View>(BoardIds.item_order_row_next_button).performClick()
            waitUntil { OrderScreens.navHost(activity).childFragmentManager.primaryNavigationFragment is PaymentFragment }
            val payment = OrderScreens.navHost(activity).childFragmentManager.primaryNavigationFragment as PaymentFragment
            // Pays the whole 13.00 due in cash in one tap.
            row(payment, "Cash £13.00").performClick()
            row(payment, "Order #2 is paid")
            // The kitchen ticket still prints: the kick and the receipt wait behind it.
            waitUntil { queued(activity) == 3 }
        }
        // Leaving busy releases the till and the three jobs drain.
        waitUntil { queued(activity) == 0 }
        // The kitchen ticket and the receipt were cut, and the drawer opened.
        assertEquals(2, cuts(till))
        assertTrue(BluetoothPrinters.received(till.macAddress).asList().windowed(5).contains(EscCodes.openCashDrawer().asList()))

        val settings = SettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()
        val printTest = row(settings, "Print test")
        // An enabled Print test shows the till is not still reported as busy.
        assertTrue(printTest.isEnabled)
        printTest.performClick()
        // ISO-8859-1 maps every byte to one character, so the raw stream can be searched as text.
        waitUntil { "Printer test" in String(BluetoothPrinters.received(till.macAddress), Charsets.ISO_8859_1) }
    }

    @Test
    @Config(shadows = [ShadowReaderDevice::class])
    fun cardButtonLogsTheSdkInStartsTheCheckoutWhoseTransactionIsSavedAndRefundedThroughTheProvider() {
        // The host shares this test's server, so checkouts it registers can be looked up here.
        val host = CheckoutTestHost(server)
        host.openPayment()
        val payment = host.payment
        // The SDK is logged out until the card button is tapped.
        assertFalse(SumUpAPI.isLoggedIn())

        // checkout() taps the card button, completing the SDK's login screen when it appears, and
        // builds the checkout activity.
        val sdk = host.checkout()
        assertTrue(SumUpAPI.isLoggedIn())
        val checkout = sdk.intent
        // One burger: the checkout is asked for 6.50 GBP.
        assertEquals(BigDecimal("6.50"), checkout.getSerializableExtra("total"))
        assertEquals("GBP", checkout.getStringExtra("currency"))
        host.payByCard(sdk)
        // awaitResult waits for the checkout to finish and destroys it; returnResult then hands
        // its result to MainActivity.
        host.awaitResult(sdk)
        host.returnResult(sdk)
        waitUntil { payment.viewModel.currentState.order.transactions.isNotEmpty() }
        // The provider registered exactly one transaction, whose code is expected in the saved
        // card info.
        val code = server.checkout.transactions().single().code
        val card = payment.viewModel.currentState.order.transactions.single()
        assertEquals(PaymentType.CARD, card.type)
        assertEquals(Order.Transaction.CardInfo(code, "M-1", "1111", "VISA", "chip"), card.cardInfo)

        val refund = OrderScreens.withDatabase { database ->
            PaymentsTestHost.run(PaymentsTestHost.refunds(PaymentsTestHost.orders(database)),
                RefundPaymentUseCase.Argument(payment.viewModel.currentState.order, card, BigDecimal("2.50")))
        }
        assertTrue(refund is RefundPaymentUseCase.Result.Success)
        // assertEquals on BigDecimal compares scale, so the provider records 2.5 while the
        // database, below, keeps 2.50.
        assertEquals(BigDecimal("2.5"), server.transaction(code)!!.refunded)
        // Order 2 is the order CheckoutTestHost pays.
        val stored = OrderScreens.withDatabase { PaymentsTestHost.orders(it).loadOrder(2L) }!!.toOrder()
        assertEquals(BigDecimal("2.50"), stored.transactions.single().refunded)
    }

    @Test
    fun sharesRoundUpToTheCurrencyAndFollowWhatIsStillDueAfterEachPaymentAndACustomAmountIsTypedUpToIt() {
        // 10.00 / 3 = 3.333…, rounded up to the penny: 3.34.
        assertEquals(BigDecimal("3.34"), splitAmount(BigDecimal("10.00"), 3))
        // 0.01 / 2 = 0.005 rounds up to 0.01, so a share is never zero.
        assertEquals(BigDecimal("0.01"), splitAmount(BigDecimal("0.01"), 2))
        OrderScreens.signIn()
        val paid = Order.Transaction(1, AppState.now, null, Currency.getInstance("GBP"), PaymentType.CASH, BigDecimal("5.00"), BigDecimal("1.00"))
        val order = order(3, OrderStatus.MAKE).copy(transactions = setOf(paid))
        OrderScreens.store(order)
        val payment = openPayment(openBoard().get(), order)
        val viewModel = payment.viewModel

        // 9.00 due: the order's 13.00 less the 5.00 paid plus the 1.00 given back from it.
        assertEquals(BigDecimal("9.00"), viewModel.currentState.toPay)
        viewModel.dispatch(TransactionAction.SplitBy(7))
        // 9.00 / 7 = 1.2857…, rounded up to 1.29.
        assertEquals(BigDecimal("1.29"), viewModel.currentState.toPay)
        // A custom amount replaces the split share.
        viewModel.dispatch(TransactionAction.CustomAmount(BigDecimal("4.00")))
        assertEquals(BigDecimal("4.00"), viewModel.currentState.toPay)
        val burgers = setOf(OrderLine(0, 1, "Burger", BigDecimal("6.50")), OrderLine(1, 1, "Burger", BigDecimal("6.50")))
        viewModel.dispatch(TransactionAction.IndividualItems(burgers))
        // Selecting both burgers pays their sum, 2 × 6.50 = 13.00, replacing the custom amount.
        assertEquals(BigDecimal("13.00"), viewModel.currentState.toPay)
        assertEquals(2, viewModel.currentState.transactionItems.size)

        // Splitting in two after the items: 9.00 / 2 = 4.50 is paid in cash.
        viewModel.dispatch(TransactionAction.SplitBy(2))
        viewModel.performCashTransaction()
        waitUntil { viewModel.currentState.order.transactions.size == 2 }
        // 9.00 - 4.50 = 4.50 remains, and toPay follows it once the split is cleared.
        assertEquals(BigDecimal("4.50"), viewModel.currentState.order.amountDue)
        assertEquals(BigDecimal("4.50"), viewModel.currentState.toPay)
        assertEquals(null, viewModel.currentState.split)

        // Typed keys: "40" on £4.50 due stops at "4", a selected "4" is replaced; the point of "3.05" is not deleted (305),
        // nor is all of it replaced by a lone point; an emptied field pays what is due.
        val field = OrderScreens.views(payment.requireView()).filterIsInstance<EditText>().single()
        // Keys are typed through the field's input connection, as a soft keyboard sends them.
        val keys = field.onCreateInputConnection(EditorInfo())!!
        keys.commitText("4", 1)
        keys.commitText("0", 1)
        // "40" would exceed the 4.50 due, so the 0 is refused.
        assertEquals("4", field.text.toString())
        keys.setSelection(0, 1)
        keys.commitText("3", 1)
        assertEquals("3", field.text.toString())
        ".05".forEach { keys.commitText("$it", 1) }
        keys.setSelection(2, 2)
        // Deleting the character before index 2, the point of "3.05", is refused, since "305"
        // would exceed 4.50.
        keys.deleteSurroundingText(1, 0)
        assertEquals("3.05", field.text.toString())
        keys.setSelection(0, 4)
        keys.commitText(".", 1)
        // A lone point typed over the whole selection is refused, leaving "3.05".
        assertEquals("3.05", field.text.toString())
        keys.setSelection(4, 4)
        // Deleting all four characters empties the field; pressing Done then pays what is due,
        // 4.50.
        keys.deleteSurroundingText(4, 0)
        keys.performEditorAction(EditorInfo.IME_ACTION_DONE)
        payment.requireView().findViewById<View>(ViewIds.payment_button_cash).performClick()
        waitUntil { viewModel.currentState.order.transactions.size == 3 }
        val stored = OrderScreens.withDatabase { PaymentsTestHost.orders(it).loadOrder(3L) }!!.toOrder()
        // toPlainString keeps each stored scale: 5.00 paid first, then two payments of 4.50.
        assertEquals(listOf("5.00", "4.50", "4.50"), stored.transactions.map { it.paid.toPlainString() })
    }

    private fun openBoard(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Opens today's orders graph on the board.
        OrderScreens.navController(controller.get()).navigate(BoardIds.orders_today_navigation_graph)
        // Waits for the orders' first load so stored orders are on the board.
        waitUntil { controller.get().ordersViewModel.currentState.firstLoadingState == app.base.state.LoadStatus.DONE }
        return controller
    }

    private fun openPayment(activity: MainActivity, order: Order): PaymentFragment {
        // The same order is passed as both arguments.
        OrderScreens.navController(activity).navigate(BoardIds.OrdersTabFragment_to_PaymentsNavigationGraph,
            bundleOf("arg_order" to order, "arg_order_updated" to order))
        waitUntil { OrderScreens.navHost(activity).childFragmentManager.primaryNavigationFragment is PaymentFragment }
        return OrderScreens.navHost(activity).childFragmentManager.primaryNavigationFragment as PaymentFragment
    }

    /** The view in [fragment]'s list that shows [text] (the innermost one), once it is there. */
    private fun row(fragment: androidx.fragment.app.Fragment, text: String): View {
        // Depth-first search that skips views which are not VISIBLE with their children; only leaf
        // views are matched, so the innermost view showing the text is returned.
        fun find(view: View): View? = when {
            view.visibility != View.VISIBLE -> null
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> view.takeIf { text in texts(it) }
        }
        // Waits until the text appears; the second find can still fail if the view disappears in
        // between.
        waitUntil { find(fragment.requireView()) != null }
        return find(fragment.requireView())!!
    }

    /**
     * The jobs in the app's print queue, read through the printer view model's drawer use case:
     * watching the statuses instead would follow them as only the open settings screen does.
     */
    private fun queued(activity: MainActivity) = listOf("cashDrawerUseCase", "basePrintUseCase", "printQueue")
        .fold<String, Any>(activity.printerViewModel) { owner, name -> owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner) }
        .let { (it as PrintQueueDataSource).queue.size }

    private fun pairPrinter(activity: MainActivity, printer: Printer): Printer {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // The printer only counts as paired with Bluetooth on and the device bonded.
        shadowOf(adapter).setEnabled(true)
        shadowOf(adapter).setBondedDevices(setOf(adapter.getRemoteDevice(printer.macAddress)))
        // Observing the settings state lets dispatched settings reach currentState.
        activity.settingsViewModel.state.observeForever { }
        // The printer's statuses are followed as they come, as the settings screen follows them.
        activity.printerViewModel.state.observeForever { }
        val settings = activity.settingsViewModel.currentState.settings
        // Replaces the printers with a map holding only this printer, keyed by its MAC address.
        activity.settingsViewModel.dispatch(SettingsAction.OnSettingsChanged(
            settings.copy(printSettings = settings.printSettings.copy(printers = mapOf(printer.macAddress to printer)))))
        // Waits until the settings change has reached the state.
        waitUntil { activity.settingsViewModel.currentState.settings.printSettings.printers.isNotEmpty() }
        return printer
    }

    /** The receipts [printer] cut: one per copy printed. */
    private fun cuts(printer: Printer): Int {
        val bytes = BluetoothPrinters.received(printer.macAddress)
        // Counts every position where CUT starts in the received bytes; with fewer bytes than CUT
        // the range is empty and the count is 0.
        return (0..bytes.size - CUT.size).count { i -> CUT.indices.all { bytes[i + it] == CUT[it] } }
    }

    private fun waitForStarted(): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var started: Intent? = null
        // nextStartedActivity removes each intent it returns, so polling until one appears takes
        // it.
        waitUntil { started = app.nextStartedActivity; started != null }
        return started!!
    }

    private companion object {
        /**
         * The byte sequence counted by cuts as one cut.
         */
        val CUT = byteArrayOf(0x1D, 0x56, 0x01)
    }
}
