/*
 * Room data-access interface that saves orders together with their basket, basket items, menu
 * items, menu options, selected options and transactions, and reads them back as
 * OrderWithBasketAndTransactions graphs. Writes run top-down: insertOrdersWithDetails calls
 * insertOrderWithDetails, which calls insertBasketWithItems, then insertBasketItemWithOptions,
 * then the menu-option and selected-option helpers. Each of these is a @Transaction, so the nested
 * calls join one transaction and a failure part-way rolls back the whole graph. Every insert uses
 * REPLACE, so saving an order again overwrites rows with the same primary key instead of failing.
 */
package com.brilelor.library.database.datasource.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters
import androidx.room.Update
import com.brilelor.base.core.view.model.Order.OrderStatus
import com.brilelor.library.database.datasource.database.converter.OrderStatusConverter
import com.brilelor.library.database.datasource.database.model.OrderEntity
import com.brilelor.library.database.datasource.database.model.OrderEntity.BasketEntity
import com.brilelor.library.database.datasource.database.model.OrderEntity.BasketItemEntity
import com.brilelor.library.database.datasource.database.model.OrderEntity.BasketItemWithSelectedOptions
import com.brilelor.library.database.datasource.database.model.OrderEntity.BasketWithItems
import com.brilelor.library.database.datasource.database.model.OrderEntity.MenuItemEntity
import com.brilelor.library.database.datasource.database.model.OrderEntity.MenuOptionEntity
import com.brilelor.library.database.datasource.database.model.OrderEntity.MenuOptionItemEntity
import com.brilelor.library.database.datasource.database.model.OrderEntity.MenuOptionWithOptionItems
import com.brilelor.library.database.datasource.database.model.OrderEntity.OrderWithBasketAndTransactions
import com.brilelor.library.database.datasource.database.model.OrderEntity.SelectedOptionItemsEntity
import com.brilelor.library.database.datasource.database.model.OrderEntity.SelectedOptionWithSelectedOptionItems
import com.brilelor.library.database.datasource.database.model.OrderEntity.SelectedOptionsEntity
import com.brilelor.library.database.datasource.database.model.OrderEntity.TransactionEntity
import org.threeten.bp.ZonedDateTime

@Dao
@TypeConverters(OrderStatusConverter::class)
internal interface OrderDao {

    // Insert operations
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrder(order: OrderEntity): Long

    /**
     * The single-row inserts return the row id that SQLite wrote, but the composite methods below
     * drop it, so child entities must already hold their parent keys when passed in.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBasket(basket: BasketEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMenuItem(menuItem: MenuItemEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMenuOption(menuOption: MenuOptionEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMenuOptionItems(menuOptionItems: List<MenuOptionItemEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSelectedOptionItems(selectedOptionItems: List<SelectedOptionItemsEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBasketItem(basketItem: BasketItemEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSelectedOptions(selectedOptions: SelectedOptionsEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTransactions(transactions: List<TransactionEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTransaction(transaction: TransactionEntity)

    /**
     * Changes only the row whose primary key matches the entity; an entity with no stored row
     * changes nothing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateOrder(order: OrderEntity)

    // Bulk insertion for OrderWithBasketAndTransactions
    @Transaction
    suspend fun insertOrderWithDetails(order: OrderWithBasketAndTransactions) {
        // The order row goes first, then its basket and transactions, so parents are written ahead
        // of children; the helpers below follow the same order.
        insertOrder(order.orderEntity)
        // An order read back without a basket row has none to write.
        order.basketWithItems?.let { insertBasketWithItems(it) }
        // An empty transaction list writes nothing.
        insertTransactions(order.transactionsEntities)
    }

    @Transaction
    suspend fun insertOrdersWithDetails(orders: List<OrderWithBasketAndTransactions>) {
        // All orders share the outer transaction, so one failing order rolls back every order in
        // the list.
        orders.forEach { order -> insertOrderWithDetails(order) }
    }

    @Transaction
    suspend fun insertBasketWithItems(basketWithItems: BasketWithItems) {
        insertBasket(basketWithItems.basketEntity)
        // A basket with no items leaves only the basket row written.
        basketWithItems.basketItemsWithSelectedOptions.forEach { item ->
            insertBasketItemWithOptions(item)
        }
    }

    /**
     * Writes the menu item and its options before the basket item, then the selections made for
     * that item.
     */
    @Transaction
    suspend fun insertBasketItemWithOptions(item: BasketItemWithSelectedOptions) {
        // Insert MenuItem
        insertMenuItem(item.menuItemWithOptions.menuItemEntity)

        // Insert MenuOptions
        item.menuItemWithOptions.menuOptionsWithOptionItems.forEach { optionWithItems ->
            insertMenuOptionWithItems(optionWithItems)
        }

        // Insert BasketItem
        insertBasketItem(item.basketItemEntity)

        // Insert SelectedOptions
        item.selectedOptionsWithSelectedOptionItems.forEach { selectedOptionWithItems ->
            insertSelectedOptionWithItems(selectedOptionWithItems)
        }
    }

