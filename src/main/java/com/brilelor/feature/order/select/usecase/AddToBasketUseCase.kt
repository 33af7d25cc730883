/*
 * Appends one item to a basket on the injected dispatcher, runs updateDiscountAmount on the new
 * basket and publishes it as the result. The input basket is copied, not changed.
 */
package com.brilelor.feature.order.select.usecase

import app.format.updateDiscountAmount
import app.usecase.BaseUseCase
import com.brilelor.base.core.view.model.Basket
import com.brilelor.base.core.view.model.Basket.BasketItem
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AddToBasketUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
) : BaseUseCase<AddToBasketUseCase.Result, AddToBasketUseCase.Argument>() {

    override suspend fun onExecute(argument: Argument) {
        val newBasket = withContext(dispatcher) {
            // Duplicates are not merged: adding an item that is already present appends a second
            // entry, always at the end.
            argument.basket
                .let { it.copy(items = it.items + listOf(argument.item)) }
                .updateDiscountAmount()
        }
        // setResult runs after withContext returns, back on the caller's context.
        setResult(Result(newBasket))
    }

    data class Argument(
        val basket: Basket,
        val item: BasketItem,
    )

    data class Result(
        val newBasket: Basket,
    )
}
