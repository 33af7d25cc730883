/*
 * The view model holds an original and an updated copy of one basket line; both start equal, and
 * edits change only updatedItem. Quantity goes through the total calculator use case and options
 * through the selected-options use case, which reads the shared view pool. In each case onResult
 * copies back only the quantity or the selectedOptions. Add, update and remove results, and a
 * cancel, set updatedBasket, which the screen treats as its signal to close. canSubmit and
 * canIncrease are recomputed from the current state on every read.
 */
package com.brilelor.feature.order.select.viewmodel

import app.base.viewmodel.BaseViewModel
import app.format.remainingStock
import app.format.unselectedRequiredOptions
import com.brilelor.base.core.view.model.Basket
import com.brilelor.base.core.view.model.Order
import com.brilelor.feature.order.select.usecase.AddToBasketUseCase
import com.brilelor.feature.order.select.usecase.BasketItemTotalCalculatorUseCase
import com.brilelor.feature.order.select.usecase.RemoveFromBasketUseCase
import com.brilelor.feature.order.select.usecase.UpdateBasketUseCase
import com.brilelor.feature.order.select.usecase.UpdateSelectedOptionsUseCase
import com.brilelor.library.menu.viewmodel.MenuViewModel

/**
 * One basket line while it is chosen or edited: its quantity (1 to 99, and no more than the
 * menu's stock leaves), its options and additional info. Submitting adds the line to the basket
 * (or replaces it when editing) once every required option is chosen; a confirmed removal takes
 * it out. The basket that results is state.updatedBasket; cancelling gives back the basket as it
 * was.
 */
