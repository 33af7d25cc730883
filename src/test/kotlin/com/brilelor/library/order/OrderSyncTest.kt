package com.brilelor.library.order

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.NetworkInfo.DetailedState
import android.view.View
import app.base.state.SyncStatus
import app.resources2.SoundResources
import app.settings.AppState
import com.brilelor.base.core.datasource.firestore.model.Change
import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Order.OrderStatus
import com.brilelor.base.core.view.model.Settings.PrintSettings.Printer
import com.brilelor.feature.main.view.MainActivity
import com.brilelor.feature.order.OrderScreens
import com.brilelor.feature.order.OrderScreens.order
import com.brilelor.feature.order.OrderScreens.waitUntil
import com.brilelor.library.database.datasource.database.mapping.toEntity
import com.brilelor.library.order.viewmodel.OrdersAction
import com.brilelor.library.settings.viewmodel.SettingsAction
import com.google.firebase.firestore.FirebaseFirestore
import device.printer.BluetoothPrinters
import device.printer.ShadowPrinterDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * Orders changed on another device: written into the Firestore stand-in as that device would,
 * then synced as the realtime watcher asks the board's view model to.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [RecordingSoundPool::class, ShadowPrinterDevice::class])
class OrderSyncTest {

    @Before
    fun setUp() {
        // The pools outlive a test, so play counts from earlier tests are cleared.
        RecordingSoundPool.pools.clear()
        OrderScreens.signIn()
    }

    @After
    fun tearDown() = OrderScreens.reset()

    @Test
    fun ordersChangedOnAnotherDeviceAreSyncedOntoTheBoard() {
        val activity = OrderScreens.openBoard()
        val remote = order(5, OrderStatus.COLLECT)

        sync(activity, remote)

        assertEquals(listOf(remote.id), activity.ordersViewModel.currentState.collectOrders.map { it.id })
        assertEquals(SyncStatus.SYNCED, activity.ordersViewModel.currentState.syncState)
        val stored = OrderScreens.withDatabase { it.ordersDao().loadOrderById(remote.id) }
        // The stored status is the enum name as text.
        assertEquals("COLLECT", stored!!.orderEntity.status)
    }

    /** Online as the app finds it at its start, a new make order from another device chimes and prints. */
    @Test
    fun aNewMakeOrderFromAnotherDevicePlaysTheChimeAndPrints() {
        val activity = OrderScreens.openBoard()
        // With printOnMakeOrderFromSyncedDevices on, a make order synced from elsewhere is
        // printed.
        val printer = Printer(name = "Kitchen", macAddress = "AA:BB:CC:DD:EE:01", printOnMakeOrderFromSyncedDevices = true)
        OrderScreens.pairPrinters(activity, printer)

        sync(activity, order(6, OrderStatus.MAKE))

        assertEquals(1, RecordingSoundPool.playCount(SoundResources.chime))
        // Printing ends after the sync, so this waits for it rather than asserting at once.
        waitUntil { BluetoothPrinters.received(printer.macAddress).isNotEmpty() }
    }

    /**
     * Another device saves the shop's first order: the realtime watcher MainActivity started syncs
     * it onto the board, though no change was recorded when watching began.
     */
    @Test
    fun theRealtimeWatcherSyncsAnOrderSavedOnAnotherDevice() {
        val firestore = FirebaseFirestore.getInstance()
        val activity = OrderScreens.openBoard()

        // The order is written before the changes document, so it is already in place when the
        // changes document is written.
        firestore.setFromServer("users/${OrderScreens.USER_ID}/orders/8", order(8, OrderStatus.COLLECT, minutesAgo = 0).toEntity())
        firestore.setFromServer("users/${OrderScreens.USER_ID}/changes/orders", Change("other-device", "1"))

        waitUntil { activity.ordersViewModel.currentState.collectOrders.map { it.id } == listOf(8L) }
    }

    /**
     * Wi-Fi joined, then the mobile network dropped: the till is still online, so the offline
     * message stays hidden and an order another till writes meanwhile is synced onto the board.
     */
    @Test
    fun losingOneOfTwoNetworksLeavesTheTillOnline() {
        val activity = OrderScreens.openBoard()
        val connectivityManager = activity.getSystemService(ConnectivityManager::class.java)
        val connection = shadowOf(connectivityManager)
        val mobile = connectivityManager.activeNetwork!!
        // Network id 2, so Wi-Fi is told apart from the mobile network.
        val wifi = ShadowNetwork.newInstance(2)
        val wifiInfo = ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        connection.addNetwork(wifi, wifiInfo)
        connection.setActiveNetworkInfo(wifiInfo)
        // Callbacks hear of Wi-Fi before mobile is lost, so the till is never left with no known
        // network.
        connection.networkCallbacks.forEach { it.onAvailable(wifi) }
        connection.removeNetwork(mobile)
        connection.networkCallbacks.forEach { it.onLost(mobile) }

        val firestore = FirebaseFirestore.getInstance()
        firestore.setFromServer("users/${OrderScreens.USER_ID}/orders/74", order(74, OrderStatus.COLLECT, minutesAgo = 0).toEntity())
        firestore.setFromServer("users/${OrderScreens.USER_ID}/changes/orders", Change("other-device", "1"))

        waitUntil { activity.ordersViewModel.currentState.collectOrders.map { it.id } == listOf(74L) }
        // The offline message must stay hidden after mobile's onLost.
        assertEquals(View.GONE, activity.findViewById<View>(app.resources3.ResourceIds.main_activity_offline_message).visibility)
    }

