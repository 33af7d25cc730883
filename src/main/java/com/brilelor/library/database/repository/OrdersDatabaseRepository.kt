/*
 * Keeps orders, with their basket and transactions, in the local database and sends chosen writes
 * to the Firestore data source. Reads pass straight to the orders DAO, either as one-shot suspend
 * calls or as LiveData. The upload methods always write locally first and then send the locally
 * held order.
 */
package com.brilelor.library.database.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brilelor.base.core.view.model.Order
import com.brilelor.library.database.datasource.database.Database
import com.brilelor.library.database.datasource.database.model.OrderEntity
import com.brilelor.library.database.datasource.database.model.OrderEntity.OrderWithBasketAndTransactions
import com.brilelor.library.database.datasource.database.model.OrderEntity.TransactionEntity
import com.brilelor.library.database.datasource.firestore.DatabaseFirestore
import javax.inject.Inject
import org.threeten.bp.ZonedDateTime

class OrdersDatabaseRepository @Inject constructor(
    private val database: Database,
    private val databaseFirestore: DatabaseFirestore
) {

    suspend fun loadDoneOrdersBetween(dateFrom: ZonedDateTime, dateUntil: ZonedDateTime): List<OrderWithBasketAndTransactions> {
        return database.ordersDao().loadCompletedOrdersWithinDateRange(dateFrom, dateUntil)
    }

    /**
     * The order as stored now, or null when it has not been saved yet.
     */
    suspend fun loadOrder(orderId: Long): OrderWithBasketAndTransactions? {
        return database.ordersDao().loadOrderById(orderId)
    }

    fun loadOrderLive(orderId: Long): LiveData<OrderWithBasketAndTransactions?> {
        return database.ordersDao().observeOrderById(orderId)
    }

    /**
     * Only CREATED, MAKE, COLLECT and DONE map to a query; any other status returns an empty list
     * without touching the database.
     */
    suspend fun loadOrders(status: Order.OrderStatus): List<OrderWithBasketAndTransactions> {
        return when (status) {
            Order.OrderStatus.CREATED -> database.ordersDao().loadCreatedOrders()
            Order.OrderStatus.MAKE -> database.ordersDao().loadMakeOrders()
            Order.OrderStatus.COLLECT -> database.ordersDao().loadCollectOrders()
            Order.OrderStatus.DONE -> database.ordersDao().loadDoneOrders()
            else -> emptyList()
        }
    }

    /**
     * Only DONE is observed from the database; any other status gets a new LiveData holding an
     * empty list that nothing else references, so it never changes.
     */
    fun loadOrdersLiveData(status: Order.OrderStatus): LiveData<List<OrderWithBasketAndTransactions>> {
        return when (status) {
            Order.OrderStatus.DONE -> database.ordersDao().loadDoneOrdersLiveData()
            else -> MutableLiveData<List<OrderWithBasketAndTransactions>>(emptyList())
        }
    }

    /**
     * Stores locally only; nothing is uploaded.
     */
    suspend fun save(entities: List<OrderWithBasketAndTransactions>) {
        database.ordersDao().insertOrdersWithDetails(entities)
    }

    /**
     * The local insert runs first, so if it throws, the upload is never reached.
     */
    suspend fun saveAndUpload(dto: OrderWithBasketAndTransactions) {
        database.ordersDao().insertOrderWithDetails(dto)
        databaseFirestore.saveOrder(dto)
    }

    /**
     * Order and transaction arrive separately, so the complete order with its basket and all
     * transactions is read back before uploading.
     */
    suspend fun updateAndUploadTransaction(order: OrderEntity, transaction: TransactionEntity) {
        database.ordersDao().updateOrder(order)
        database.ordersDao().insertTransaction(transaction)
        // Upload the freshly stored order, if it can be read back
        database.ordersDao().loadOrderById(order.id)?.let {
            databaseFirestore.saveOrder(it)
        }
    }
}
