/*
 * Exposes all orders with status DONE as observable data. The repository's LiveData of stored
 * orders is wrapped with Transformations.map, which converts each emitted list into a Result of
 * Order values via toOrder. The mapped LiveData is then passed to bindSource.
 */
package com.brilelor.library.order.usecase

import androidx.lifecycle.Transformations
import app.usecase.UnitUseCase
import com.brilelor.base.core.view.model.Order
import com.brilelor.library.database.datasource.database.mapping.toOrder
import com.brilelor.library.database.repository.OrdersDatabaseRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LoadDoneOrdersUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val ordersDatabaseRepository: OrdersDatabaseRepository,
) : UnitUseCase<LoadDoneOrdersUseCase.Result>() {
    data class Result(val orders: List<Order>)

    override suspend fun onExecute() {
        /**
         * Only the repository call and the map setup run on the injected dispatcher; the
         * conversion lambda runs later, once for each emitted list.
         */
        val data = withContext(dispatcher) {
            Transformations.map(ordersDatabaseRepository.loadOrdersLiveData(Order.OrderStatus.DONE)) {
                Result(it.map { order ->
                    order.toOrder()
                })
            }
        }
        bindSource(data)
    }
}
