package com.brilelor.library.database.datasource.database.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.Relation
import com.brilelor.base.core.view.model.Menu2.DietaryLabel

/**
 * The stored menu (menu_table) and its tree: categories, items, options and option items, each
 * deleted with its parent. lastModified is ZonedDateTime.toString(), prices are
 * BigDecimal.toPlainString(), and a null orderPosition means the row was never moved.
 *
 * Every field has a default and is a var, so Firestore can create each class without arguments and
 * fill it in (the whole tree is one Firestore document). The table, column and constructor order
 * is what Database_Impl, MenuDaoImpl and OrderDaoImpl read and write.
 */
@Entity(tableName = "menu_table")
data class MenuEntity(
    @PrimaryKey var id: Long = 0,
    var lastModified: String = "",
) {

    /**
     * Deleting a menu row deletes its categories, and through the cascades below their items,
     * options and option items. menuId is indexed so that the cascade and the relation lookup do
     * not scan the whole table.
     */
    @Entity(
        tableName = "menu_category_table",
        foreignKeys = [ForeignKey(entity = MenuEntity::class, parentColumns = ["id"], childColumns = ["menuId"], onDelete = ForeignKey.CASCADE)],
        indices = [Index("menuId")],
    )
    data class CategoryEntity(
        @PrimaryKey var id: Long = 0,
        var menuId: Long = 0,
        var name: String = "",
        var orderPosition: Int? = null,
    )

    /** stock -1 means the item is never out of stock. */
    @Entity(
        tableName = "menu_item_table",
        foreignKeys = [ForeignKey(entity = CategoryEntity::class, parentColumns = ["id"], childColumns = ["categoryId"], onDelete = ForeignKey.CASCADE)],
        indices = [Index("categoryId")],
    )
    /**
     * stock defaults to -1, so an item created without a value is never out of stock. labels is a
     * list, so Room needs a type converter for DietaryLabel lists to store it.
     */
    data class ItemEntity(
        @PrimaryKey var id: Long = 0,
        var categoryId: Long = 0,
        var name: String = "",
        var description: String = "",
        var price: String = "",
        var stock: Int = -1,
        var orderPosition: Int? = null,
        var labels: List<DietaryLabel> = emptyList(),
    )

    @Entity(
        tableName = "menu_option_table",
        foreignKeys = [ForeignKey(entity = ItemEntity::class, parentColumns = ["id"], childColumns = ["itemId"], onDelete = ForeignKey.CASCADE)],
        indices = [Index("itemId")],
    )
    /**
     * Deleting an item deletes its options, and through the next cascade their option items.
     */
    data class OptionEntity(
        @PrimaryKey var id: Long = 0,
        var itemId: Long = 0,
        var name: String = "",
        var minChoices: Int = 0,
        var maxChoices: Int = 0,
        var orderPosition: Int? = null,
    )

    @Entity(
        tableName = "menu_option_item_table",
        foreignKeys = [ForeignKey(entity = OptionEntity::class, parentColumns = ["id"], childColumns = ["optionId"], onDelete = ForeignKey.CASCADE)],
        indices = [Index("optionId")],
    )
    data class OptionItemEntity(
        @PrimaryKey var id: Long = 0,
        var optionId: Long = 0,
        var name: String = "",
        var price: String = "",
        var orderPosition: Int? = null,
        var labels: List<DietaryLabel> = emptyList(),
    )

    // Relations, read by MenuDaoImpl (and by OrderDaoImpl for the originals of an order's copies).

    data class MenuWithCategories(
        @Embedded var menuEntity: MenuEntity = MenuEntity(),
        @Relation(entity = CategoryEntity::class, parentColumn = "id", entityColumn = "menuId")
        var categoriesWithItems: List<CategoryWithItems> = emptyList(),
    )

    /**
     * Each level of these relations is a separate query over the parent ids, so a whole tree reads
     * consistently only inside one transaction.
     */
    data class CategoryWithItems(
        @Embedded var categoryEntity: CategoryEntity = CategoryEntity(),
        @Relation(entity = ItemEntity::class, parentColumn = "id", entityColumn = "categoryId")
        var itemsWithOptions: List<ItemWithOptions> = emptyList(),
    )

    data class ItemWithOptions(
        @Embedded var itemEntity: ItemEntity = ItemEntity(),
        @Relation(entity = OptionEntity::class, parentColumn = "id", entityColumn = "itemId")
        var optionsWithOptionItems: List<OptionWithOptionItems> = emptyList(),
    )

    /**
     * No entity is named here, so Room takes the table from the list's element type,
     * OptionItemEntity.
     */
    data class OptionWithOptionItems(
        @Embedded var optionEntity: OptionEntity = OptionEntity(),
        @Relation(parentColumn = "id", entityColumn = "optionId")
        var optionItemEntities: List<OptionItemEntity> = emptyList(),
    )
}
