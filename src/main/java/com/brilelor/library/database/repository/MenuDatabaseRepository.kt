/*
 * Gives callers one place to read and write the menu tree of categories, items, options and option
 * items, with every method a suspend call forwarded to the MenuDao taken from the injected
 * Database. Single lookups by id return nullable relation objects straight from the DAO.
 * Single-entity saves go through upsert calls, while list saves go through replace calls.
 * updateItemStock alone loops, making one DAO call per item.
 */
package com.brilelor.library.database.repository

import com.brilelor.library.database.datasource.database.Database
import com.brilelor.library.database.datasource.database.dao.MenuDao
import com.brilelor.library.database.datasource.database.model.MenuEntity
import com.brilelor.library.database.datasource.firestore.DatabaseFirestore
import javax.inject.Inject

/**
 * Calls menuDao() on every access, so each repository method asks the Database for its DAO afresh.
 */
private val Database.menuDao: MenuDao get() = menuDao()

class MenuDatabaseRepository @Inject constructor(
    private val database: Database,
    databaseFirestore: DatabaseFirestore,
) {

    suspend fun deleteCategory(id: Long) {
        database.menuDao.deleteCategory(id)
    }

    suspend fun deleteItem(id: Long) {
        database.menuDao.deleteItem(id)
    }

    suspend fun deleteOption(id: Long) {
        database.menuDao.deleteOption(id)
    }

    suspend fun deleteOptionItem(id: Long) {
        database.menuDao.deleteOptionItem(id)
    }

    suspend fun getAllOptions(): List<MenuEntity.OptionWithOptionItems> {
        return database.menuDao.getOptionsWithOptionItems()
    }

    // The nullable result passes through unchanged, so callers must handle a missing category
    // themselves.
    suspend fun getCategoryWithItems(id: Long): MenuEntity.CategoryWithItems? {
        return database.menuDao.getCategoryWithItems(id)
    }

    suspend fun getItemWithOptions(id: Long): MenuEntity.ItemWithOptions? {
        return database.menuDao.getItemWithOptions(id)
    }

    suspend fun getMenuWithCategories(): MenuEntity.MenuWithCategories? {
        return database.menuDao.getMenuWithCategories()
    }

    // Takes no id, unlike the other single lookups, so the DAO decides which menu row is returned.
    suspend fun getMenu(): MenuEntity? {
        return database.menuDao.getMenu()
    }

    suspend fun findOptionWithOptionItems(id: Long): MenuEntity.OptionWithOptionItems? {
        return database.menuDao.getOptionWithOptionItems(id)
    }

    suspend fun saveCategory(entity: MenuEntity.CategoryEntity) {
        database.menuDao.upsertCategory(entity)
    }

    suspend fun saveItem(entity: MenuEntity.ItemEntity) {
        database.menuDao.upsertItem(entity)
    }

    /**
     * Saves the menu together with its categories in one DAO call, unlike the single-entity save
     * methods.
     */
    suspend fun saveMenu(categories: MenuEntity.MenuWithCategories) {
        database.menuDao.saveMenuWithCategoriesTree(categories)
    }

    suspend fun saveOption(entity: MenuEntity.OptionEntity) {
        database.menuDao.upsertOption(entity)
    }

    suspend fun saveOptionItem(entity: MenuEntity.OptionItemEntity) {
        database.menuDao.upsertOptionItem(entity)
    }

    // This overload passes only the menu row to upsertMenu and sends no categories.
    suspend fun saveMenu(entity: MenuEntity) {
        database.menuDao.upsertMenu(entity)
    }

    /**
     * Goes through replaceCategories rather than upsertCategory, so this takes the whole category
     * set, not a single upsert.
     */
    suspend fun saveCategories(list: List<MenuEntity.CategoryEntity>) {
        database.menuDao.replaceCategories(list)
    }

    // Like saveCategories, this hands the whole list to a replace call rather than upserting each
    // entity.
    suspend fun saveItems(list: List<MenuEntity.ItemEntity>) {
        database.menuDao.replaceItems(list)
    }

    suspend fun saveOptionItems(list: List<MenuEntity.OptionItemEntity>) {
        database.menuDao.replaceOptionItems(list)
    }

    suspend fun saveOptions(list: List<MenuEntity.OptionEntity>) {
        database.menuDao.replaceOptions(list)
    }

    // Only id and stock of each entity reach the DAO. For [id 1 stock 5, id 2 stock 0] it makes
    // two calls, (1, 5) then (2, 0). An empty list makes no calls, and if one call fails, the
    // earlier updates have already been issued.
    suspend fun updateItemStock(list: List<MenuEntity.ItemEntity>) {
        list.forEach {
            database.menuDao.updateItemStock(it.id, it.stock)
        }
    }

}
