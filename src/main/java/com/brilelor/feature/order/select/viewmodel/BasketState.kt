/*
 * Holds the editing state of an order's basket: the working basket starts as the order's own
 * basket, with done and saving flags and a map of Long keys to SyncStatus kept alongside.
 */
package com.brilelor.feature.order.select.viewmodel

import app.base.state.SyncStatus
import app.format.sanitizeOrder
import com.brilelor.base.core.view.model.Basket
import com.brilelor.base.core.view.model.Order
import com.brilelor.feature.order.select.view.OrderSelectTabFragment

data class BasketState(
	val mode: OrderSelectTabFragment.OrderSelectTabComponents.OrderSelectTabSubcomponentBuilder,
	val order: Order,
	val basket: Basket = order.basket,
	val done: Boolean = false,
	val saving: Boolean = false,
	val refundSyncStates: Map<Long, SyncStatus> = emptyMap(),
) {
	/**
	 * True only when the working basket differs from the order's stored basket after both pass
	 * through sanitizeOrder.
	 */
	val hasBasketChanged: Boolean
		get() = sanitizeOrder(this.order.basket) != sanitizeOrder(this.basket)
}
