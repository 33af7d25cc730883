/*
 * Stores a menu hierarchy in Room: a menu, its categories, items, options and option items, each
 * kept in its own table with insert, update and delete-by-id methods. Every level uses the same
 * upsert pattern: an insert that ignores conflicts, followed by a full-row update when the insert
 * returns -1. The save...Tree methods walk a nested relation object from the top down, upserting
 * each parent before its children, and the relation queries read the same nesting back. Because
 * these methods are transactional and call other transactional methods, one tree save commits or
 * rolls back as a single unit.
 */
package com.brilelor.library.database.datasource.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.brilelor.library.database.datasource.database.model.MenuEntity
import com.brilelor.library.database.datasource.database.model.MenuEntity.CategoryEntity
import com.brilelor.library.database.datasource.database.model.MenuEntity.CategoryWithItems
import com.brilelor.library.database.datasource.database.model.MenuEntity.ItemEntity
import com.brilelor.library.database.datasource.database.model.MenuEntity.ItemWithOptions
import com.brilelor.library.database.datasource.database.model.MenuEntity.MenuWithCategories
import com.brilelor.library.database.datasource.database.model.MenuEntity.OptionEntity
import com.brilelor.library.database.datasource.database.model.MenuEntity.OptionItemEntity
import com.brilelor.library.database.datasource.database.model.MenuEntity.OptionWithOptionItems

