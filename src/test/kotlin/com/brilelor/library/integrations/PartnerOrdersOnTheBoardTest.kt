package com.brilelor.library.integrations

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.base.state.SyncStatus
import app.res2.ViewIds
import app.resources.layout.ViewIds as PaymentIds
import app.settings.AppState
import app.settings.Environment
import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Order.OrderType
import com.brilelor.base.core.view.model.Settings
import com.brilelor.base.core.view.model.Settings.PrintSettings.Printer
import com.brilelor.feature.main.view.MainActivity
import com.brilelor.feature.order.OrderScreens
import com.brilelor.feature.order.OrderScreens.texts
import com.brilelor.feature.order.OrderScreens.waitUntil
import com.brilelor.feature.order.list.view.OrdersTabFragment
import com.brilelor.feature.payments.view.PaymentFragment
import com.brilelor.library.integrations.model.OrderJalravoDto
import com.brilelor.library.integrations.viewmodel.JalravoOrderEvent
import com.brilelor.library.settings.viewmodel.SettingsAction
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import device.printer.BluetoothPrinters
import device.printer.ShadowPrinterDevice
import java.math.BigDecimal
import net.jalravo.partner.JalravoPartnerServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The delivery partner's orders through the app as it is joined: written to Firestore by the
 * partner's side, taken onto the order board, and moved on there.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowPrinterDevice::class])
class PartnerOrdersOnTheBoardTest {

    private val partner = JalravoPartnerServer(Environment.instance.environment.urls.jalravo, lifetimeMillis = 60_000)
    private val kitchen = Printer(name = "Kitchen", macAddress = "AA:BB:CC:DD:EE:01")

    @Before
    fun start() {
        partner.start()
        OrderScreens.signIn()
    }

    @After
    fun stop() {
        partner.stop()
        OrderScreens.reset()
    }

    /** The partner's side writes the order and touches the change marker the app watches. */
    private fun partnerPlaces(id: String, displayId: String, cashDue: Long = 0, items: List<OrderJalravoDto.Order.Item> = listOf(item("12", 250, 2))) {
        // The partner learns the id before the Firestore write, so it knows the order when the app
        // tells it.
        partner.placeOrder(id)
        // With the default items, 2 x 250 pence gives a price of 5.00.
        val order = OrderJalravoDto.Order(id = id, display_id = displayId, cash_due = OrderJalravoDto.Order.Price(cashDue, "GBP"), items = items)
        FirebaseFirestore.getInstance().setFromServer("users/${OrderScreens.USER_ID}/jalravo/$id", OrderJalravoDto(event = "new_order", order = order))
    }

    /** The board, its partner sync's state watched (as the onboarding page does), the kitchen printer paired. */
    private fun openBoardWithTheKitchenPrinter(): MainActivity {
        val activity = OrderScreens.openBoard()
        activity.integrationsViewModel.state.observe(activity) {}
        OrderScreens.pairPrinters(activity, kitchen)
        return activity
    }

    /** Asks the activity's partner sync to run, as a change from the partner's side does, and answers how it ended. */
    private fun sync(activity: MainActivity): SyncStatus {
        activity.integrationsViewModel.dispatch(JalravoOrderEvent.Empty)
        // Only a finished sync, SYNCED or ERROR, ends the wait.
        waitUntil { activity.integrationsViewModel.currentState.jalravoSyncState.let { it == SyncStatus.SYNCED || it == SyncStatus.ERROR } }
        return activity.integrationsViewModel.currentState.jalravoSyncState
    }

    private fun item(posId: String, pence: Long, quantity: Int = 1) = OrderJalravoDto.Order.Item(posId, OrderJalravoDto.Order.Price(pence, "GBP"), quantity)

