/*
 * Defines, as a sealed hierarchy, every request the order select view model can receive: replacing
 * the order or basket, editing items, applying a discount or tip, refunding a transaction and
 * changing the order status.
 */
package com.brilelor.feature.order.select.viewmodel

import com.brilelor.base.core.view.model.Basket
import com.brilelor.base.core.view.model.Order
import java.math.BigDecimal

sealed class OrderSelectAction {
	data class SetCurrentOrder(val order: Order) : OrderSelectAction()
	data class SetCurrentBasket(val basket: Basket) : OrderSelectAction()
	data class AddToBasket(val item: Basket.BasketItem?) : OrderSelectAction()
	/**
	 * Pairs the item being replaced with its replacement, and either one may be null.
	 */
	data class UpdateBasket(val oldItem: Basket.BasketItem?, val newItem: Basket.BasketItem?) : OrderSelectAction()
	data class RemoveFromBasket(val item: Basket.BasketItem?) : OrderSelectAction()
	data class ApplyDiscount(val discount: BigDecimal) : OrderSelectAction()
	data class AddTip(val tip: BigDecimal) : OrderSelectAction()
	/**
	 * The amount defaults to the transaction's full amount, so callers pass a value only to refund
	 * a different sum.
	 */
	data class RefundTransaction(
		val order: Order,
		val transaction: Order.Transaction,
		val amount: BigDecimal = transaction.amount,
	) : OrderSelectAction()
	data class ResetRefundSyncState(
		val transactionId: Long,
	) : OrderSelectAction()
	data class UpdateOrderStatus(val status: Order.OrderStatus) : OrderSelectAction()
}
