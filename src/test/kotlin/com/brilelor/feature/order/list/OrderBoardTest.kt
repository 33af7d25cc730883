/*
 * Drives the order board in MainActivity under Robolectric. Orders stored on the device or written
 * to Firestore appear under their status tabs, and card buttons move orders between make, collect
 * and done. An unpaid order's next button opens payment, and the more button's sheet leads to four
 * screens. Helpers find the board as the nav host's primary fragment and each tab page by its
 * ViewPager2 tag. A page's fragment exists only once the pager has moved to it, so tests set the
 * current item and then wait for the page. Each step that depends on loading or navigation goes
 * through waitUntil.
 */
package com.brilelor.feature.order.list

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.settings.AppState
import app.res2.ViewIds
import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Order.OrderStatus
import com.brilelor.feature.main.view.MainActivity
import com.brilelor.feature.order.OrderScreens
import com.brilelor.feature.order.OrderScreens.card
import com.brilelor.feature.order.OrderScreens.order
import com.brilelor.feature.order.OrderScreens.texts
import com.brilelor.feature.order.OrderScreens.waitUntil
import com.brilelor.feature.order.history.view.OrderHistoryFragment
import com.brilelor.feature.order.list.view.OrdersTabFragment
import com.brilelor.library.database.datasource.database.mapping.toEntity
import com.brilelor.feature.order.list.view.SettingsBottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderBoardTest {

    @After
    fun tearDown() = OrderScreens.reset()

    /**
     * From the start, signed in and paid by this test's own call: an order stored on the device and
     * one saved by another device show on the board; one moves make, collect, done into history.
     */
    @Test
    fun fromTheStartOrdersShowAndOneMovesThroughToHistory() {
        OrderScreens.store(order(1, OrderStatus.MAKE, paid = true))
        // This is written under the same user's orders path, and order 2 is not paid.
        FirebaseFirestore.getInstance().setFromServer("users/${OrderScreens.USER_ID}/orders/2", order(2, OrderStatus.MAKE).toEntity())
        val activity = OrderScreens.startPaid()
        val board = board(activity)
        // Passes only once tab 0's page exists and shows both orders, the local one and the remote
        // one.
        waitUntil { tab(board, 0)?.view?.let { listOf("Order #1", "Order #2").all(texts(it)::contains) } == true }

        card(tab(board, 0)!!, "Order #1").findViewById<View>(ViewIds.item_order_row_next_button).performClick()
        // Page 1 is the collect tab; setting it makes that page's fragment get created.
        board.requireView().findViewById<ViewPager2>(ViewIds.orders_tab_view_pager).currentItem = 1
        card(waitForTab(board, 1), "Order #1").findViewById<View>(ViewIds.item_order_row_next_button).performClick()
        // Order 2 was never moved, so it stays out of the done list.
        waitUntil { activity.ordersViewModel.currentState.doneOrdersInLast24Hours.map { it.id } == listOf(1L) }

        val navController = OrderScreens.navController(activity)
        navController.navigate(ViewIds.OrdersTabFragment_to_SettingsBottomSheetGraph)
        navController.navigate(ViewIds.SettingsBottomSheetDialog_to_OrderHistoryNavigationGraph)
        waitUntil { OrderScreens.navHost(activity).childFragmentManager.primaryNavigationFragment is OrderHistoryFragment }
        val history = OrderScreens.navHost(activity).childFragmentManager.primaryNavigationFragment as OrderHistoryFragment
        // The order just finished is listed in history.
        waitUntil { "Order #1" in texts(history.requireView()) }
    }

    @Test
    fun boardListsTheStoredOrdersUnderTheirStatusTabs() {
        OrderScreens.store(
            order(1, OrderStatus.MAKE),
            order(2, OrderStatus.COLLECT),
            order(3, OrderStatus.DONE, paid = true),
        )

        val activity = OrderScreens.openBoard()
        val board = board(activity)
        val tabLayout = board.requireView().findViewById<TabLayout>(ViewIds.orders_tab_tab_layout)
        // Tab titles carry counts that are filled in once the orders load, so the first title is
        // awaited before all three are read.
        waitUntil { tabLayout.getTabAt(0)?.text == "Make (1)" }

        assertEquals(listOf("Make (1)", "Collect (1)", "Done (1)"), (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)!!.text.toString() })
        waitUntil { tab(board, 0)?.view?.let { "Order #1" in texts(it) } == true }
        // The card lists the item names of the order the helper built.
        assertTrue("Burger" in texts(tab(board, 0)!!.requireView()))
    }

    @Test
    fun nextButtonMovesAnOrderOnAndSavesItOnTheDeviceAndInTheCloud() {
        // Signed in, so the move is also written to the user's documents in Firestore.
        OrderScreens.signIn()
        OrderScreens.store(order(1, OrderStatus.MAKE, paid = true))
        val activity = OrderScreens.openBoard()

        val card = card(tab(board(activity), 0)!!, "Order #1")
        // The make card's next button is labelled with the status it moves the order to.
        assertEquals("Collect", card.findViewById<TextView>(ViewIds.item_order_row_next_button).text)
        card.findViewById<View>(ViewIds.item_order_row_next_button).performClick()

        waitUntil { activity.ordersViewModel.currentState.collectOrders.map { it.id } == listOf(1L) }
        assertEquals(emptyList<Order>(), activity.ordersViewModel.currentState.makeOrders)
        val collected = activity.ordersViewModel.currentState.collectOrders.single()
        // Moving the order on stamps a collect time later than its make time.
        assertTrue(collected.timestamps.collect!!.isAfter(collected.timestamps.make))
        val user = FirebaseFirestore.getInstance().collection("users").document(OrderScreens.USER_ID)
        // The changes/orders document appears once the sync has written, and it is awaited before
        // either document is read.
        waitUntil { user.collection("changes").document("orders").get().result.exists() }
        // The status is stored under the nested orderEntity field, and the change marker's
        // sourceId is this device's id.
        assertEquals("COLLECT", user.collection("orders").document("1").get().result.getString("orderEntity.status"))
        assertEquals(AppState.deviceId, user.collection("changes").document("orders").get().result.getString("sourceId"))
    }

    @Test
    fun cardButtonsTakeAnOrderBackAndAnUnpaidOrderToPayment() {
        OrderScreens.store(order(1, OrderStatus.COLLECT), order(2, OrderStatus.DONE, paid = true))
        val activity = OrderScreens.openBoard()
        val board = board(activity)

        // Page 2 is the done tab; its card's previous button names collect, and its next button is
        // hidden.
        board.requireView().findViewById<ViewPager2>(ViewIds.orders_tab_view_pager).currentItem = 2
        val done = card(waitForTab(board, 2), "Order #2")
        assertEquals("Collect", done.findViewById<TextView>(ViewIds.item_order_row_previous_button).text)
        assertEquals(View.GONE, done.findViewById<View>(ViewIds.item_order_row_next_button).visibility)
        done.findViewById<View>(ViewIds.item_order_row_previous_button).performClick()
        // Order 2 has moved back, so collect now holds both orders.
        waitUntil { activity.ordersViewModel.currentState.collectOrders.size == 2 }

        board.requireView().findViewById<ViewPager2>(ViewIds.orders_tab_view_pager).currentItem = 1
        val unpaid = card(waitForTab(board, 1), "Order #1")
        // Order 1 is unpaid, so its next button leads to payment instead of moving it on.
        assertEquals("Payment", unpaid.findViewById<TextView>(ViewIds.item_order_row_next_button).text)
        unpaid.findViewById<View>(ViewIds.item_order_row_next_button).performClick()
        val navController = OrderScreens.navController(activity)
        waitUntil { navController.currentDestination?.parent?.id == ViewIds.payments_navigation_graph }
        assertEquals(1L, navController.currentBackStackEntry!!.arguments!!.getParcelable<Order>("arg_order")!!.id)
        // Going to payment leaves both orders in collect.
        assertEquals(listOf(1L, 2L), activity.ordersViewModel.currentState.collectOrders.map { it.id }.sorted())
    }

    @Test
    fun moreButtonOpensTheMenuWhoseRowsLeadToTheirScreens() {
        val activity = OrderScreens.openBoard()
        val navController = OrderScreens.navController(activity)
        val rows = listOf(
            "Order history" to ViewIds.order_history_navigation_graph,
            "Insights" to ViewIds.insights_navigation_graph,
            "Menu editor" to ViewIds.menu_editor_navigation_graph,
            "Settings" to ViewIds.settings_navigation_graph,
        )

        rows.forEach { (row, graph) ->
            board(activity).requireView().findViewById<View>(ViewIds.orders_tab_more_button).performClick()
            waitUntil { navController.currentDestination?.id == ViewIds.SettingsBottomSheetDialog }
            // The sheet is a dialog, not the primary fragment, so it is found by type among the
            // host's fragments.
            val sheet = OrderScreens.navHost(activity).childFragmentManager.fragments.filterIsInstance<SettingsBottomSheetDialog>().single()
            val list = sheet.requireView().findViewById<RecyclerView>(ViewIds.order_list_settings_recycler_view)
            // Waits until all four rows are attached before their texts are compared in order.
            waitUntil { list.childCount == rows.size }
            assertEquals(rows.map { it.first }, texts(list))

            (0 until list.childCount).map { list.getChildAt(it) }.first { row in texts(it) }.performClick()
            waitUntil { navController.currentDestination?.parent?.id == graph }
            // Pops back to the board without removing it, then waits for it to be primary before
            // the next pass.
            navController.popBackStack(ViewIds.OrdersTabFragment, false)
            waitUntil { OrderScreens.navHost(activity).childFragmentManager.primaryNavigationFragment is OrdersTabFragment }
        }
    }

    private fun board(activity: MainActivity): OrdersTabFragment {
        return OrderScreens.navHost(activity).childFragmentManager.primaryNavigationFragment as OrdersTabFragment
    }

    /**
     * FragmentStateAdapter tags each page fragment "f" plus its item id, which by default is its
     * position; this is null until that page has been created.
     */
    private fun tab(board: OrdersTabFragment, position: Int): Fragment? = board.childFragmentManager.findFragmentByTag("f$position")

    private fun waitForTab(board: OrdersTabFragment, position: Int): Fragment {
        // Only a page with a view has cards to look up.
        waitUntil { tab(board, position)?.view != null }
        return tab(board, position)!!
    }
}
