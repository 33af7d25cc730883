/*
 * Holds an immutable snapshot of a payment: the current and original orders, the amount to pay,
 * which defaults to the order's amount due, and the chosen split, custom amount or items.
 */
package com.brilelor.feature.payments.viewmodel

import app.order.model.OrderLine
import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Basket.BasketItem
import java.math.BigDecimal

data class TransactionState(
  val order: Order,
  val originalOrder: Order,
  val toPay: BigDecimal = order.amountDue,
  val split: Int? = null,
  val customAmount: BigDecimal? = null,
  val selectedItems: Set<OrderLine> = emptySet(),
  val transactionItems: Set<Order.Transaction.Item> = emptySet(),
  private val orderUpdated: Boolean = false
) {
  // One entry per unit of every basket item, paired with the unit's index and ordered by menu item
  val splitOptions: List<Pair<BasketItem, Int>> by lazy {
    // This list is computed once, on first access. An item with quantity 3 yields (item, 0),
    // (item, 1) and (item, 2).
    order.basket.items.flatMap { item ->
      (0 until item.quantity).map { item to it }
    }.sortedWith(ItemOrderComparator())
  }

  /**
   * sortedWith is stable, so units with equal orderPosition keep their basket order.
   */
  private class ItemOrderComparator : Comparator<Pair<BasketItem, Int>> {
    override fun compare(p1: Pair<BasketItem, Int>, p2: Pair<BasketItem, Int>) = compareValues(p1.first.menuItem.orderPosition, p2.first.menuItem.orderPosition)
  }
}
