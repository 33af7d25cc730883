package com.brilelor.library.database.repository

import com.brilelor.library.database.datasource.database.model.MenuEntity.MenuWithCategories
import com.brilelor.library.database.datasource.database.model.OrderEntity.OrderWithBasketAndTransactions
import com.brilelor.library.database.datasource.firestore.DatabaseFirestore
import javax.inject.Inject
import org.threeten.bp.ZonedDateTime

/**
 * The cloud copy of the menu and the orders (users/{uid}/menus and users/{uid}/orders), under the
 * names the sync and upload use cases call. Signed out, reads throw NotSignedInException and
 * writes do nothing; known offline, reads throw OfflineException.
 */
class FirestoreRepository @Inject constructor(
    private val firestore: DatabaseFirestore,
) {

    /**
     * Orders whose updated time is after date; a null date gives every order.
     */
    suspend fun getOrdersUpdatedSince(date: ZonedDateTime?): List<OrderWithBasketAndTransactions> =
        firestore.loadOrdersAfterTimestamp(date)

    /**
     * The stored menu tree, or null when none has been uploaded yet.
     */
    suspend fun fetchMenu(): MenuWithCategories? = firestore.loadMenuWithCategories()

    /**
     * Writes the whole tree, then tells other devices through users/{uid}/changes/menus.
     */
    fun uploadMenu(menu: MenuWithCategories) = firestore.saveMenuWithCategories(menu)
}
