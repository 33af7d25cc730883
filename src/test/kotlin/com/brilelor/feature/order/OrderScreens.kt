package com.brilelor.feature.order

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.base.state.LoadStatus
import app.settings.AppState
import com.brilelor.base.core.view.model.Basket
import com.brilelor.base.core.view.model.Menu2
import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Order.OrderStatus
import com.brilelor.base.core.view.model.Settings
import com.brilelor.base.core.view.model.Settings.PrintSettings.Printer
import com.brilelor.base.core.view.model.Settings.BusinessSettings.PaymentType
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.brilelor.feature.main.view.MainActivity
import com.brilelor.feature.order.list.view.OrdersTabFragment
import com.brilelor.feature.order.select.view.OrderCreateFragment
import com.brilelor.feature.order.select.view.OrderSelectTabFragment
import com.brilelor.library.settings.datasource.preference.SettingsPreferences
import com.google.firebase.functions.FirebaseFunctions
import com.brilelor.library.database.datasource.database.Database
import com.brilelor.library.database.datasource.database.mapping.toEntity
import com.brilelor.library.database.datasource.database.provider.DatabaseModule
import com.brilelor.library.settings.datasource.preference.SyncPreferences
import com.brilelor.library.settings.viewmodel.SettingsAction
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import device.printer.BluetoothPrinters
import java.math.BigDecimal
import java.util.Currency
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * What the order tests share: the app started on the order board through the real nav graph,
 * orders written into the app's database file before it opens, and waiting for the app's
 * background work (database and cloud calls run off the main thread).
 */
object OrderScreens {

    /**
     * The user id that signIn() signs in with.
     */
    const val USER_ID = "shop-1"

    val burger = Menu2.Item(id = 11, categoryId = 1, name = "Burger", description = "", price = BigDecimal("6.50"),
        stock = 10, orderPosition = 0, labels = emptyList(), options = emptyList())

    val fries = Menu2.Item(id = 12, categoryId = 1, name = "Fries", description = "", price = BigDecimal("2.00"),
        stock = -1, orderPosition = 1, labels = emptyList(), options = emptyList())

    /**
     * An order of [quantity] burgers (or a manual one, without items) that entered [status]
     * [minutesAgo] minutes ago; paid in cash when [paid].
     */
    fun order(
        id: Long,
        status: OrderStatus,
        minutesAgo: Long = 1,
        paid: Boolean = false,
        quantity: Int = 2,
        manual: Boolean = false,
    ): Order {
        // Times count back from AppState.now, the app's clock, not the system clock.
        val time = AppState.now.minusMinutes(minutesAgo)
        // Basket, item and transaction ids are the order id plus 1000, 2000 and 3000, so orders
        // with ids under 1000 share none: order 8 gets basket 1008, item 2008 and transaction
        // 3008.
        val basket = Basket(id = id + 1000, items = if (manual) emptyList() else listOf(Basket.BasketItem(id = id + 2000, menuItem = burger, quantity = quantity)))
        // A paid order has one cash payment in GBP for the whole basket: 2 burgers at 6.50 pay
        // 13.00.
        val transactions = if (paid) setOf(Order.Transaction(id + 3000, time, null, Currency.getInstance("GBP"), PaymentType.CASH, basket.total)) else emptySet()
        // Only the timestamp of the current status is set, and created is one minute earlier:
        // minutesAgo = 5 gives updated 5 and created 6 minutes ago.
        return Order(
            id = id, displayId = "$id", status = status, basket = basket, transactions = transactions,
            timestamps = Order.Timestamps(
                updated = time, created = time.minusMinutes(1),
                make = time.takeIf { status == OrderStatus.MAKE },
                collect = time.takeIf { status == OrderStatus.COLLECT },
                done = time.takeIf { status == OrderStatus.DONE },
            ),
        )
    }

    fun signIn() = FirebaseAuth.getInstance().signIn(FirebaseUser(USER_ID))

    /** Leaves the process-wide stand-ins and app state as a fresh start finds them. */
    fun reset() {
        // Each of these is process-wide and outlives the test, so tests call reset() after they
        // run.
        FirebaseFirestore.getInstance().clear()
        FirebaseAuth.getInstance().signOut()
        BillingClient.Store.clear()
        // Puts back the empty verifySubscription answer, replacing the paid one that startPaid
        // registers.
        FirebaseFunctions.getInstance().register("verifySubscription") { emptyMap<String, Any?>() }
        BluetoothPrinters.reset()
        AppState.networkState.value = null
        AppState.timeDeltaNanos = 0
    }

    /** Writes orders into the app's database file, as an earlier run of the app would have. */
    fun store(vararg orders: Order) = withDatabase { database ->
        orders.forEach { database.ordersDao().insertOrderWithDetails(it.toEntity()) }
    }

    /**
     * Opens the app's own database with the same preferences file, so writes land where the
     * activity will read them. runBlocking finishes the block before close, and finally closes the
     * database even when the block throws.
     */
    fun <T> withDatabase(block: suspend (Database) -> T): T {
        val context = RuntimeEnvironment.getApplication()
        val preferences = SyncPreferences(context.getSharedPreferences("com.brilelor.base.core", Context.MODE_PRIVATE))
        val database = DatabaseModule().createDatabase(context, preferences)
        return try {
            runBlocking { block(database) }
        } finally {
            database.close()
        }
    }

