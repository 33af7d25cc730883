/*
 * Defines the Room tables for an order and the nested relation classes that load one order back as
 * a single tree. Rows cascade-delete along order, basket, basket item, selected option and
 * selected option item, and from the order to its deliveries and transactions. The order_menu_*
 * copies sit outside that chain and are reached only by id. OrderWithBasketAndTransactions is the
 * entry point: Room fills each @Relation level by level, down to the copies and, through their
 * original* ids, to the matching MenuEntity rows.
 */
package com.brilelor.library.database.datasource.database.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.Relation
import com.brilelor.base.core.view.model.Menu2.DietaryLabel
import com.brilelor.base.core.view.model.Order

/**
 * The stored form of an order (order_table) and of everything it owns. An order keeps its own
 * copy of each menu item, option and option item it was made with (the order_menu_* tables),
 * so it still reads back after the menu changes; the copies point at the menu rows they came from
 * through the original* ids.
 *
 * Times and prices are kept as text: times as ZonedDateTime.toString(), prices as
 * BigDecimal.toPlainString(). Every field has a default and is a var, so Firestore can create each
 * of these classes without arguments and fill it in.
 *
 * The table, column and constructor order here is what Database_Impl and OrderDaoImpl read and
 * write; changing it means changing the schema version as well.
 */