    /**
     * Two syncs, each taking several orders, all in one instant (AppState's clock, instrumented,
     * reads Robolectric's clock, which stands still here): each order keeps its own lines, price
     * and payment, as no id is handed out twice.
     */
    @Test
    @Config(instrumentedPackages = ["app.settings"])
    fun ordersTakenInOneInstantKeepTheirOwnLinesPriceAndPayment() {
        val activity = OrderScreens.openBoard()
        activity.integrationsViewModel.state.observe(activity) {}
        // Waits on the total of make orders, not on this sync's share.
        val sync = { orders: Int ->
            activity.integrationsViewModel.dispatch(JalravoOrderEvent.Empty)
            waitUntil { activity.ordersViewModel.currentState.makeOrders.size == orders }
        }
        // 50 lines at 2.50 = 125.00; no cash due, so 125.00 paid.
        partnerPlaces("gb:301", "J301", items = List(50) { item("12", 250) })
        // 2.90 + 2.50 = 5.40, all of it cash due, so nothing is paid yet.
        partnerPlaces("gb:302", "J302", cashDue = 540, items = listOf(item("999", 290), item("31", 250)))
        sync(2)
        // 125.00 less 2.50 cash due leaves 122.50 paid.
        partnerPlaces("gb:303", "J303", cashDue = 250, items = List(50) { item("12", 250) })
        partnerPlaces("gb:304", "J304")
        sync(4)

        // Sorted by display id, so the lists below read J301 to J304.
        val orders = activity.ordersViewModel.currentState.makeOrders.associateBy { it.displayId }.toSortedMap()
        assertEquals(mapOf("J301" to 50, "J302" to 2, "J303" to 50, "J304" to 1), orders.mapValues { it.value.basket.items.size })
        assertEquals(listOf("125.00", "5.40", "125.00", "5.00"), orders.values.map { it.price.toPlainString() })
        // A sum over no transactions is BigDecimal.ZERO, whose plain text is "0".
        assertEquals(listOf("125.00", "0", "122.50", "5.00"), orders.values.map { it.transactions.sumOf { it.paid }.toPlainString() })
    }

    @Test
    fun aPartnerOrderIsTakenOntoTheBoardAndAcknowledged() {
        val activity = openBoardWithTheKitchenPrinter()
        partnerPlaces("gb:7", "J7")

        activity.integrationsViewModel.dispatch(JalravoOrderEvent.Empty)

        waitUntil { activity.ordersViewModel.currentState.makeOrders.any { it.externalId == "gb:7" } }
        // The only order on the board.
        val order = activity.ordersViewModel.currentState.makeOrders.single()
        assertEquals(OrderType.JALRAVO_PICK_UP, order.type)
        assertEquals(BigDecimal("5.00"), order.price)
        // Told once that the order was taken.
        assertEquals(listOf("gb:7" to "succeeded"), partner.syncStatuses().map { it.orderId to it.value })
        // Taken orders are printed as make tickets made here.
        waitUntil { BluetoothPrinters.received(kitchen.macAddress).isNotEmpty() }
        val stored = FirebaseFirestore.getInstance().collection("users/${OrderScreens.USER_ID}/orders").document("${order.id}")
        // Stored under the order's own id, not the partner's.
        waitUntil { stored.get().result.exists() }
        // Taken once: a second sync finds nothing new.
        assertEquals(SyncStatus.SYNCED, sync(activity))
        assertEquals(1, activity.ordersViewModel.currentState.makeOrders.size)
        assertEquals(1, partner.syncStatuses().size)
    }

    /**
     * An order the partner cannot be told of is not taken; the next sync, with the partner answering
     * again, takes it once, prints it and tells the partner.
     */
    @Test
    fun anOrderThePartnerCouldNotBeToldOfIsTakenOnceByTheNextSync() {
        val activity = openBoardWithTheKitchenPrinter()
        // Reads the make orders from the database, not from the board.
        val syncTaken = {
            sync(activity)
            OrderScreens.withDatabase { it.ordersDao().loadMakeOrders() }.map { it.orderEntity.externalId }
        }
        partnerPlaces("gb:5", "J5")
        partner.stop()
        // Not taken while the partner cannot be reached.
        assertEquals(emptyList<String>(), syncTaken())

        partner.start()
        // Taken exactly once.
        assertEquals(listOf("gb:5"), syncTaken())
        waitUntil { BluetoothPrinters.received(kitchen.macAddress).isNotEmpty() }
        assertEquals(listOf("gb:5" to "succeeded"), partner.syncStatuses().map { it.orderId to it.value })
    }

