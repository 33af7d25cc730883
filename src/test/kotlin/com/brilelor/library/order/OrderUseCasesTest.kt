/*
 * Runs the order use cases against an in-memory Room database and the real repositories, built
 * again for each test. LoadOrderUseCase is started with execute on a MainScope, and its LiveData
 * results are polled. LoadOrdersUseCase and UpdateOrderUseCase are run through onExecute inside
 * runBlocking, and result.value is read right after. The stock test shares one
 * MenuDatabaseRepository between the stock checks and UpdateOrderUseCase, so stock changes land in
 * the same database the test reads.
 */
package com.brilelor.library.order

import android.content.Context
import androidx.room.Room
import app.settings.AppState
import com.brilelor.base.core.datasource.auth.AuthManager
import com.brilelor.base.core.view.model.Basket
import com.brilelor.base.core.view.model.Menu2
import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Order.OrderStatus
import com.brilelor.feature.order.OrderScreens
import com.brilelor.feature.order.OrderScreens.burger
import com.brilelor.feature.order.OrderScreens.fries
import com.brilelor.feature.order.OrderScreens.order
import com.brilelor.feature.order.OrderScreens.waitUntil
import com.brilelor.library.database.datasource.database.Database
import com.brilelor.library.database.datasource.database.mapping.toCategoryEntity
import com.brilelor.library.database.datasource.database.mapping.toEntity
import com.brilelor.library.database.datasource.database.mapping.toItemEntity
import com.brilelor.library.database.datasource.database.mapping.toMenuEntity
import com.brilelor.library.database.datasource.database.model.MenuEntity
import com.brilelor.library.database.datasource.firestore.DatabaseFirestore
import com.brilelor.feature.main.view.MainActivity
import com.brilelor.library.database.repository.FirestoreRepository
import com.brilelor.library.database.repository.MenuDatabaseRepository
import com.brilelor.library.menu.usecase.UploadMenuUseCase
import com.brilelor.library.settings.datasource.preference.SyncPreferences
import com.brilelor.library.database.repository.OrdersDatabaseRepository
import com.brilelor.library.order.usecase.LoadOrderUseCase
import com.brilelor.library.order.usecase.LoadOrdersUseCase
import com.brilelor.library.order.usecase.UpdateOrderUseCase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The order use cases over the app's Room database (in memory) and repositories.
 */
@RunWith(RobolectricTestRunner::class)
class OrderUseCasesTest {

    private lateinit var database: Database
    private lateinit var orders: OrdersDatabaseRepository
    private lateinit var menu: MenuDatabaseRepository
    private lateinit var firestore: DatabaseFirestore

    @Before
    fun setUp() {
        // In memory, so every test starts with empty tables and the data goes away when tearDown
        // closes it.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database::class.java).build()
        firestore = DatabaseFirestore(FirebaseFirestore.getInstance(), AuthManager(FirebaseAuth.getInstance()))
        // Both repositories share this database and the Firestore wrapper, so orders and menu
        // stock live in one store.
        orders = OrdersDatabaseRepository(database, firestore)
        menu = MenuDatabaseRepository(database, firestore)
    }

    @After
    fun tearDown() {
        database.close()
        OrderScreens.reset()
    }

    @Test
    fun watchingAnOrderFollowsItsChanges() {
        // MainScope runs on the main looper, which waitUntil idles. Cancelling it at the end stops
        // both watches.
        val scope = MainScope()
        val useCase = LoadOrderUseCase(Dispatchers.IO, orders)
        val results = mutableListOf<LoadOrderUseCase.Result>()
        // Every emission is kept, and the checks look at the latest one.
        useCase.result.observeForever { results += it }
        runBlocking { orders.save(listOf(order(1, OrderStatus.MAKE).toEntity())) }

        useCase.execute(scope, LoadOrderUseCase.Argument(1))
        waitUntil { results.lastOrNull()?.order?.status == OrderStatus.MAKE }
        // Saving id 1 again with a new status, without calling execute again, must bring a fresh
        // result. That shows the use case keeps watching the row.
        runBlocking { orders.save(listOf(order(1, OrderStatus.COLLECT).toEntity())) }
        waitUntil { results.last().order?.status == OrderStatus.COLLECT }

        val missing = LoadOrderUseCase(Dispatchers.IO, orders)
        missing.result.observeForever { }
        // Id 99 was never saved.
        missing.execute(scope, LoadOrderUseCase.Argument(99))
        waitUntil { missing.result.value != null }
        // A missing order still brings a result, with a null order inside it, rather than no
        // result at all.
        assertNull(missing.result.value!!.order)
        scope.cancel()
    }

