/*
 * Actions from the order screens arrive in onAction, which either changes state directly or starts
 * a use case with the current basket or order. Every use case's result comes back through
 * onResult, which folds it into the next state. Basket results replace state.basket whole. Saving
 * raises a saving flag first so that only an update result arriving while it is set marks the
 * state done. Refunds keep a per-transaction map whose entry moves from SYNCING to SYNCED or ERROR
 * and is dropped on ResetRefundSyncState.
 */
package com.brilelor.feature.order.select.viewmodel

import app.base.state.SyncStatus
import app.base.viewmodel.BaseViewModel
import com.brilelor.base.core.view.model.Order
import com.brilelor.feature.order.select.usecase.AddTipToBasketUseCase
import com.brilelor.feature.order.select.usecase.AddToBasketUseCase
import com.brilelor.feature.order.select.usecase.ApplyDiscountToBasketUseCase
import com.brilelor.feature.order.select.usecase.RemoveFromBasketUseCase
import com.brilelor.feature.order.select.usecase.UpdateBasketUseCase
import com.brilelor.feature.order.select.view.OrderSelectTabFragment.OrderSelectTabComponents.OrderSelectTabSubcomponentBuilder
import com.brilelor.library.order.usecase.LoadOrderUseCase
import com.brilelor.library.order.usecase.UpdateOrderUseCase
import com.brilelor.library.payments.usecase.RefundPaymentUseCase

/**
 * One order's basket while it is built or edited: lines are added, replaced and removed, a
 * discount (capped at the subtotal) and a tip set, and the order saved in a status with the
 * basket. The stored order is watched, so a change made elsewhere (a payment) shows; the basket
 * follows it until it is edited here. A payment is refunded with its refund's sync state kept
 * per transaction until the screen has shown it.
 */
