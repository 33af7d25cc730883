/*
 * Replaces a basket's discount, runs updateDiscountAmount on the copy on the injected dispatcher
 * and publishes the new basket as the result.
 */
package com.brilelor.feature.order.select.usecase

import app.format.updateDiscountAmount
import app.usecase.BaseUseCase
import com.brilelor.base.core.view.model.Basket
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ApplyDiscountToBasketUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
) : BaseUseCase<ApplyDiscountToBasketUseCase.Result, ApplyDiscountToBasketUseCase.Argument>() {

    override suspend fun onExecute(argument: Argument) {
        val newBasket = withContext(dispatcher) {
            // The new discount replaces the old one and is not added to it. updateDiscountAmount
            // must come after copy so that it works on the basket holding the new discount.
            argument.basket
                .copy(discount = argument.discount)
                .updateDiscountAmount()
        }
        setResult(Result(newBasket))
    }

    data class Argument(
        val basket: Basket,
        val discount: BigDecimal,
    )

    data class Result(
        val newBasket: Basket,
    )
}