class OrderSelectItemViewModel(
    order: Order,
    basket: Basket,
    basketItem: Basket.BasketItem,
    isEditMode: Boolean,
    private val menuViewModel: MenuViewModel,
    private val basketItemTotalCalculator: BasketItemTotalCalculatorUseCase,
    private val updateSelectedOptions: UpdateSelectedOptionsUseCase,
    private val addToBasket: AddToBasketUseCase,
    private val updateBasket: UpdateBasketUseCase,
    private val removeFromBasket: RemoveFromBasketUseCase,
) : BaseViewModel<OrderSelectEvent, OrderSelectItemState>(
    OrderSelectItemState(order, basket, basketItem, basketItem, isEditMode)
) {

    /**
     * All five result streams are observed; no use case runs until the screen sends an event or
     * changes the quantity.
     */
    init {
        observeResult(basketItemTotalCalculator.result)
        observeResult(updateSelectedOptions.result)
        observeResult(addToBasket.result)
        observeResult(updateBasket.result)
        observeResult(removeFromBasket.result)
    }

    /** True when the line can be added, or (when editing) saved: required options chosen and, when editing, something changed. */
    val canSubmit: Boolean
        get() = currentState.updatedItem.unselectedRequiredOptions.isEmpty() && (!currentState.isEditMode || currentState.hasChanges)

    /** True while the menu's stock leaves room for one more of the item. */
    val canIncrease: Boolean
        get() = currentState.run {
            // The live menu's copy of the item is preferred so its current stock counts. The
            // line's own menuItem is used when the menu no longer lists it.
            val menuItem = menuViewModel.currentState.menu.categories.flatMap { it.items }
                .firstOrNull { it.id == updatedItem.menuItem.id } ?: updatedItem.menuItem
            // When editing, the original quantity is added to what remainingStock reports. For
            // example, with 2 remaining and an original of 3, an updated quantity of 4 may
            // increase (4 < 5), but 5 may not.
            val inBasket = if (isEditMode) originalItem.quantity else 0
            updatedItem.quantity < menuItem.remainingStock(basket, order) + inBasket
        }

    /**
     * This is the fragment's entry point, and every event goes through onAction.
     */
    fun send(event: OrderSelectEvent) = dispatch(event)

    fun increaseQuantity() {
        // The increment starts only if canIncrease still holds when the click is handled.
        if (canIncrease) changeQuantity(BasketItemTotalCalculatorUseCase.Argument.Action.Increment)
    }

    /**
     * Nothing bounds the decrement here; the screen disables decrease at quantity 1.
     */
    fun decreaseQuantity() = changeQuantity(BasketItemTotalCalculatorUseCase.Argument.Action.Decrement)

    /**
     * The calculator gets the current updated item, and only the quantity of its result is kept.
     */
    private fun changeQuantity(action: BasketItemTotalCalculatorUseCase.Argument.Action) =
        executeAction(basketItemTotalCalculator, BasketItemTotalCalculatorUseCase.Argument(currentState.updatedItem, action))

    override fun onAction(action: OrderSelectEvent, state: OrderSelectItemState) {
        when (action) {
            // Submit with unmet required options does nothing. When editing, the original line is
            // replaced by the updated one; otherwise the updated line is added.
            OrderSelectEvent.OnSubmit -> when {
                state.updatedItem.unselectedRequiredOptions.isNotEmpty() -> Unit
                state.isEditMode ->
                    executeAction(updateBasket, UpdateBasketUseCase.Argument(state.basket, state.originalItem, state.updatedItem))
                else -> executeAction(addToBasket, AddToBasketUseCase.Argument(state.basket, state.updatedItem))
            }
            // Cancel hands back the unchanged basket, which the screen treats like any other
            // updatedBasket.
            OrderSelectEvent.OnCancel -> setState(state.copy(updatedBasket = state.basket))
            // The original line is removed, so any unsaved edits to updatedItem play no part in
            // which line goes.
            OrderSelectEvent.OnConfirm ->
                executeAction(removeFromBasket, RemoveFromBasketUseCase.Argument(state.basket, state.originalItem))
            is OrderSelectEvent.OnSelectedOptionUpdated -> executeAction(
                updateSelectedOptions,
                UpdateSelectedOptionsUseCase.Argument(state.updatedItem, action.option, action.viewPool),
            )
            is OrderSelectEvent.OnAdditionalInfoUpdated ->
                setState(state.copy(updatedItem = state.updatedItem.copy(freeText = action.text)))
            else -> Unit
        }
    }

    /**
     * Results copy single fields into updatedItem, so freeText typed in the meantime is kept.
     */
    override fun onResult(result: Any, state: OrderSelectItemState): OrderSelectItemState = when (result) {
        is BasketItemTotalCalculatorUseCase.Result ->
            state.copy(updatedItem = state.updatedItem.copy(quantity = result.updatedItem.quantity))
        is UpdateSelectedOptionsUseCase.Result ->
            state.copy(updatedItem = state.updatedItem.copy(selectedOptions = result.updatedItem.selectedOptions))
        is AddToBasketUseCase.Result -> state.copy(updatedBasket = result.newBasket)
        is UpdateBasketUseCase.Result -> state.copy(updatedBasket = result.newBasket)
        is RemoveFromBasketUseCase.Result -> state.copy(updatedBasket = result.newBasket)
        else -> state
    }

    /**
     * allowEdit becomes isEditMode; the view model is built eagerly and that instance is handed to
     * the base factory.
     */
    class Factory(
        order: Order,
        basket: Basket,
        basketItem: Basket.BasketItem,
        allowEdit: Boolean,
        menuViewModel: MenuViewModel,
        basketItemTotalCalculator: BasketItemTotalCalculatorUseCase,
        updateSelectedOptions: UpdateSelectedOptionsUseCase,
        addToBasket: AddToBasketUseCase,
        updateBasket: UpdateBasketUseCase,
        removeFromBasket: RemoveFromBasketUseCase,
    ) : BaseViewModel.ExistingViewModelFactory(
        OrderSelectItemViewModel(
            order, basket, basketItem, allowEdit, menuViewModel, basketItemTotalCalculator, updateSelectedOptions,
            addToBasket, updateBasket, removeFromBasket,
        )
    )
}
