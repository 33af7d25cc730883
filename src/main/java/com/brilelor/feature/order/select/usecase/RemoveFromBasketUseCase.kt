/*
 * Removes one item from a basket without touching the original: onExecute copies the basket's
 * items on the injected dispatcher, drops the given item, builds a new Basket with copy, runs
 * updateDiscountAmount on it, and passes it to setResult inside Result.
 */
package com.brilelor.feature.order.select.usecase

import app.format.updateDiscountAmount
import app.usecase.BaseUseCase
import com.brilelor.base.core.view.model.Basket
import com.brilelor.base.core.view.model.Basket.BasketItem
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RemoveFromBasketUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher
) : BaseUseCase<RemoveFromBasketUseCase.Result, RemoveFromBasketUseCase.Argument?>() {

    override suspend fun onExecute(argument: Argument?) {
        val newBasket = withContext(dispatcher) {
            val items = argument!!.basket.items.toMutableList()
            // Removes only the first element equal to item. If no element matches, the new basket
            // keeps the same items. A null argument throws at the !! on the line above.
            items.remove(argument.item)
            argument.basket.copy(items = items).updateDiscountAmount()
        }
        setResult(Result(newBasket))
    }

    data class Argument(
        val basket: Basket,
        val item: BasketItem
    )

    data class Result(
        val newBasket: Basket
    )
}