    @Test
    fun onlyTheDeviceNamedForThePartnerTakesItsOrdersAndASignedOutSyncFails() {
        val activity = OrderScreens.openBoard()
        activity.integrationsViewModel.state.observe(activity) {}
        activity.settingsViewModel.state.observe(activity) {}
        partnerPlaces("gb:9", "J9")
        val name = { instanceId: String ->
            val settings = activity.settingsViewModel.currentState.settings
            activity.settingsViewModel.dispatch(SettingsAction.OnSettingsChanged(settings.copy(integrationSettings = Settings.IntegrationSettings(instanceId))))
            waitUntil { activity.settingsViewModel.currentState.settings.integrationSettings.jalravoInstanceId == instanceId }
        }

        // Another device takes the partner's orders: this one leaves them.
        name("another-device")
        // The sync still counts as SYNCED though it took nothing.
        assertEquals(SyncStatus.SYNCED, sync(activity))
        assertEquals(emptyList<JalravoPartnerServer.Update>(), partner.syncStatuses())
        assertEquals(emptyList<Order>(), activity.ordersViewModel.currentState.makeOrders)

        // This device's own instance id.
        name(AppState.instanceId())
        assertEquals(SyncStatus.SYNCED, sync(activity))
        waitUntil { activity.ordersViewModel.currentState.makeOrders.map { it.externalId } == listOf("gb:9") }

        FirebaseAuth.getInstance().signOut()
        // Signed out, the sync ends in ERROR.
        assertEquals(SyncStatus.ERROR, sync(activity))
    }

    /**
     * From the start (paid by this test's own call), the sync page takes the partner's order onto the board; the
     * cash it leaves due is taken on the payment screen, which completes it.
     */
    @Test
    fun aPartnerOrderReachesTheBoardAndThePartnerHearsEachStageAsItMovesToDone() {
        // Placed before the app starts, so the first sync takes it.
        partnerPlaces("gb:8", "J8", cashDue = 250)
        val activity = OrderScreens.startPaid()
        waitUntil { activity.ordersViewModel.currentState.makeOrders.any { it.externalId == "gb:8" } }

        val board = OrderScreens.navHost(activity).childFragmentManager.primaryNavigationFragment as OrdersTabFragment
        val pager = board.requireView().findViewById<ViewPager2>(ViewIds.orders_tab_view_pager)
        // ViewPager2 tags each page's fragment "f" plus its item id, which by default is its
        // position.
        val row = { tab: Int ->
            pager.currentItem = tab
            val list = { board.childFragmentManager.findFragmentByTag("f$tab")?.view?.findViewById<RecyclerView>(ViewIds.order_list_recycler_view) }
            waitUntil { list()?.let { it.childCount == 1 } == true }
            list()!!.getChildAt(0)
        }
        assertEquals(listOf("Jalravo", "Order #J8"), texts(row(0)).take(2))
        row(0).findViewById<View>(ViewIds.item_order_row_next_button).performClick()
        waitUntil { activity.ordersViewModel.currentState.collectOrders.any { it.externalId == "gb:8" } }
        // From the collect tab, next opens payment because cash is still due.
        row(1).findViewById<View>(ViewIds.item_order_row_next_button).performClick()
        waitUntil { OrderScreens.screen(activity) is PaymentFragment }
        val payment = OrderScreens.screen(activity).requireView()
        payment.findViewById<View>(PaymentIds.payment_button_cash).performClick()
        val complete = { OrderScreens.views(payment).lastOrNull { texts(it) == listOf("Complete order") } }
        waitUntil { complete() != null }
        complete()!!.performClick()

        // One stage per move, three in all, in order.
        waitUntil { partner.prepStages().size == 3 }
        assertEquals(listOf("gb:8" to "succeeded"), partner.syncStatuses().map { it.orderId to it.value })
        assertEquals(listOf("in_kitchen", "ready_for_collection", "collected"), partner.prepStages().map { it.value })
        // The completed order lands among the orders done in the last 24 hours.
        waitUntil { activity.ordersViewModel.currentState.doneOrdersInLast24Hours.any { it.externalId == "gb:8" } }
    }
}
