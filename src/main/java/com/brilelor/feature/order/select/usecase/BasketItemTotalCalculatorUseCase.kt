/*
 * Computes a basket item's new quantity from an action (plus one, unchanged or minus one). It
 * publishes a copy of the item only when that quantity stays within 1..99, and otherwise returns
 * without calling setResult.
 */
package com.brilelor.feature.order.select.usecase

import app.usecase.BaseUseCase
import com.brilelor.base.core.view.model.Basket.BasketItem
import javax.inject.Inject

class BasketItemTotalCalculatorUseCase @Inject constructor() :
    BaseUseCase<BasketItemTotalCalculatorUseCase.Result, BasketItemTotalCalculatorUseCase.Argument>() {

    override suspend fun onExecute(argument: Argument) {

        // Example: 99 with Increment gives 100 and 1 with Decrement gives 0, so both are dropped.
        // Keep on a quantity already out of range is dropped too.
        val quantity = when (argument.action) {
            Argument.Action.Increment -> argument.item.quantity + 1
            Argument.Action.Keep -> argument.item.quantity
            Argument.Action.Decrement -> argument.item.quantity - 1
        }

        // Quantities outside 1..99 produce no result
        if (quantity > 99) return
        if (quantity < 1) return

        // Only the quantity changes; copy carries every other field of the item over.
        setResult(
            Result(
                updatedItem = argument.item.copy(quantity = quantity),
            ))
    }

    data class Argument(
        val item: BasketItem,
        val action: Action,
    ) {

        /**
         * The when over this sealed class must cover every case, so a new subclass needs a branch
         * there.
         */
        sealed class Action {
            object Increment : Action()
            object Keep : Action()
            object Decrement : Action()
        }

    }

    data class Result(
        val updatedItem: BasketItem,
    )
}