@Entity(tableName = "order_table")
data class OrderEntity(
    @PrimaryKey var id: Long = 0,
    var displayId: String = "",
    var externalId: String? = null,
    var type: String = "",
    var status: String = "",
    var notes: String? = null,
    @Embedded var timestamps: TimeStamps? = null,
) {

    /**
     * Embedded without a prefix, so these six fields become columns of order_table under their own
     * names and must not clash with OrderEntity's columns. Because the field is nullable, Room
     * reads timestamps back as null when all six columns are null.
     */
    data class TimeStamps(
        var updated: String? = null,
        var created: String? = null,
        var make: String? = null,
        var collect: String? = null,
        var done: String? = null,
        var deleted: String? = null,
    )

    /** No DAO reads or writes deliveries yet; the table exists in the schema. */
    @Entity(
        tableName = "order_delivery_table",
        foreignKeys = [ForeignKey(entity = OrderEntity::class, parentColumns = ["id"], childColumns = ["orderId"], onDelete = ForeignKey.CASCADE)],
        indices = [Index("orderId")],
    )
    /**
     * Its rows are deleted with their order. latitude and longitude fall back to 0.0 when never
     * set, since they are not nullable.
     */
    data class DeliveryEntity(
        @PrimaryKey var id: Long = 0,
        var orderId: Long = 0,
        var customerName: String? = null,
        var customerPhone: String? = null,
        var addressFirstLine: String = "",
        var addressSecondLine: String? = null,
        var addressPostcode: String = "",
        var latitude: Double = 0.0,
        var longitude: Double = 0.0,
        var deliveryPrice: String = "",
        var notes: String? = null,
    )

    /**
     * Deleting the order removes its basket, and that delete cascades on to the basket's items and
     * their selections.
     */
    @Entity(
        tableName = "order_basket_table",
        foreignKeys = [ForeignKey(entity = OrderEntity::class, parentColumns = ["id"], childColumns = ["orderId"], onDelete = ForeignKey.CASCADE)],
        indices = [Index("orderId")],
    )
    data class BasketEntity(
        @PrimaryKey var id: Long = 0,
        var orderId: Long = 0,
        var discount: String = "",
        var tip: String = "",
    )

    /** menuItemId is the id of the order's own copy of the menu item (order_menu_item_table). */
    @Entity(
        tableName = "order_basket_item_table",
        foreignKeys = [ForeignKey(entity = BasketEntity::class, parentColumns = ["id"], childColumns = ["basketId"], onDelete = ForeignKey.CASCADE)],
        indices = [Index("basketId"), Index("menuItemId")],
    )
    /**
     * menuItemId is only indexed, not a foreign key, so SQLite does not check that the copy
     * exists. Deleting a basket item removes its selected options but leaves the copied menu item
     * row in place.
     */
    data class BasketItemEntity(
        @PrimaryKey var id: Long = 0,
        var basketId: Long = 0,
        var menuItemId: Long = 0,
        var quantity: Int = 0,
        var freeText: String = "",
    )

    /**
     * Has no foreign key, so the copy outlives the menu item it was made from. Once that menu row
     * is gone, the original* relation in MenuItemWithOptions finds no match. The copy keeps no
     * stock or orderPosition.
     */
    @Entity(tableName = "order_menu_item_table")
    data class MenuItemEntity(
        @PrimaryKey var id: Long = 0,
        var originalMenuItemId: Long = 0,
        var name: String = "",
        var description: String = "",
        var price: String = "",
        var labels: List<DietaryLabel> = emptyList(),
    )

    /**
     * menuItemId is the id of the order's MenuItemEntity copy, not of the menu's ItemEntity. The
     * index serves MenuItemWithOptions, which selects options by this column.
     */
    @Entity(tableName = "order_menu_option_table", indices = [Index("menuItemId")])
    data class MenuOptionEntity(
        @PrimaryKey var id: Long = 0,
        var originalMenuOptionId: Long = 0,
        var menuItemId: Long = 0,
        var name: String = "",
        var minChoices: Int = 0,
        var maxChoices: Int = 0,
    )

    /**
     * menuOptionId is the id of the order's MenuOptionEntity copy. The index serves
     * MenuOptionWithOptionItems, which selects option items by this column.
     */
    @Entity(tableName = "order_menu_option_item_table", indices = [Index("menuOptionId")])
    data class MenuOptionItemEntity(
        @PrimaryKey var id: Long = 0,
        var originalMenuOptionItemId: Long = 0,
        var menuOptionId: Long = 0,
        var name: String = "",
        var price: String = "",
        var labels: List<DietaryLabel> = emptyList(),
    )

    @Entity(
        tableName = "order_selected_options_table",
        foreignKeys = [ForeignKey(entity = BasketItemEntity::class, parentColumns = ["id"], childColumns = ["basketItemId"], onDelete = ForeignKey.CASCADE)],
        indices = [Index("basketItemId"), Index("menuOptionId")],
    )
    /**
     * One row for each option chosen on a basket item. menuOptionId names the order's copied
     * option, so the choice still resolves after the menu option is deleted.
     */
    data class SelectedOptionsEntity(
        @PrimaryKey var id: Long = 0,
        var basketItemId: Long = 0,
        var menuOptionId: Long = 0,
    )

    @Entity(
        tableName = "order_selected_option_items_table",
        foreignKeys = [ForeignKey(entity = SelectedOptionsEntity::class, parentColumns = ["id"], childColumns = ["selectedOptionId"], onDelete = ForeignKey.CASCADE)],
        indices = [Index("selectedOptionId"), Index("menuOptionItemId")],
    )
    /**
     * One row for each option item picked inside a selected option. For example, a "Size" option
     * with "Large" chosen is one SelectedOptionsEntity for Size and one row here for Large.
     */
    data class SelectedOptionItemsEntity(
        @PrimaryKey var id: Long = 0,
        var selectedOptionId: Long = 0,
        var menuOptionItemId: Long = 0,
    )

    @Entity(
        tableName = "order_transactions_table",
        foreignKeys = [ForeignKey(entity = OrderEntity::class, parentColumns = ["id"], childColumns = ["orderId"], onDelete = ForeignKey.CASCADE)],
        indices = [Index("orderId")],
    )
    /**
     * paid and refunded hold text amounts in the same form as prices. cardInfo's fields are
     * embedded as columns of this table without a prefix, and it reads back as null when all of
     * those columns are null.
     */
    data class TransactionEntity(
        @PrimaryKey var id: Long = 0,
        var orderId: Long = 0,
        var timestampPaid: String = "",
        var timestampRefunded: String? = null,
        var currency: String = "",
        var type: String = "",
        var paid: String = "",
        var refunded: String = "",
        @Embedded var cardInfo: Order.Transaction.CardInfo? = null,
    )

    // Relations, read in one transaction by OrderDaoImpl.

    data class OrderWithBasketAndTransactions(
        @Embedded var orderEntity: OrderEntity = OrderEntity(),
        @Relation(entity = BasketEntity::class, parentColumn = "id", entityColumn = "orderId")
        var basketWithItems: BasketWithItems? = null,
        @Relation(entity = TransactionEntity::class, parentColumn = "id", entityColumn = "orderId")
        var transactionsEntities: List<TransactionEntity> = emptyList(),
    )

    /**
     * Items are loaded by basketId, and each item pulls in its copied menu item and its
     * selections.
     */
    data class BasketWithItems(
        @Embedded var basketEntity: BasketEntity = BasketEntity(),
        @Relation(entity = BasketItemEntity::class, parentColumn = "id", entityColumn = "basketId")
        var basketItemsWithSelectedOptions: List<BasketItemWithSelectedOptions> = emptyList(),
    )

    /**
     * The first relation runs from the basket item's menuItemId to the copy's primary key, so each
     * basket item gets the one copy it names. The second relation gathers the options chosen for
     * it.
     */
    data class BasketItemWithSelectedOptions(
        @Embedded var basketItemEntity: BasketItemEntity = BasketItemEntity(),
        @Relation(entity = MenuItemEntity::class, parentColumn = "menuItemId", entityColumn = "id")
        var menuItemWithOptions: MenuItemWithOptions = MenuItemWithOptions(),
        @Relation(entity = SelectedOptionsEntity::class, parentColumn = "id", entityColumn = "basketItemId")
        var selectedOptionsWithSelectedOptionItems: List<SelectedOptionWithSelectedOptionItems> = emptyList(),
    )

    /**
     * originalMenuItemWithOptions is the menu item the copy was made from, or null once it has
     * been deleted from the menu.
     */
    data class MenuItemWithOptions(
        @Embedded var menuItemEntity: MenuItemEntity = MenuItemEntity(),
        @Relation(entity = MenuEntity.ItemEntity::class, parentColumn = "originalMenuItemId", entityColumn = "id")
        var originalMenuItemWithOptions: MenuEntity.ItemWithOptions? = null,
        @Relation(entity = MenuOptionEntity::class, parentColumn = "id", entityColumn = "menuItemId")
        var menuOptionsWithOptionItems: List<MenuOptionWithOptionItems> = emptyList(),
    )

    /**
     * originalMenuOptionWithOptionItems follows originalMenuOptionId into menu_option_table and is
     * null once that option has left the menu. menuOptionItems holds the order's own copies, each
     * paired with its original.
     */
    data class MenuOptionWithOptionItems(
        @Embedded var menuOptionEntity: MenuOptionEntity = MenuOptionEntity(),
        @Relation(entity = MenuEntity.OptionEntity::class, parentColumn = "originalMenuOptionId", entityColumn = "id")
        var originalMenuOptionWithOptionItems: MenuEntity.OptionWithOptionItems? = null,
        @Relation(entity = MenuOptionItemEntity::class, parentColumn = "id", entityColumn = "menuOptionId")
        var menuOptionItems: List<MenuOptionItem> = emptyList(),
    )

    /**
     * The relation names no entity, so Room takes it from the field type,
     * MenuEntity.OptionItemEntity. The field is null when the original option item no longer
     * exists.
     */
    data class MenuOptionItem(
        @Embedded var menuOptionItemEntity: MenuOptionItemEntity = MenuOptionItemEntity(),
        @Relation(parentColumn = "originalMenuOptionItemId", entityColumn = "id")
        var originalOptionItemEntity: MenuEntity.OptionItemEntity? = null,
    )

    /**
     * menuOptionWithOptionItems loads the whole copied option with all of its copied items,
     * including those not chosen. Only the picked ones appear in selectedOptionItems.
     */
    data class SelectedOptionWithSelectedOptionItems(
        @Embedded var selectedOptionEntity: SelectedOptionsEntity = SelectedOptionsEntity(),
        @Relation(entity = MenuOptionEntity::class, parentColumn = "menuOptionId", entityColumn = "id")
        var menuOptionWithOptionItems: MenuOptionWithOptionItems = MenuOptionWithOptionItems(),
        @Relation(entity = SelectedOptionItemsEntity::class, parentColumn = "id", entityColumn = "selectedOptionId")
        var selectedOptionItems: List<SelectedOptionItem> = emptyList(),
    )

    /**
     * Resolves the single copied option item that was picked, together with its menu original when
     * one still exists.
     */
    data class SelectedOptionItem(
        @Embedded var selectedOptionItemEntity: SelectedOptionItemsEntity = SelectedOptionItemsEntity(),
        @Relation(entity = MenuOptionItemEntity::class, parentColumn = "menuOptionItemId", entityColumn = "id")
        var menuOptionItem: MenuOptionItem = MenuOptionItem(),
    )
}