    /** Starts the app ([controller]'s) and goes to the order board, as onboarding does, once the board has loaded. */
    fun openBoard(controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java)): MainActivity {
        // setup() takes the activity to resumed before navigating. The board counts as open only
        // once its first load is DONE.
        val activity = controller.setup().get()
        navController(activity).navigate(app.res2.ViewIds.orders_today_navigation_graph)
        waitUntil { activity.ordersViewModel.currentState.firstLoadingState == LoadStatus.DONE }
        return activity
    }

    /**
     * Starts the app signed in, with stored settings (unless not [settingsStored]) and a paid
     * subscription (set by this call, a test's own), and waits until [reached] holds: by default
     * until onboarding has reached the order board.
     */
    fun startPaid(
        settingsStored: Boolean = true,
        reached: (MainActivity) -> Boolean = { navHost(it).childFragmentManager.primaryNavigationFragment is OrdersTabFragment },
    ): MainActivity {
        // Signing in and storing settings come before the activity is built, so its start sees
        // both.
        signIn()
        if (settingsStored) {
            SettingsPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("com.brilelor.base.core", Context.MODE_PRIVATE))
                .settings = Settings()
        }
        // One clock reading serves both times. Expiry is now + 86,400,000 ms, one day later, so
        // the subscription stays valid for the whole test.
        val now = System.currentTimeMillis()
        BillingClient.Store.addProduct(SkuDetails("""{"productId":"orderun_sku_1","type":"subs","price":"£9.99","title":"Plan"}"""))
        BillingClient.Store.addPurchase(Purchase("orderun_sku_1", "token-1"))
        // Replaces any earlier verifySubscription answer until reset() registers the empty one
        // again.
        FirebaseFunctions.getInstance().register("verifySubscription") {
            mapOf(
                "orderId" to "GPA.1", "autoRenewing" to true, "acknowledgementState" to 1, "paymentState" to 1,
                "currentTimeMillis" to now, "expiryTimeMillis" to (now + 86_400_000L).toString(),
            )
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The sync page waits 300 ms before it syncs, so the main looper's clock is moved on.
        waitUntil(20_000) {
            // At 50 ms per pass, the 300 ms wait takes six passes. The 20 s timeout leaves room
            // for the syncs themselves.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            reached(activity)
        }
        return activity
    }

    /** Pairs [printers] with the Bluetooth adapter and saves them in the app's settings. */
    fun pairPrinters(activity: MainActivity, vararg printers: Printer) {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // Turns the adapter on and bonds one device per printer MAC address.
        shadowOf(adapter).setEnabled(true)
        shadowOf(adapter).setBondedDevices(printers.map { adapter.getRemoteDevice(it.macAddress) }.toSet())
        // Keeps the state observed for the rest of the test, since this observer is never removed.
        activity.settingsViewModel.state.observeForever { }
        val settings = activity.settingsViewModel.currentState.settings
        // Printers are keyed by MAC address. Of two printers with the same one, the last is kept.
        val saved = printers.associateBy { it.macAddress }
        activity.settingsViewModel.dispatch(
            SettingsAction.OnSettingsChanged(settings.copy(printSettings = settings.printSettings.copy(printers = saved)))
        )
        // Waits until the state holds exactly these printers.
        waitUntil { activity.settingsViewModel.currentState.settings.printSettings.printers == saved }
    }

    fun navHost(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(app.resources3.ResourceIds.nav_host) as NavHostFragment

    fun navController(activity: MainActivity): NavController = navHost(activity).navController

    /** The screen the nav host shows. */
    fun screen(activity: MainActivity): Fragment = navHost(activity).childFragmentManager.primaryNavigationFragment!!

    /** The tab at [position] of the order's tabs (0: menu, 1: basket), once its view is made. */
    fun tabOrNull(activity: MainActivity, position: Int) = screen(activity).childFragmentManager.findFragmentByTag("f$position")

    /**
     * ViewPager2's FragmentStateAdapter tags pages "f" plus the item id, which is the position
     * unless overridden. The view can come later than the fragment, hence the wait.
     */
    fun tab(activity: MainActivity, position: Int): Fragment {
        waitUntil { tabOrNull(activity, position)?.view != null }
        return tabOrNull(activity, position)!!
    }

    /** The rows shown by the first list of [fragment]. */
    fun rows(fragment: Fragment): List<View> = views(fragment.requireView()).filterIsInstance<RecyclerView>().first().let { list ->
        (0 until list.childCount).map(list::getChildAt)
    }

    /** The order card on the board's [tab] that shows [name], once it is there. */
    fun card(tab: Fragment, name: String): View {
        // Waits first, because rows are only the list's laid-out children and appear after its
        // data loads.
        waitUntil { rows(tab).any { name in texts(it) } }
        return rows(tab).first { name in texts(it) }
    }

    /** From the order board, a new take-away order's menu tab. */
    fun openOrderMenu(activity: MainActivity): Fragment {
        screen(activity).requireView().findViewById<View>(app.res2.ViewIds.orders_tab_create_order_button).performClick()
        // The create screen must show its rows before "Take away" can be clicked.
        waitUntil { screen(activity) is OrderCreateFragment && rows(screen(activity)).isNotEmpty() }
        rows(screen(activity)).first { "Take away" in texts(it) }.performClick()
        waitUntil { screen(activity) is OrderSelectTabFragment }
        return tab(activity, 0).also { menu -> waitUntil { rows(menu).isNotEmpty() } }
    }

    /** Runs the main thread's work until [condition] holds; fails after [timeoutMillis]. */
    fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        // Each pass idles the main looper before checking, so work posted from background threads
        // is seen. The timeout is checked after the condition, so a condition that holds on the
        // last pass still passes. The sleep lets background work run.
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting")
            Thread.sleep(10)
        }
    }

    /** The texts shown in [view] and below it. */
    fun texts(view: View): List<String> = when {
        // A view that is not visible hides its whole subtree, and blank texts are dropped.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** [view] and every view below it. */
    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
