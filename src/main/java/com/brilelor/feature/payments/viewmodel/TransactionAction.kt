/*
 * A closed set of transaction actions: none, a split by a count, a custom amount, chosen order
 * lines, or a card transaction that carries its info.
 */
package com.brilelor.feature.payments.viewmodel

import app.order.model.OrderLine
import com.fenvevo.merchant.Models.TransactionInfo
import java.math.BigDecimal

sealed class TransactionAction {
  object NoAction : TransactionAction()
  data class SplitBy(val split: Int) : TransactionAction()
  data class CustomAmount(val amount: BigDecimal) : TransactionAction()
  data class IndividualItems(val individualItems: Set<OrderLine>) : TransactionAction()
  data class PerformCardTransaction(val info: TransactionInfo) : TransactionAction()
}
