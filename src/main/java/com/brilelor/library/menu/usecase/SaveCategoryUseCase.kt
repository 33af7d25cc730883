/*
 * Writes a menu category and then all of its items to the menu database on the injected
 * dispatcher, converting each through MenuEntityWriteMapper, and echoes the given Category back as
 * the Result.
 */
package com.brilelor.library.menu.usecase

import app.usecase.BaseUseCase
import com.brilelor.base.core.view.model.Menu2.Category
import com.brilelor.library.database.datasource.database.mapping.MenuEntityWriteMapper
import com.brilelor.library.database.repository.MenuDatabaseRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SaveCategoryUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val menuDatabaseRepository: MenuDatabaseRepository
) : BaseUseCase<SaveCategoryUseCase.Result, SaveCategoryUseCase.Argument>() {
    override suspend fun onExecute(argument: Argument) {
        withContext(dispatcher) {
            menuDatabaseRepository.saveCategory(MenuEntityWriteMapper.toCategoryEntity(argument.category))
            // An empty items list still reaches saveItems, as an empty list.
            menuDatabaseRepository.saveItems(
                argument.category.items.map(MenuEntityWriteMapper::toItemEntity)
            )
        }

        // This runs only after both saves return; if either throws, the exception propagates and
        // no result is set.
        setResult(Result(argument.category))
    }

    data class Argument(
        val category: Category
    )

    data class Result(
        val category: Category
    )
}
