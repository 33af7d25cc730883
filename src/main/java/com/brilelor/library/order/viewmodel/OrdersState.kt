/*
 * Holds the load and sync statuses and four order lists (created, make, collect, and done in the
 * last 24 hours), each defaulting to NONE or empty.
 */
package com.brilelor.library.order.viewmodel

import app.base.state.LoadStatus
import app.base.state.SyncStatus
import com.brilelor.base.core.view.model.Order

data class OrdersState(
    val firstLoadingState: LoadStatus = LoadStatus.NONE,
    val syncState: SyncStatus = SyncStatus.NONE,
    val createdOrders: List<Order> = emptyList(),
    val makeOrders: List<Order> = emptyList(),
    val collectOrders: List<Order> = emptyList(),
    val doneOrdersInLast24Hours: List<Order> = emptyList(),
)