    /**
     * Left (finished) and opened again, then rotated: only the live activity's realtime
     * watcher listens, so a new make order from another device chimes once and prints once per
     * printer.
     */
    @Test
    fun afterLeavingReopeningAndRotatingARemoteOrderChimesAndPrintsOnce() {
        // The first activity opens the board, finishes and is destroyed, so its watcher must no
        // longer hear changes.
        val left = Robolectric.buildActivity(MainActivity::class.java)
        OrderScreens.openBoard(left).finish()
        left.pause().stop().destroy()
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        OrderScreens.openBoard(controller)
        // Recreating stands for a rotation. get() returns the new activity, the one that must
        // still listen.
        val activity = controller.recreate().get()
        // Each MAC address doubles as the printer's name.
        val printers = listOf("AA:BB:CC:DD:EE:01", "AA:BB:CC:DD:EE:02").map { Printer(name = it, macAddress = it, printOnMakeOrderFromSyncedDevices = true) }
        OrderScreens.pairPrinters(activity, *printers.toTypedArray())

        val firestore = FirebaseFirestore.getInstance()
        firestore.setFromServer("users/${OrderScreens.USER_ID}/orders/62", order(62, OrderStatus.MAKE, minutesAgo = 0).toEntity())
        firestore.setFromServer("users/${OrderScreens.USER_ID}/changes/orders", Change("other-device", "1"))

        // This waits for at least one connection per printer. The exact counts are checked only
        // afterwards, so a second connection would show as 2.
        waitUntil { activity.ordersViewModel.currentState.makeOrders.any { it.id == 62L } && printers.all { BluetoothPrinters.connections(it.macAddress) > 0 } }
        assertEquals(1, RecordingSoundPool.playCount(SoundResources.chime))
        assertEquals(listOf(1, 1), printers.map { BluetoothPrinters.connections(it.macAddress) })
    }

    /**
     * Only new make orders chime, once per sync however many arrive, and only when known to be
     * online with the setting on.
     */
    @Test
    fun onlyNewMakeOrdersChimeWhenOnlineWithTheSettingOn() {
        // Order 1 is stored first, so syncing it later is a change, not a new make order.
        OrderScreens.store(order(1, OrderStatus.MAKE))
        AppState.networkState.value = true
        val activity = OrderScreens.openBoard()

        // An updated make order (quantity 3), a collect order and a done order: none is a new make
        // order, so nothing chimes.
        sync(activity, order(1, OrderStatus.MAKE, quantity = 3), order(2, OrderStatus.COLLECT), order(3, OrderStatus.DONE))
        assertEquals(0, RecordingSoundPool.playCount(SoundResources.chime))

        // Not yet known to be online: the sync goes through, but nothing chimes.
        AppState.networkState.value = null
        sync(activity, order(4, OrderStatus.MAKE))
        assertEquals(0, RecordingSoundPool.playCount(SoundResources.chime))

        AppState.networkState.value = true
        val settings = activity.settingsViewModel.currentState.settings
        activity.settingsViewModel.dispatch(SettingsAction.OnSettingsChanged(
            settings.copy(orderSettings = settings.orderSettings.copy(soundOnMakeOrderFromSyncedDevices = false))))
        // The setting must be off in the state before the sync, or the sync could still see it on.
        waitUntil { !activity.settingsViewModel.currentState.settings.orderSettings.soundOnMakeOrderFromSyncedDevices }
        sync(activity, order(5, OrderStatus.MAKE))
        assertEquals(0, RecordingSoundPool.playCount(SoundResources.chime))

        // Restores the settings as they were, with sound back on.
        activity.settingsViewModel.dispatch(SettingsAction.OnSettingsChanged(settings))
        waitUntil { activity.settingsViewModel.currentState.settings.orderSettings.soundOnMakeOrderFromSyncedDevices }
        sync(activity, order(6, OrderStatus.MAKE), order(7, OrderStatus.MAKE))
        // Two new make orders in one sync chime once.
        assertEquals(1, RecordingSoundPool.playCount(SoundResources.chime))
    }

    /**
     * Writes [orders] as another device does (each newer than the last sync), syncs, and waits
     * until the board has reloaded with them.
     */
    private fun sync(activity: MainActivity, vararg orders: Order) {
        val firestore = FirebaseFirestore.getInstance()
        orders.forEach { order ->
            val updated = order.copy(timestamps = order.timestamps.copy(updated = AppState.now))
            firestore.setFromServer("users/${OrderScreens.USER_ID}/orders/${order.id}", updated.toEntity())
        }
        val viewModel = activity.ordersViewModel
        viewModel.dispatch(OrdersAction.SyncOrders)
        waitUntil {
            val state = viewModel.currentState
            val shown = state.makeOrders + state.collectOrders + state.doneOrdersInLast24Hours
            // Item counts are compared too. A changed order (order 1 going to quantity 3) counts
            // only once its new basket is shown.
            state.syncState == SyncStatus.SYNCED && orders.all { order -> shown.any { it.id == order.id && it.basket.itemCount == order.basket.itemCount } }
        }
    }
}
