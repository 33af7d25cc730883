/*
 * Fetches orders changed since the stored sync date from the Firestore repository, saves them to
 * the local database, moves the stored date forward and publishes them as view orders. All of this
 * runs on the injected dispatcher, and onError publishes Error.
 */
package com.brilelor.library.order.usecase

import app.format.toZonedDateTime
import app.usecase.UnitUseCase
import com.brilelor.base.core.view.model.Order
import com.brilelor.library.database.datasource.database.mapping.toOrder
import com.brilelor.library.database.datasource.database.model.OrderEntity
import com.brilelor.library.database.repository.FirestoreRepository
import com.brilelor.library.database.repository.OrdersDatabaseRepository
import com.brilelor.library.settings.datasource.preference.SyncPreferences
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SyncOrdersUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val syncPreferences: SyncPreferences,
    private val firestoreRepository: FirestoreRepository,
    private val databaseRepository: OrdersDatabaseRepository
) : UnitUseCase<SyncOrdersUseCase.Result>() {

    override suspend fun onExecute() {
        val newOrders = withContext(dispatcher) {
            val lastSyncDate = syncPreferences.getLastSyncDate()
            val result = firestoreRepository.getOrdersUpdatedSince(lastSyncDate)
            // An empty fetch leaves the stored date unchanged, so the next run asks from the same
            // point.
            if (result.isNotEmpty()) {
                databaseRepository.save(result)
                // The newest update time becomes the starting point of the next sync
                val lastUpdated = result.sortedBy { it.orderEntity.timestamps?.updated }.last()
                // sortedBy puts null update times first, so null here means no fetched order had
                // one, and null is then stored.
                val lastUpdatedDate = lastUpdated.orderEntity.timestamps?.updated
                syncPreferences.setLastSyncDate(lastUpdatedDate?.toZonedDateTime())
            }
            // An empty fetch still yields Success with an empty list.
            result.map(OrderEntity.OrderWithBasketAndTransactions::toOrder)
        }
        setResult(Result.Success(newOrders))
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        setResult(Result.Error)
    }

    /**
     * Error carries no detail of the failure.
     */
    sealed class Result {
        data class Success(val newOrders: List<Order>) : Result()
        object Error : Result()
    }
}
