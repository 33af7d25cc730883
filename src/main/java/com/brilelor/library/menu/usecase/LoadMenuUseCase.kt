/*
 * Loads the whole menu with its categories, maps it to the view model, and reports Content or
 * Empty. Unlike the item loader, it takes no argument and picks the result outside withContext,
 * after the dispatcher work finishes.
 */
package com.brilelor.library.menu.usecase

import app.usecase.UnitUseCase
import com.brilelor.base.core.view.model.Menu2 as Menu
import com.brilelor.library.database.datasource.database.mapping.MenuEntityMapper
import com.brilelor.library.database.repository.MenuDatabaseRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LoadMenuUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val menuDatabaseRepository: MenuDatabaseRepository,
) : UnitUseCase<LoadMenuUseCase.Result>() {

    override suspend fun onExecute() {
        val menu = withContext(dispatcher) {
            menuDatabaseRepository.getMenuWithCategories()
                ?.let(MenuEntityMapper::toMenu)
        }
        // A null from the repository or the mapper becomes Empty, so only a non-null menu reaches
        // Content.
        val result = if (menu != null) Result.Content(menu) else Result.Empty
        setResult(result)
    }

    sealed class Result {
        data class Content(val menu: Menu) : Result()
        object Empty : Result()
    }

}
