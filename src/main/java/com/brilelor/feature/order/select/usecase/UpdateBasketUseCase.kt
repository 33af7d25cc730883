/*
 * Swaps one basket item for another without touching the original: onExecute maps the basket's
 * items on the injected dispatcher, puts newItem in place of each item whose id equals oldItem's
 * id, copies the basket with that list, runs updateDiscountAmount, and passes the new basket to
 * setResult.
 */
package com.brilelor.feature.order.select.usecase

import app.format.updateDiscountAmount
import app.usecase.BaseUseCase
import com.brilelor.base.core.view.model.Basket
import com.brilelor.base.core.view.model.Basket.BasketItem
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class UpdateBasketUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher
) : BaseUseCase<UpdateBasketUseCase.Result, UpdateBasketUseCase.Argument?>() {
    override suspend fun onExecute(argument: Argument?) {
        val newBasket = withContext(dispatcher) {
            // Matching is by id only, so each item sharing oldItem's id is replaced and order is
            // kept. With no match the list stays as it was. A null argument throws at the !!.
            val newItems = argument!!.basket.items.toMutableList().map {
                if (it.id == argument.oldItem.id) {
                    argument.newItem
                } else {
                    it
                }
            }
            argument.basket.copy(items = newItems).updateDiscountAmount()
        }
        setResult(
            Result(newBasket)
        )
    }

    data class Argument(
        val basket: Basket,
        val oldItem: BasketItem,
        val newItem: BasketItem
    )

    data class Result(
        val newBasket: Basket
    )
}
