/*
 * Checks how ordersOf splits an OrdersState into the board's tabs, with and without a collect tab.
 * Each status list holds one order, and its id shows which list it came from.
 */
package com.brilelor.feature.order.list

import com.brilelor.base.core.view.model.Order.OrderStatus
import com.brilelor.feature.order.OrderScreens.order
import com.brilelor.feature.order.list.view.ordersOf
import com.brilelor.library.order.viewmodel.OrdersState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderBoardRulesTest {

    private val state = OrdersState(
        createdOrders = listOf(order(1, OrderStatus.CREATED)),
        makeOrders = listOf(order(2, OrderStatus.MAKE)),
        collectOrders = listOf(order(3, OrderStatus.COLLECT)),
        doneOrdersInLast24Hours = listOf(order(4, OrderStatus.DONE)),
    )

    /**
     * Orders being created come last on the make tab; without a collect tab the orders waiting
     * for collection join the make tab.
     */
    @Test
    fun eachTabListsTheOrdersOfItsStatus() {
        // With the collect tab shown, created order 1 comes after make order 2.
        assertEquals(listOf(2L, 1L), state.ordersOf(OrderStatus.MAKE, showCollectTab = true).map { it.id })
        assertEquals(listOf(3L), state.ordersOf(OrderStatus.COLLECT, showCollectTab = true).map { it.id })
        assertEquals(listOf(4L), state.ordersOf(OrderStatus.DONE, showCollectTab = true).map { it.id })

        // With the collect tab hidden, the make tab lists make order 2, then collect order 3, then
        // created order 1 last; the done tab is unchanged.
        assertEquals(listOf(2L, 3L, 1L), state.ordersOf(OrderStatus.MAKE, showCollectTab = false).map { it.id })
        assertEquals(listOf(4L), state.ordersOf(OrderStatus.DONE, showCollectTab = false).map { it.id })
    }
}
