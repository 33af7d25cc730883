/*
 * Use case that returns a basket with its tip replaced by the given amount, building it on the
 * injected dispatcher and then handing it to setResult.
 */
package com.brilelor.feature.order.select.usecase

import app.usecase.BaseUseCase
import com.brilelor.base.core.view.model.Basket
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AddTipToBasketUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
) : BaseUseCase<AddTipToBasketUseCase.Result, AddTipToBasketUseCase.Argument>() {
    data class Argument(
        val basket: Basket,
        val tip: BigDecimal,
    )

    data class Result(
        val newBasket: Basket,
    )

    override suspend fun onExecute(argument: Argument) {
        val newBasket = withContext(dispatcher) {
            argument.basket.copy(
                tip = argument.tip,
            )
        }
        /**
         * Runs after withContext returns, so the result is set back on the caller's context.
         */
        setResult(result = Result(newBasket))
    }
}
