/*
 * Round-trips a menu tree and an order through the mapping extensions and an in-memory Room
 * Database. A fresh database is opened before each test and closed after it, so no rows cross
 * between tests. The fixtures chain ids from parent to child: menu 7 holds category 1, which holds
 * burger 11 and fries 12. Burger 11 holds option 21, and option 21 holds option items 31 and 32.
 * The menu test writes the whole nested tree, changes one stock value, compares the result, then
 * deletes the category. The order test first saves only the burger's subtree and then writes an
 * order whose basket uses the burger and its extras.
 */
package com.brilelor.library.database

import androidx.room.Room
import com.brilelor.base.core.view.model.Basket
import com.brilelor.base.core.view.model.Menu2
import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Settings.BusinessSettings.PaymentType
import com.brilelor.library.database.datasource.database.Database
import com.brilelor.library.database.datasource.database.mapping.MenuEntityMapper
import com.brilelor.library.database.datasource.database.mapping.toCategoryEntity
import com.brilelor.library.database.datasource.database.mapping.toEntity
import com.brilelor.library.database.datasource.database.mapping.toItemEntity
import com.brilelor.library.database.datasource.database.mapping.toMenu
import com.brilelor.library.database.datasource.database.mapping.toMenuEntity
import com.brilelor.library.database.datasource.database.mapping.toOptionEntity
import com.brilelor.library.database.datasource.database.mapping.toOptionItemEntity
import com.brilelor.library.database.datasource.database.mapping.toOrder
import com.brilelor.library.database.datasource.database.model.MenuEntity
import java.math.BigDecimal
import java.util.Currency
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

