/*
 * Loads one menu item with its options by id and reports it as a Content or Empty result. The
 * repository read and the mapping run on the injected dispatcher, and setResult runs once
 * withContext returns.
 */
package com.brilelor.library.menu.usecase

import app.usecase.BaseUseCase
import com.brilelor.base.core.view.model.Menu2 as Menu
import com.brilelor.library.database.datasource.database.mapping.MenuEntityMapper
import com.brilelor.library.database.repository.MenuDatabaseRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LoadItemUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val menuDatabaseRepository: MenuDatabaseRepository,
) : BaseUseCase<LoadItemUseCase.Result, LoadItemUseCase.Argument>() {

    override suspend fun onExecute(argument: Argument) {
        val result = withContext(dispatcher) {
            // A null anywhere in this chain falls through to Empty, so a missing id gives Empty
            // rather than an error.
            menuDatabaseRepository.getItemWithOptions(argument.id)
                ?.let(MenuEntityMapper::toItem)
                ?.let(Result::Content)
                ?: Result.Empty
        }
        setResult(result)
    }

    data class Argument(val id: Long)

    sealed class Result {
        data class Content(val item: Menu.Item) : Result()
        object Empty : Result()
    }

}
