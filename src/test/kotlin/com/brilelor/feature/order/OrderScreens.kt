package com.brilelor.feature.order

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.base.state.LoadStatus
import app.settings.AppState
import com.brilelor.base.core.view.model.Basket
import com.brilelor.base.core.view.model.Menu2
import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Order.OrderStatus
import com.brilelor.base.core.view.model.Settings.BusinessSettings.PaymentType
import com.brilelor.feature.main.view.MainActivity
import com.brilelor.feature.order.list.view.OrdersTabFragment
import com.brilelor.base.core.view.model.Settings
import com.brilelor.library.settings.datasource.preference.SettingsPreferences
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.firebase.functions.FirebaseFunctions
import com.brilelor.library.database.datasource.database.Database
import com.brilelor.library.database.datasource.database.mapping.toEntity
import com.brilelor.library.database.datasource.database.provider.DatabaseModule
import com.brilelor.library.settings.datasource.preference.SyncPreferences
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import java.math.BigDecimal
import java.util.Currency
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * What the order tests share: the app started on the order board through the real nav graph,
 * orders written into the app's database file before it opens, and waiting for the app's
 * background work (database and cloud calls run off the main thread).
 */
object OrderScreens {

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
        val time = AppState.now.minusMinutes(minutesAgo)
        val basket = Basket(id = id + 1000, items = if (manual) emptyList() else listOf(Basket.BasketItem(id = id + 2000, menuItem = burger, quantity = quantity)))
        val transactions = if (paid) setOf(Order.Transaction(id + 3000, time, null, Currency.getInstance("GBP"), PaymentType.CASH, basket.total)) else emptySet()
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

    /**
     * Starts the app signed in, with stored settings and a subscription paid by the test's own
     * call, and runs it (its clock moving on) through onboarding to the order board.
     */
    fun startSignedInAndPaid(): MainActivity {
        signIn()
        SettingsPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("com.brilelor.base.core", Context.MODE_PRIVATE))
            .settings = Settings()
        val now = System.currentTimeMillis()
        BillingClient.Store.addProduct(SkuDetails("""{"productId":"orderun_sku_1","type":"subs","price":"£9.99","title":"Plan"}"""))
        BillingClient.Store.addPurchase(Purchase("orderun_sku_1", "token-1"))
        FirebaseFunctions.getInstance().register("verifySubscription") {
            mapOf(
                "orderId" to "GPA.1", "autoRenewing" to true, "acknowledgementState" to 1, "paymentState" to 1,
                "currentTimeMillis" to now, "expiryTimeMillis" to (now + 86_400_000L).toString(),
            )
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 15_000
        while (navHost(activity).childFragmentManager.primaryNavigationFragment !is OrdersTabFragment) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for the order board")
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        return activity
    }

    /** Undoes [startSignedInAndPaid]'s subscription and the other process-wide state. */
    fun resetPaid() {
        BillingClient.Store.clear()
        FirebaseFunctions.getInstance().register("verifySubscription") { emptyMap<String, Any?>() }
        reset()
    }

    /** Leaves the process-wide stand-ins and app state as a fresh start finds them. */
    fun reset() {
        FirebaseFirestore.getInstance().clear()
        FirebaseAuth.getInstance().signOut()
        AppState.networkState.value = null
        AppState.timeDeltaNanos = 0
    }

    /** Writes orders into the app's database file, as an earlier run of the app would have. */
    fun store(vararg orders: Order) = withDatabase { database ->
        orders.forEach { database.ordersDao().insertOrderWithDetails(it.toEntity()) }
    }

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

    /** Starts the app and goes to the order board, as onboarding does, once the board has loaded. */
    fun openBoard(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        navController(activity).navigate(app.res2.ViewIds.orders_today_navigation_graph)
        waitUntil { activity.ordersViewModel.currentState.firstLoadingState == LoadStatus.DONE }
        return activity
    }

    fun navHost(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(app.resources3.ResourceIds.nav_host) as NavHostFragment

    fun navController(activity: MainActivity): NavController = navHost(activity).navController

    /** Runs the main thread's work until [condition] holds; fails after [timeoutMillis]. */
    fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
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
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
