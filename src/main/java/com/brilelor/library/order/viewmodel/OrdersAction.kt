/*
 * Defines the three actions: load orders, sync orders, and change one order's status.
 */
package com.brilelor.library.order.viewmodel

import com.brilelor.base.core.view.model.Order

sealed class OrdersAction {
    object LoadOrders: OrdersAction()
    object SyncOrders: OrdersAction()
    data class UpdateOrderStatus(val status: Order.OrderStatus, val order: Order): OrdersAction()
}
