/*
 * Watches a single order chosen by Argument.orderId. The repository's LiveData for that id is
 * mapped with Transformations.map into a Result, and the mapped LiveData is passed to bindSource.
 * Each value the repository emits produces a new Result.
 */
package com.brilelor.library.order.usecase

import androidx.lifecycle.Transformations
import app.usecase.BaseUseCase
import com.brilelor.base.core.view.model.Order
import com.brilelor.library.database.datasource.database.mapping.toOrder
import com.brilelor.library.database.repository.OrdersDatabaseRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LoadOrderUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val ordersDatabaseRepository: OrdersDatabaseRepository,
) : BaseUseCase<LoadOrderUseCase.Result, LoadOrderUseCase.Argument>() {

    data class Argument(val orderId: Long)

    data class Result(val order: Order?)

    override suspend fun onExecute(argument: Argument) {
        val data = withContext(dispatcher) {
            Transformations.map(ordersDatabaseRepository.loadOrderLive(argument.orderId)) {
                // A null emission becomes Result(null) instead of being skipped, so observers must
                // check order for null.
                Result(it?.toOrder())
            }
        }
        bindSource(data)
    }
}