class BasketViewModel(
    mode: OrderSelectTabSubcomponentBuilder,
    order: Order,
    loadOrderUseCase: LoadOrderUseCase,
    private val addToBasketUseCase: AddToBasketUseCase,
    private val updateBasketUseCase: UpdateBasketUseCase,
    private val removeFromBasketUseCase: RemoveFromBasketUseCase,
    private val applyDiscountUseCase: ApplyDiscountToBasketUseCase,
    private val addTipUseCase: AddTipToBasketUseCase,
    private val updateOrderUseCase: UpdateOrderUseCase,
    private val refundPaymentUseCase: RefundPaymentUseCase,
) : BaseViewModel<OrderSelectAction, BasketState>(BasketState(mode, order)) {

    /**
     * All eight result streams are observed before the first action runs.
     */
    init {
        // The load result is folded in by onResult like every other result.
        observeResult(loadOrderUseCase.result)
        observeResult(addToBasketUseCase.result)
        observeResult(updateBasketUseCase.result)
        observeResult(removeFromBasketUseCase.result)
        observeResult(applyDiscountUseCase.result)
        observeResult(addTipUseCase.result)
        observeResult(updateOrderUseCase.result)
        observeResult(refundPaymentUseCase.result)
        // The stored order is fetched by the id of the order the screen was opened with.
        executeAction(loadOrderUseCase, LoadOrderUseCase.Argument(order.id))
    }

    override fun onAction(action: OrderSelectAction, state: BasketState) {
        // Add and remove are dropped when their item is null, and update when either item is null,
        // with no state change.
        when (action) {
            is OrderSelectAction.SetCurrentOrder -> setState(state.copy(order = action.order))
            is OrderSelectAction.SetCurrentBasket -> setState(state.copy(basket = action.basket))
            is OrderSelectAction.AddToBasket -> action.item?.let {
                // The new basket arrives later as AddToBasketUseCase.Result.
                executeAction(addToBasketUseCase, AddToBasketUseCase.Argument(state.basket, it))
            }
            is OrderSelectAction.UpdateBasket -> if (action.oldItem != null && action.newItem != null) {
                // The old item identifies the line that the new item replaces.
                executeAction(updateBasketUseCase, UpdateBasketUseCase.Argument(state.basket, action.oldItem, action.newItem))
            }
            is OrderSelectAction.RemoveFromBasket -> action.item?.let {
                // The basket without the line comes back as RemoveFromBasketUseCase.Result.
                executeAction(removeFromBasketUseCase, RemoveFromBasketUseCase.Argument(state.basket, it))
            }
            is OrderSelectAction.ApplyDiscount ->
                executeAction(applyDiscountUseCase, ApplyDiscountToBasketUseCase.Argument(state.basket, action.discount))
            is OrderSelectAction.AddTip -> executeAction(addTipUseCase, AddTipToBasketUseCase.Argument(state.basket, action.tip))
            is OrderSelectAction.ResetRefundSyncState ->
                setState(state.copy(refundSyncStates = state.refundSyncStates - action.transactionId))
            is OrderSelectAction.UpdateOrderStatus -> {
                // saving is set before the update starts because onResult accepts an update result
                // only while it is true.
                setState(state.copy(saving = true))
                // The order is saved with the basket as edited here, not its previously stored
                // basket, in the requested status.
                executeAction(
                    updateOrderUseCase,
                    UpdateOrderUseCase.Argument(state.order.copy(basket = state.basket), action.status),
                )
            }
            is OrderSelectAction.RefundTransaction -> {
                // Marking the transaction SYNCING first lets the screen show progress; refunding
                // the same transaction again overwrites its entry.
                setState(state.copy(refundSyncStates = state.refundSyncStates + (action.transaction.id to SyncStatus.SYNCING)))
                // The refund uses the order, transaction and amount carried by the action, not
                // state.order.
                executeAction(refundPaymentUseCase, RefundPaymentUseCase.Argument(action.order, action.transaction, action.amount))
            }
        }
    }

    /**
     * A null stored order leaves the state unchanged. Otherwise the order is always replaced, but
     * the basket is taken from it only while hasBasketChanged is false. Results of any other type
     * leave the state as it is.
     */
    override fun onResult(result: Any, state: BasketState): BasketState = when (result) {
        is LoadOrderUseCase.Result -> result.order
            ?.let { stored -> state.copy(order = stored, basket = if (state.hasBasketChanged) state.basket else stored.basket) }
            ?: state
        is AddToBasketUseCase.Result -> state.copy(basket = result.newBasket)
        is UpdateBasketUseCase.Result -> state.copy(basket = result.newBasket)
        is RemoveFromBasketUseCase.Result -> state.copy(basket = result.newBasket)
        is ApplyDiscountToBasketUseCase.Result -> state.copy(basket = result.newBasket)
        is AddTipToBasketUseCase.Result -> state.copy(basket = result.newBasket)
        // The activity's one update use case still holds the save of an order screen before; only this one's own closes it.
        is UpdateOrderUseCase.Result -> if (state.saving) state.copy(order = result.order, basket = result.order.basket, done = true) else state
        is RefundPaymentUseCase.Result.Success -> state.copy(refundSyncStates = state.refundSyncStates + (result.transaction.id to SyncStatus.SYNCED))
        is RefundPaymentUseCase.Result.Error -> state.copy(refundSyncStates = state.refundSyncStates + (result.transaction.id to SyncStatus.ERROR))
        else -> state
    }

    /**
     * The view model is built eagerly from the given mode, order and use cases, and that same
     * instance is handed to the base factory.
     */
    class Factory(
        mode: OrderSelectTabSubcomponentBuilder,
        order: Order,
        loadOrderUseCase: LoadOrderUseCase,
        addToBasketUseCase: AddToBasketUseCase,
        updateBasketUseCase: UpdateBasketUseCase,
        removeFromBasketUseCase: RemoveFromBasketUseCase,
        applyDiscountUseCase: ApplyDiscountToBasketUseCase,
        addTipUseCase: AddTipToBasketUseCase,
        updateOrderUseCase: UpdateOrderUseCase,
        refundPaymentUseCase: RefundPaymentUseCase,
    ) : BaseViewModel.ExistingViewModelFactory(
        BasketViewModel(
            mode, order, loadOrderUseCase, addToBasketUseCase, updateBasketUseCase, removeFromBasketUseCase,
            applyDiscountUseCase, addTipUseCase, updateOrderUseCase, refundPaymentUseCase,
        )
    )
}