    /**
     * The done list holds the orders done within the day before the load.
     */
    @Test
    fun boardsDoneListCoversTheLast24Hours() {
        // Against a 24-hour window: order 1 (1 min ago) and order 2 (1439 min ago) are inside it.
        // Order 3 (1441 min ago) is outside, and order 4 (5 min in the future) is also left out.
        // Order 5 is not done, so it goes to the make list.
        runBlocking {
            orders.save(listOf(
                order(1, OrderStatus.DONE, minutesAgo = 1),
                order(2, OrderStatus.DONE, minutesAgo = 24 * 60 - 1),
                order(3, OrderStatus.DONE, minutesAgo = 24 * 60 + 1),
                order(4, OrderStatus.DONE, minutesAgo = -5),
                order(5, OrderStatus.MAKE),
            ).map { it.toEntity() })
        }
        val useCase = LoadOrdersUseCase(Dispatchers.IO, orders)

        // Calls onExecute directly instead of execute, so runBlocking waits for it and the result
        // can be read straight afterwards.
        runBlocking { useCase.onExecute() }

        val result = useCase.result.value!!
        assertEquals(listOf(1L, 2L), result.doneOrdersInLast24Hours.map { it.id })
        assertEquals(listOf(5L), result.makeOrders.map { it.id })
    }

    /**
     * Placed orders (make, collect, done) hold stock: placing takes it, a changed basket takes or
     * gives back the difference, deleting gives it back; unlimited stock stays, stock stops at 0.
     */
    @Test
    fun placedOrdersTakeTheirItemsFromStock() {
        // Stores burger and fries first, so the stock rows that the orders change already exist.
        storeMenu()
        // Built only to hand its menuViewModel and printerViewModel to UpdateOrderUseCase.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val preferences = SyncPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("sync", Context.MODE_PRIVATE))
        val upload = UploadMenuUseCase(Dispatchers.IO, preferences, menu, FirestoreRepository(firestore))
        val useCase = UpdateOrderUseCase(Dispatchers.IO, orders, menu, upload, activity.menuViewModel, activity.printerViewModel)
        // Two burgers and one fries. The assertions below expect burger stock to start at 10, and
        // fries stock to stay at -1 throughout.
        val created = Order(id = 1, basket = Basket(id = 101, items = listOf(
            Basket.BasketItem(id = 201, menuItem = burger, quantity = 2),
            Basket.BasketItem(id = 202, menuItem = fries, quantity = 1),
        )))

        // CREATED has not been placed yet, so stock stays at 10.
        val saved = update(useCase, created, OrderStatus.CREATED)
        assertEquals(10, stock(burger))
        // MAKE takes the basket: burger 10 − 2 = 8. Fries stay at -1, which the doc above calls
        // unlimited.
        val made = update(useCase, saved, OrderStatus.MAKE)
        assertEquals(8, stock(burger))
        assertEquals(-1, stock(fries))

        // The basket becomes a single line of 3 burgers. Only the difference of 1 is taken (8 →
        // 7), and the make timestamp is kept from the made order.
        val changed = update(useCase, made.copy(basket = made.basket.copy(items = listOf(made.basket.items[0].copy(quantity = 3)))), OrderStatus.MAKE)
        assertEquals(7, stock(burger))
        assertEquals(made.timestamps.make, changed.timestamps.make)
        // Moving from make to collect keeps the order placed, so stock does not change. The
        // collect timestamp is set no earlier than the last update.
        val collected = update(useCase, changed, OrderStatus.COLLECT)
        assertEquals(7, stock(burger))
        assertTrue(collected.timestamps.collect!! >= changed.timestamps.updated!!)
        // Deleting gives back all 3 burgers: 7 + 3 = 10.
        update(useCase, collected, OrderStatus.DELETED)
        assertEquals(10, stock(burger))

        // This order needs more burgers than the 10 in stock. The count is expected to stop at 0
        // rather than go negative.
        update(useCase, order(2, OrderStatus.CREATED, quantity = 12), OrderStatus.MAKE)
        assertEquals(0, stock(burger))
    }

    /**
     * Returns the saved order from the result, so the next step starts from it.
     */
    private fun update(useCase: UpdateOrderUseCase, order: Order, status: OrderStatus): Order {
        runBlocking { useCase.onExecute(UpdateOrderUseCase.Argument(order, status)) }
        return useCase.result.value!!.order
    }

    /**
     * Read from the database each time; throws if the item is missing.
     */
    private fun stock(item: Menu2.Item) = runBlocking { menu.getItemWithOptions(item.id)!!.itemEntity.stock }

    /**
     * A menu with id 7 holding one category of burger and fries, with no options.
     */
    private fun storeMenu() {
        val category = Menu2.Category(1, 7, "Mains", 0, listOf(burger, fries))
        val tree = MenuEntity.MenuWithCategories(
            Menu2(7, AppState.now, listOf(category)).toMenuEntity(),
            listOf(MenuEntity.CategoryWithItems(category.toCategoryEntity(), category.items.map { MenuEntity.ItemWithOptions(it.toItemEntity(), emptyList()) })),
        )
        runBlocking { menu.saveMenu(tree) }
    }
}
