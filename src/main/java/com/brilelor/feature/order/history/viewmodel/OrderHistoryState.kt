/*
 * Holds the order history screen's load status and its orders keyed by a Long, starting as loading
 * with no orders.
 */
package com.brilelor.feature.order.history.viewmodel

import app.base.state.LoadStatus
import com.brilelor.base.core.view.model.Order

data class OrderHistoryState(
    val loadingState: LoadStatus = LoadStatus.LOADING,
    val orders: Map<Long, Order> = emptyMap()
)