@Dao
interface MenuDao {
    //메뉴
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertMenu(menu:  MenuEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateMenu(menu:  MenuEntity)

    /**
     * A new key makes the insert return its row id, for example 7, and no update runs. An existing
     * key makes it return -1, and the update then overwrites that row's columns by primary key. An
     * insert with REPLACE would instead delete the conflicting row and insert it again.
     */
    @Transaction
    suspend fun upsertMenu(menu:  MenuEntity){
        if (insertMenu(menu) == -1L){
            updateMenu(menu)
        }
    }

    /**
     * The query has no WHERE or LIMIT. If menu_table holds several rows, Room returns the first
     * one, and if it holds none, it returns null.
     */
    @Transaction
    @Query("SELECT * FROM menu_table")
    suspend fun getMenu(): MenuEntity?

    @Transaction
    @Query("SELECT * FROM menu_table")
    suspend fun getMenuWithCategories(): MenuWithCategories?



    //카테고리
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertCategory(category:  CategoryEntity) : Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateCategory(category:  CategoryEntity)

    @Transaction
    suspend fun upsertCategory(category: CategoryEntity){
        if (insertCategory(category) == -1L){
            updateCategory(category)
        }
    }

    /**
     * Each element gets the same upsert, inside one transaction. An empty list writes nothing, and
     * stored categories that are missing from the list stay in the table. If the list has the same
     * id twice, the second copy hits -1 and updates the row, so the last copy wins.
     */
    @Transaction
    suspend fun replaceCategories(categories: List<CategoryEntity>) {
        // id 일치한 category가 존재하면 최신 데이터로 업데이트, 존재하지 않으면 새로 추가
        categories.forEach { category ->
            if (insertCategory(category) == -1L) {
                updateCategory(category)
            }
        }
    }

    @Query("SELECT * FROM menu_category_table WHERE id = :id")
    @Transaction
    suspend fun getCategoryWithItems(id : Long) : CategoryWithItems?

    @Query("DELETE FROM menu_category_table WHERE id = :id")
    suspend fun deleteCategory(id : Long)



    //아이템
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertItem(item: ItemEntity) : Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateItem(item: ItemEntity)

    @Transaction
    suspend fun upsertItem(item: ItemEntity){
        if (insertItem(item) == -1L){
            updateItem(item)
        }
    }

    /**
     * Follows the same rules as replaceCategories: nothing is deleted, and for a duplicate id the
     * last copy in the list wins.
     */
    @Transaction
    suspend fun replaceItems(items: List<ItemEntity>) {
        items.forEach { item ->
            if(insertItem(item) == -1L){
                updateItem(item)
            }
        }
    }

    /**
     * An id that matches no row deletes nothing and raises no error.
     */
    @Query("DELETE FROM menu_item_table WHERE id = :id")
    suspend fun deleteItem(id : Long)

    @Query("SELECT * FROM menu_item_table WHERE id = :id")
    @Transaction
    suspend fun getItemWithOptions(id: Long): ItemWithOptions?



    //아이템 옵션
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertOption(option: OptionEntity) : Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateOption(option: OptionEntity)

    @Transaction
    suspend fun upsertOption(option: OptionEntity){
        if(insertOption(option) == -1L){
            updateOption(option)
        }
    }

    @Transaction
    suspend fun replaceOptions(options : List<OptionEntity>){
        options.forEach { option ->
            if(insertOption(option) == -1L){
                updateOption(option)
            }
        }
    }

    @Query("DELETE FROM menu_option_table WHERE id = :id")
    suspend fun deleteOption(id : Long)

    /**
     * Returns null when no option has this id. The list query below returns an empty list when the
     * table is empty.
     */
    @Query("SELECT * FROM menu_option_table WHERE id = :id")
    @Transaction
    suspend fun getOptionWithOptionItems(id : Long) : OptionWithOptionItems?

    @Query("SELECT * FROM menu_option_table")
    @Transaction
    suspend fun getOptionsWithOptionItems() : List<OptionWithOptionItems>




    //아이템 옵션 트리
    @Transaction
    suspend fun saveOptionWithOptionItemsTree(optionWithOptionItems: OptionWithOptionItems){
        // The option row is written first, then each option item is upserted. Stored option items
        // that are absent from this object are not deleted.
        upsertOption(optionWithOptionItems.optionEntity)
        optionWithOptionItems.optionItemEntities.forEach{
            upsertOptionItem(it)
        }
    }



    //옵션 항목
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertOptionItem(optionItem: OptionItemEntity) : Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateOptionItem(optionItem: OptionItemEntity)

    @Transaction
    suspend fun upsertOptionItem(optionItem: OptionItemEntity){
        if(insertOptionItem(optionItem) == -1L){
            updateOptionItem(optionItem)
        }
    }

    @Transaction
    suspend fun replaceOptionItems(optionItems : List<OptionItemEntity>){
        optionItems.forEach{ optionItem ->
            if(insertOptionItem(optionItem) == -1L){
                updateOptionItem(optionItem)
            }
        }
    }

    @Query("DELETE FROM menu_option_item_table WHERE id = :id")
    suspend fun deleteOptionItem(id: Long)

    /**
     * Only the stock column of the matching item changes, and an unknown id updates no row.
     */
    @Query("UPDATE menu_item_table SET stock=:stock WHERE id = :id")
    suspend fun updateItemStock(id : Long, stock: Int)


    //메뉴 트리
    @Transaction
    suspend fun saveMenuWithCategoriesTree(menuWithCategories: MenuWithCategories){
        // Starts the recursive save: the menu first, then each category through
        // saveCategoryWithItems, each item through saveItemWithOptionsTree, and each option
        // through saveOptionWithOptionItemsTree. An exception at any depth aborts the outer
        // transaction, so no partial tree is committed.
        upsertMenu(menuWithCategories.menuEntity)
        menuWithCategories.categoriesWithItems.forEach {
            saveCategoryWithItems(it)
        }
    }

    @Transaction
    suspend fun saveCategoryWithItems(categoryWithItems: CategoryWithItems){
        upsertCategory(categoryWithItems.categoryEntity)
        categoryWithItems.itemsWithOptions.forEach{
            saveItemWithOptionsTree(it)
        }
    }

    /**
     * The item is upserted before its options, and options missing from the object are left as
     * they are.
     */
    @Transaction
    suspend fun saveItemWithOptionsTree(itemWithOptions: ItemWithOptions){
        upsertItem(itemWithOptions.itemEntity)
        itemWithOptions.optionsWithOptionItems.forEach {
            saveOptionWithOptionItemsTree(it)
        }
    }
}
