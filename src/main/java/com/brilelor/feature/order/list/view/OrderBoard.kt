package com.brilelor.feature.order.list.view

import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Order.OrderStatus
import com.brilelor.library.order.viewmodel.OrdersState

/**
 * The orders a tab of the board lists. The make tab holds the orders being made, then, while the
 * collect tab is hidden, those waiting for collection, and last the orders still being created
 * (shown dimmed); the collect tab holds the orders waiting for collection; the done tab the
 * orders done in the last 24 hours.
 */
fun OrdersState.ordersOf(tab: OrderStatus, showCollectTab: Boolean): List<Order> = when (tab) {
    // With the collect tab hidden and 3 making, 2 waiting and 1 being created, the make tab lists
    // those 6 orders in that order. With the collect tab shown, it lists 4.
    OrderStatus.MAKE -> makeOrders + (if (showCollectTab) emptyList() else collectOrders) + createdOrders
    OrderStatus.COLLECT -> collectOrders
    // Any other status, such as created, has no tab of its own and lists nothing.
    OrderStatus.DONE -> doneOrdersInLast24Hours
    else -> emptyList()
}

/**
 * Where a card's next button takes the order: to collect from make while the collect tab is
 * shown, otherwise to done.
 */
fun Order.nextStatus(showCollectTab: Boolean): OrderStatus =
    if (status == OrderStatus.MAKE && showCollectTab) OrderStatus.COLLECT else OrderStatus.DONE

/**
 * Where a card's previous button takes the order: back to make from collect, and from done to
 * collect while the collect tab is shown, otherwise to make.
 */
fun Order.previousStatus(showCollectTab: Boolean): OrderStatus =
    if (status == OrderStatus.DONE && showCollectTab) OrderStatus.COLLECT else OrderStatus.MAKE
