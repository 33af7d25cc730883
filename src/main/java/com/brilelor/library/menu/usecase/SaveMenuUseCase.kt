/*
 * Saves a whole menu and its categories through the database repository on the injected
 * dispatcher, then returns the same menu as the result. The menu row is written first. Then every
 * category is mapped and saved together as one list. An empty category list is still passed to
 * saveCategories.
 */
package com.brilelor.library.menu.usecase

import com.brilelor.base.core.view.model.Menu2
import com.brilelor.library.database.datasource.database.mapping.MenuEntityMapper
import com.brilelor.library.database.datasource.database.model.MenuEntity
import com.brilelor.library.database.repository.MenuDatabaseRepository

import javax.inject.Inject

import app.usecase.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SaveMenuUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val menuDatabaseRepository: MenuDatabaseRepository
) : BaseUseCase<SaveMenuUseCase.Result, SaveMenuUseCase.Argument>() {
    data class Argument(
        val menu: Menu2
    )

    data class Result(
        val menu: Menu2
    )

    override suspend fun onExecute(argument: Argument) {
        withContext(dispatcher) {
            val menuEntity = MenuEntityMapper.toMenuEntity(argument.menu)
            menuDatabaseRepository.saveMenu(menuEntity)

            val categoryEntityList: List<MenuEntity.CategoryEntity> =
                argument.menu.categories.map { category ->
                    MenuEntityMapper.toCategoryEntity(category)
                }
            menuDatabaseRepository.saveCategories(categoryEntityList)
        }

        /**
         * This is reached only if both saves complete without throwing. It returns the argument
         * menu unchanged rather than reloading it.
         */
        setResult(Result(argument.menu))
    }
}
