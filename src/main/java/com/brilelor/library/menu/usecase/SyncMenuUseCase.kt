/*
 * Fetches the menu from the remote repository on the injected dispatcher, saves it to the menu
 * database, records its last-modified time as the last sync time, and then publishes Content,
 * Empty or Error through setResult.
 */
package com.brilelor.library.menu.usecase

import app.format.toZonedDateTime
import app.usecase.UnitUseCase
import com.brilelor.base.core.view.model.Menu2
import com.brilelor.library.database.datasource.database.mapping.toMenu
import com.brilelor.library.database.repository.FirestoreRepository
import com.brilelor.library.database.repository.MenuDatabaseRepository
import com.brilelor.library.settings.datasource.preference.SyncPreferences
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SyncMenuUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val syncPreferences: SyncPreferences,
    private val firestoreRepository: FirestoreRepository,
    private val menuDatabaseRepository: MenuDatabaseRepository
) : UnitUseCase<SyncMenuUseCase.Result>() {

    /**
     * Content carries the mapped menu, Empty means the fetch returned null, and Error is set only
     * from onError.
     */
    sealed class Result {
        object Error : Result()
        object Empty : Result()
        data class Content(val menu: Menu2) : Result()
    }

    public override suspend fun onExecute() {
        val menu = withContext(dispatcher) {
            val menuWithCategories = firestoreRepository.fetchMenu()
            menuWithCategories?.let {
                menuDatabaseRepository.saveMenu(it)
            }
            // If the fetch returns null, lastSyncTime is overwritten with null rather than left at
            // its previous value.
            val lastModified = menuWithCategories?.menuEntity?.lastModified
            syncPreferences.lastSyncTime = lastModified?.toZonedDateTime()
            menuWithCategories?.toMenu()
        }
        if (menu != null) {
            setResult(Result.Content(menu))
        } else {
            setResult(Result.Empty)
        }
    }

    /**
     * Runs the base handling first, then publishes Error.
     */
    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        setResult(Result.Error)
    }
}
