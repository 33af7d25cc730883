/*
 * Checks the order history screen reached from the board's settings sheet. Of five stored orders,
 * only the four done ones are listed, newest first, each with a payment label drawn from its
 * transactions. Tapping a row opens that order's screen with the order as its argument. The done
 * orders are stored out of order, so the screen's sorting is what puts them in place.
 */
package com.brilelor.feature.order.history

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.res2.ViewIds
import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Order.OrderStatus
import com.brilelor.feature.order.OrderScreens
import com.brilelor.feature.order.OrderScreens.order
import com.brilelor.feature.order.OrderScreens.texts
import com.brilelor.feature.order.OrderScreens.waitUntil
import com.brilelor.feature.order.history.view.OrderHistoryFragment
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The tall window leaves room for all four rows, so RecyclerView attaches them all and childCount
 * can reach 4.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h1280dp")
class OrderHistoryTest {

    @After
    fun tearDown() = OrderScreens.reset()

    @Test
    fun historyListsEveryDoneOrderNewestFirstWithItsPaymentAndOpensIt() {
        val paid = order(1, OrderStatus.DONE, minutesAgo = 5, paid = true)
        // Each transaction's refunded amount equals what was paid, which is a full refund.
        val refunded = order(2, OrderStatus.DONE, minutesAgo = 60, paid = true).let { order ->
            order.copy(transactions = order.transactions.map { it.copy(refunded = it.paid) }.toSet())
        }
        // Only 1.00 of what was paid is refunded, which is a partial refund.
        val partlyRefunded = order(3, OrderStatus.DONE, minutesAgo = 120, paid = true).let { order ->
            order.copy(transactions = order.transactions.map { it.copy(refunded = BigDecimal("1.00")) }.toSet())
        }
        // Three days old and still listed, so the history is not cut to the last 24 hours.
        val unpaid = order(4, OrderStatus.DONE, minutesAgo = 3 * 24 * 60)
        // Order 5 is still in MAKE, so the history leaves it out.
        OrderScreens.store(unpaid, partlyRefunded, paid, refunded, order(5, OrderStatus.MAKE))
        val activity = OrderScreens.openBoard()
        val navController = OrderScreens.navController(activity)
        navController.navigate(ViewIds.OrdersTabFragment_to_SettingsBottomSheetGraph)
        navController.navigate(ViewIds.SettingsBottomSheetDialog_to_OrderHistoryNavigationGraph)
        // Navigation settles asynchronously, so the history fragment is read only once it is the
        // nav host's primary fragment.
        waitUntil { OrderScreens.navHost(activity).childFragmentManager.primaryNavigationFragment is OrderHistoryFragment }
        val history = OrderScreens.navHost(activity).childFragmentManager.primaryNavigationFragment as OrderHistoryFragment
        val list = history.requireView().findViewById<RecyclerView>(ViewIds.order_history_recycler_view)

        waitUntil { list.childCount == 4 }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // The second text of each row is its order label; ages of 5, 60 and 120 minutes and three
        // days give ids 1 to 4 in that order.
        assertEquals(listOf("Order #1", "Order #2", "Order #3", "Order #4"), rows.map { texts(it)[1] })
        assertEquals(listOf("PAID", "FULL REFUND", "PARTIAL REFUND", "UNPAID"),
            rows.map { it.findViewById<android.widget.TextView>(ViewIds.item_order_history_row_payment_status).text.toString() })
        assertEquals("2 items", rows[0].findViewById<android.widget.TextView>(ViewIds.item_order_history_row_quantity).text.toString())

        rows[3].performClick()
        waitUntil { navController.currentDestination?.parent?.id == ViewIds.order_select_navigation_graph }
        assertEquals(unpaid.id, navController.currentBackStackEntry!!.arguments!!.getParcelable<Order>("arg_order")!!.id)
    }
}