    @Transaction
    suspend fun insertMenuOptionWithItems(menuOptionWithItems: MenuOptionWithOptionItems) {
        insertMenuOption(menuOptionWithItems.menuOptionEntity)
        // Each wrapper is unwrapped to its entity; an option with no items writes an empty list,
        // which is a no-op.
        insertMenuOptionItems(menuOptionWithItems.menuOptionItems.map { it.menuOptionItemEntity })
    }

    @Transaction
    suspend fun insertSelectedOptionWithItems(selectedOptionWithItems: SelectedOptionWithSelectedOptionItems) {
        // Rewrites the selected option's menu option and items, which insertBasketItemWithOptions
        // may already have written; REPLACE lets the repeat overwrite instead of conflicting.
        insertMenuOptionWithItems(selectedOptionWithItems.menuOptionWithOptionItems)
        insertSelectedOptions(selectedOptionWithItems.selectedOptionEntity)
        // The chosen option items are stored before the selection rows on the next line that point
        // at them.
        insertMenuOptionItems(selectedOptionWithItems.selectedOptionItems.map { it.menuOptionItem.menuOptionItemEntity })
        insertSelectedOptionItems(selectedOptionWithItems.selectedOptionItems.map { it.selectedOptionItemEntity })
    }

    // Queries using OrderWithBasketAndTransactions
    @Transaction
    @Query("SELECT * FROM order_table WHERE id = :id")
    suspend fun loadOrderById(id: Long): OrderWithBasketAndTransactions?

    @Transaction
    @Query("SELECT * FROM order_table WHERE status = :status ORDER BY done DESC")
    suspend fun loadDoneOrders(status: OrderStatus = OrderStatus.DONE): List<OrderWithBasketAndTransactions>

    /**
     * LiveData form of loadDoneOrders; Room reruns the query and pushes a new list whenever the
     * tables it reads change.
     */
    @Transaction
    @Query("SELECT * FROM order_table WHERE status = :status ORDER BY done DESC")
    fun loadDoneOrdersLiveData(status: OrderStatus = OrderStatus.DONE): LiveData<List<OrderWithBasketAndTransactions>>

    /**
     * Created orders are sorted by updated ascending, oldest change first, unlike the done lists,
     * which put the newest first.
     */
    @Transaction
    @Query("SELECT * FROM order_table WHERE status = :status ORDER BY updated")
    suspend fun loadCreatedOrders(status: OrderStatus = OrderStatus.CREATED): List<OrderWithBasketAndTransactions>

    /**
     * Ascending by the make timestamp, so the order that entered that stage first comes first.
     */
    @Transaction
    @Query("SELECT * FROM order_table WHERE status = :status ORDER BY make")
    suspend fun loadMakeOrders(status: OrderStatus = OrderStatus.MAKE): List<OrderWithBasketAndTransactions>

    /**
     * Ascending by the collect timestamp, the same pattern as loadMakeOrders.
     */
    @Transaction
    @Query("SELECT * FROM order_table WHERE status = :status ORDER BY collect")
    suspend fun loadCollectOrders(status: OrderStatus = OrderStatus.COLLECT): List<OrderWithBasketAndTransactions>

    /**
     * Both bounds are inclusive: an order whose done time equals start or end is returned.
     */
    @Transaction
    @Query("SELECT * FROM order_table WHERE status = :status AND done >= :start AND done <= :end ORDER BY done DESC")
    suspend fun loadCompletedOrdersWithinDateRange(
        start: ZonedDateTime,
        end: ZonedDateTime,
        status: OrderStatus = OrderStatus.DONE
    ): List<OrderWithBasketAndTransactions>

    /**
     * Emits null while no row has the id, and emits again whenever the order or its related rows
     * change.
     */
    @Transaction
    @Query("SELECT * FROM order_table WHERE id = :id")
    fun observeOrderById(id: Long): LiveData<OrderWithBasketAndTransactions?>
}
