/*
 * Stamps the local menu and sync preferences with the current time, then uploads the menu with its
 * categories to Firestore and posts it as a Result. All work runs on the injected dispatcher, and
 * the timestamp is written before the menu is read for upload.
 */
package com.brilelor.library.menu.usecase

import app.settings.AppState
import app.usecase.UnitUseCase
import com.brilelor.base.core.view.model.Menu2
import com.brilelor.library.database.datasource.database.mapping.MenuEntityMapper
import com.brilelor.library.database.repository.FirestoreRepository
import com.brilelor.library.database.repository.MenuDatabaseRepository
import com.brilelor.library.settings.datasource.preference.SyncPreferences
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class UploadMenuUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val syncPreferences: SyncPreferences,
    private val menuDatabaseRepository: MenuDatabaseRepository,
    private val firestoreRepository: FirestoreRepository,
) : UnitUseCase<UploadMenuUseCase.Result>() {

    override suspend fun onExecute() {
        val entity = withContext(dispatcher) {
            updateMenuTimestamp()

            // A null read skips the upload and ends as Result.Empty; otherwise the uploaded entity
            // is mapped to a Menu2 for Result.Content.
            menuDatabaseRepository.getMenuWithCategories().also {
                it?.let { firestoreRepository.uploadMenu(it) }
            }?.run { MenuEntityMapper.toMenu(this) }
        }

        entity?.let { menu ->
            postResult(Result.Content(menu))
        } ?: postResult(Result.Empty)
    }

    private suspend fun updateMenuTimestamp() {
        val timestamp = AppState.now()

        menuDatabaseRepository.getMenu()?.also {
            // lastModified keeps the timestamp's string form.
            val x = it.copy(lastModified = timestamp.toString())
            menuDatabaseRepository.saveMenu(x)
        }

        // Runs even when no local menu exists.
        syncPreferences.setMenuTimestamp(timestamp)
    }

    sealed class Result {
        object Empty: Result()
        data class Content(val menu: Menu2): Result()
    }

}
