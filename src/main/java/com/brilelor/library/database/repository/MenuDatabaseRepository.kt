package com.brilelor.library.database.repository

import com.brilelor.library.database.datasource.database.Database
import com.brilelor.library.database.datasource.database.model.MenuEntity
import com.brilelor.library.database.datasource.firestore.DatabaseFirestore
import javax.inject.Inject

/**
 * Thin wrapper over the local menu DAO; every read and write here goes to database.menuDao.
 * databaseFirestore is taken as a plain constructor parameter, not a property, so no method below
 * can reach it.
 */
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

    suspend fun loadAllOptions(): List<MenuEntity.OptionWithOptionItems> {
        return database.menuDao.getOptionsWithOptionItems()
    }

    suspend fun loadCategory(id: Long): MenuEntity.CategoryWithItems? {
        return database.menuDao.getCategoryWithItems(id)
    }

    suspend fun loadItem(id: Long): MenuEntity.ItemWithOptions? {
        return database.menuDao.getItemWithOptions(id)
    }

    /**
     * Returns null when no menu row is stored.
     */
    suspend fun loadMenu(): MenuEntity.MenuWithCategories? {
        return database.menuDao.getMenuWithCategories()
    }

    suspend fun loadMenuEntity(): MenuEntity? {
        return database.menuDao.getMenu()
    }

    suspend fun loadOption(id: Long): MenuEntity.OptionWithOptionItems? {
        return database.menuDao.getOptionWithOptionItems(id)
    }

    suspend fun save(entity: MenuEntity.CategoryEntity) {
        database.menuDao.saveCategory(entity)
    }

    suspend fun save(entity: MenuEntity.ItemEntity) {
        database.menuDao.saveItem(entity)
    }

    /**
     * Saves the menu together with its categories in one DAO call, unlike the single-entity save
     * overloads.
     */
    suspend fun save(categories: MenuEntity.MenuWithCategories) {
        database.menuDao.saveMenuTree(categories)
    }

    suspend fun save(entity: MenuEntity.OptionEntity) {
        database.menuDao.saveOption(entity)
    }

    suspend fun save(entity: MenuEntity.OptionItemEntity) {
        database.menuDao.saveOptionItem(entity)
    }

    suspend fun save(entity: MenuEntity) {
        database.menuDao.saveMenu(entity)
    }

    /**
     * Goes through replaceCategories rather than saveCategory, so this takes the whole category
     * set, not a single upsert.
     */
    suspend fun saveCategories(list: List<MenuEntity.CategoryEntity>) {
        database.menuDao.replaceCategories(list)
    }

    suspend fun saveItems(list: List<MenuEntity.ItemEntity>) {
        database.menuDao.replaceItems(list)
    }

    suspend fun saveOptionItems(list: List<MenuEntity.OptionItemEntity>) {
        database.menuDao.replaceOptionItems(list)
    }

    suspend fun saveOptions(list: List<MenuEntity.OptionEntity>) {
        database.menuDao.replaceOptions(list)
    }

    /**
     * Writes each item's stock separately, one DAO call per element, so only the stock value of
     * each listed id changes and every other column is left as stored. An empty list makes no
     * call. Duplicate ids are applied in list order, so the last entry's stock wins.
     */
    suspend fun updateItemStock(list: List<MenuEntity.ItemEntity>) {
        list.forEach {
            database.menuDao.updateItemStock(it.id, it.stock)
        }
    }

}
