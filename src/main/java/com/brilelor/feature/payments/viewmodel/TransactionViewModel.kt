/*
 * Holds TransactionState for the payment screen and turns each TransactionAction into a new state.
 * Choice actions only set state. PerformCardTransaction and performCashTransaction hand the
 * current order, toPay and transactionItems to a payment use case. Its result comes back through
 * onResult, wired up by observeResult in init.
 */
package com.brilelor.feature.payments.viewmodel

import app.base.viewmodel.BaseViewModel
import com.brilelor.base.core.view.model.Order
import com.brilelor.library.order.usecase.UpdateOrderUseCase
import com.brilelor.library.payments.usecase.CardPaymentTransactionUseCase
import com.brilelor.library.payments.usecase.CashPaymentTransactionUseCase
import java.math.BigDecimal
import javax.inject.Inject

/**
 * The payment screen's state: what is left to pay on the order and what is paid now (all of it,
 * a share, a custom amount or chosen items). A payment starts over with what is still due.
 */
class TransactionViewModel(
    order: Order,
    originalOrder: Order,
    private val cashPaymentTransactionUseCase: CashPaymentTransactionUseCase,
    private val cardPaymentTransactionUseCase: CardPaymentTransactionUseCase,
    @Suppress("unused") private val updateOrderUseCase: UpdateOrderUseCase,
) : BaseViewModel<TransactionAction, TransactionState>(TransactionState(order, originalOrder)) {

    /**
     * Builds one view model from the injected orders and use cases and wraps it in
     * ExistingViewModelFactory.
     */
    class Factory @Inject constructor(
        order: Order,
        originalOrder: Order,
        cashUseCase: CashPaymentTransactionUseCase,
        cardUseCase: CardPaymentTransactionUseCase,
        updateUseCase: UpdateOrderUseCase,
    ) : BaseViewModel.ExistingViewModelFactory(TransactionViewModel(order, originalOrder, cashUseCase, cardUseCase, updateUseCase))

    init {
        observeResult(cashPaymentTransactionUseCase.result)
        observeResult(cardPaymentTransactionUseCase.result)
    }

    override fun onAction(action: TransactionAction, state: TransactionState) {
        // Every action starts from this fresh state holding only the two orders, so choices never
        // combine: SplitBy after chosen items drops the items, and NoAction undoes any choice.
        val all = TransactionState(state.order, state.originalOrder)
        when (action) {
            TransactionAction.NoAction -> setState(all)
            is TransactionAction.SplitBy -> setState(all.copy(split = action.split, toPay = splitAmount(state.order.amountDue, action.split)))
            is TransactionAction.CustomAmount -> setState(all.copy(customAmount = action.amount, toPay = action.amount))
            is TransactionAction.IndividualItems -> setState(all.copy(
                selectedItems = action.individualItems,
                toPay = action.individualItems.fold(BigDecimal.ZERO) { sum, line -> sum + line.cost },
                transactionItems = action.individualItems.mapTo(LinkedHashSet()) { Order.Transaction.Item(it.lineId, it.text, it.cost) },
            ))
            is TransactionAction.PerformCardTransaction -> executeAction(cardPaymentTransactionUseCase,
                CardPaymentTransactionUseCase.Argument(state.order, state.toPay, action.info, state.transactionItems))
        }
    }

    /** Takes what is to pay now in cash. */
    fun performCashTransaction() = with(currentState) {
        executeAction(cashPaymentTransactionUseCase, CashPaymentTransactionUseCase.Argument(order, toPay, transactionItems))
    }

    /**
     * A recorded payment gives a fresh state on the order the use case returned, with orderUpdated
     * set, so any split, custom amount or chosen items are dropped.
     */
    override fun onResult(result: Any, state: TransactionState): TransactionState = when (result) {
        is CashPaymentTransactionUseCase.Result -> TransactionState(result.order, state.originalOrder, orderUpdated = true)
        is CardPaymentTransactionUseCase.Result -> TransactionState(result.order, state.originalOrder, orderUpdated = true)
        else -> state
    }
}