/**
 * Writes a menu and an order through the mappers into the committed Room database (Database_Impl,
 * OrderDaoImpl, MenuDaoImpl) in memory, and reads them back.
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseRoundTripTest {

    private lateinit var database: Database

    /**
     * A fixed UTC instant makes the stored timestamp strings predictable; the order test compares
     * the make time by its toString.
     */
    private val time = ZonedDateTime.of(2024, 3, 5, 12, 0, 0, 0, ZoneOffset.UTC)
    /**
     * The second argument, 21, ties each option item to the extras option.
     */
    private val cheese = Menu2.Option.OptionItem(31, 21, "Cheese", BigDecimal("1.00"), 0, listOf(Menu2.DietaryLabel.CONTAINS_MILK))
    private val bacon = Menu2.Option.OptionItem(32, 21, "Bacon", BigDecimal("1.50"), 1, emptyList())
    /**
     * The second argument, 11, ties the option to the burger.
     */
    private val extras = Menu2.Option(21, 11, "Extras", 0, 2, 0, listOf(cheese, bacon))
    private val burger = Menu2.Item(id = 11, categoryId = 1, name = "Burger", description = "Beef", price = BigDecimal("6.50"),
        stock = 4, orderPosition = 0, labels = listOf(Menu2.DietaryLabel.SPICY), options = listOf(extras))
    /**
     * A stock of -1 and a null orderPosition must come back unchanged through the entity mapping.
     */
    private val fries = Menu2.Item(id = 12, categoryId = 1, name = "Fries", description = "", price = BigDecimal("2.00"),
        stock = -1, orderPosition = null, labels = emptyList(), options = emptyList())
    /**
     * The category's second argument, 7, ties it to this menu.
     */
    private val menu = Menu2(7, time, listOf(Menu2.Category(1, 7, "Mains", 0, listOf(burger, fries))))

    @Before
    fun openDatabase() {
        // The data is held in memory only and is gone once closeDatabase() closes it.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database::class.java).build()
    }

    @After
    fun closeDatabase() {
        database.close()
    }

    @Test
    fun menuWrittenAsEntitiesReadsBackAsTheSameMenu() = runBlocking {
        // Maps each level with its own entity extension, mirroring the Menu2 nesting of menu,
        // categories, items, options and option items.
        val tree = MenuEntity.MenuWithCategories(
            menu.toMenuEntity(),
            menu.categories.map { category ->
                MenuEntity.CategoryWithItems(category.toCategoryEntity(), category.items.map { item ->
                    MenuEntity.ItemWithOptions(item.toItemEntity(), item.options.map { option ->
                        MenuEntity.OptionWithOptionItems(option.toOptionEntity(), option.items.map { it.toOptionItemEntity() })
                    })
                })
            }
        )
        val dao = database.menuDao()

        dao.saveMenuWithCategoriesTree(tree)
        // Changes the burger's stock from 4 to 3 after saving, so the expected menu is a copy with
        // that one value changed and the fries left as they were.
        dao.updateItemStock(11, 3)

        assertEquals(menu.copy(categories = listOf(menu.categories[0].copy(items = listOf(burger.copy(stock = 3), fries)))),
            dao.getMenuWithCategories()!!.toMenu())
        // Options are also readable on their own, and map back through MenuEntityMapper to extras
        // with both of its items.
        assertEquals(listOf(extras), dao.getOptionsWithOptionItems().map { MenuEntityMapper.toOption(it) })

        // Deleting the category takes its items, options and option items with it.
        dao.deleteCategory(1)
        assertNull(dao.getItemWithOptions(11))
        assertEquals(emptyList<Any>(), dao.getOptionsWithOptionItems())
    }

    @Test
    fun orderWrittenAsEntitiesReadsBackAsTheSameOrder() = runBlocking {
        // Only the burger's branch is saved; the fries are not needed for this order.
        database.menuDao().saveMenuWithCategoriesTree(MenuEntity.MenuWithCategories(menu.toMenuEntity(), listOf(
            MenuEntity.CategoryWithItems(menu.categories[0].toCategoryEntity(), listOf(
                MenuEntity.ItemWithOptions(burger.toItemEntity(), listOf(
                    MenuEntity.OptionWithOptionItems(extras.toOptionEntity(), extras.items.map { it.toOptionItemEntity() })
                ))
            ))
        )))
        // Each level gets its own id: order 500, basket 600, basket item 700 and transaction 800.
        val order = Order(
            id = 500,
            displayId = "12",
            type = Order.OrderType.TAKE_AWAY,
            status = Order.OrderStatus.MAKE,
            notes = "No onions",
            timestamps = Order.Timestamps(updated = time, created = time, make = time.plusMinutes(1)),
            basket = Basket(
                id = 600,
                items = listOf(Basket.BasketItem(700, burger, 2, "Well done", Basket.SelectedOptions(mapOf(extras to listOf(cheese))))),
                discount = BigDecimal("1.00"),
                tip = BigDecimal("0.50"),
            ),
            transactions = setOf(
                Order.Transaction(800, time, null, Currency.getInstance("GBP"), PaymentType.CARD, BigDecimal("14.50"),
                    BigDecimal("2.00"), Order.Transaction.CardInfo("TX1", "M1", "4242", "VISA", "CONTACTLESS"))
            ),
        )
        val dao = database.ordersDao()

        // toEntity() turns the order into one entity bundle, and insertOrderWithDetails writes it
        // in a single call.
        dao.insertOrderWithDetails(order.toEntity())
        val stored = dao.loadOrderById(500)!!

        // The order type is stored as the enum constant's name.
        assertEquals("TAKE_AWAY", stored.orderEntity.type)
        assertEquals(time.plusMinutes(1).toString(), stored.orderEntity.timestamps!!.make)
        assertEquals(order, stored.toOrder())
        // Loading by status MAKE returns this order and no other.
        assertEquals(listOf(order), dao.loadMakeOrders(Order.OrderStatus.MAKE).map { it.toOrder() })
        // (6.50 + 1.00) * 2 - 1.00 + 0.50 = 14.50 paid, 2.00 refunded
        assertEquals(BigDecimal("2.00"), stored.toOrder().dueAmount)
    }
}
