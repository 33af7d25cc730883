/*
 * Loads the orders for the order screens from the orders database repository and returns them
 * together as one Result. onExecute switches to the injected dispatcher and runs three status
 * queries plus one time-window query for finished orders. It maps every stored row with toOrder
 * and sets the combined Result.
 */
package com.brilelor.library.order.usecase

import com.brilelor.base.core.view.model.Order
import com.brilelor.library.database.datasource.database.mapping.toOrder
import com.brilelor.library.database.repository.OrdersDatabaseRepository
import app.settings.AppState
import app.usecase.UnitUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LoadOrdersUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val ordersDatabaseRepository: OrdersDatabaseRepository,
) : UnitUseCase<LoadOrdersUseCase.Result>() {

    /**
     * Each list keeps the order in which the repository returned its rows, since map does not
     * reorder them.
     */
    data class Result(
        val createdOrders: List<Order>,
        val makeOrders: List<Order>,
        val collectOrders: List<Order>,
        val doneOrdersInLast24Hours: List<Order>,
    )

    override suspend fun onExecute() {
        /**
         * All four repository loads run on the injected dispatcher, and the result is set only
         * after every load has finished.
         */
        setResult(withContext(dispatcher) {
            // Read once, so both ends of the window come from the same instant: at 10:00 the range
            // runs from 10:00 yesterday to 10:00 now.
            val currentDateTime = AppState.now
            Result(
                createdOrders = ordersDatabaseRepository.loadOrders(Order.OrderStatus.CREATED).map { it.toOrder() },
                makeOrders = ordersDatabaseRepository.loadOrders(Order.OrderStatus.MAKE).map { it.toOrder() },
                collectOrders = ordersDatabaseRepository.loadOrders(Order.OrderStatus.COLLECT).map { it.toOrder() },
                doneOrdersInLast24Hours = ordersDatabaseRepository
                    .loadDoneOrdersBetween(dateFrom = currentDateTime.minusDays(1), dateUntil = currentDateTime)
                    .map { it.toOrder() }
            )
        })
    }
}
