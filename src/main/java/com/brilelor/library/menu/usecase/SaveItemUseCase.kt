/*
 * Saves one menu item and its options through the database repository on the injected dispatcher,
 * then returns the same item as the result. The item row is written before its option rows. The
 * result is set only after both writes finish.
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

class SaveItemUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val menuDatabaseRepository: MenuDatabaseRepository
) : BaseUseCase<SaveItemUseCase.Result, SaveItemUseCase.Argument>() {
    data class Argument(
        val item: Menu2.Item
    )

    data class Result(
        val item: Menu2.Item
    )

    override suspend fun onExecute(argument: Argument) {
        withContext(dispatcher) {
            val itemEntity = MenuEntityMapper.toItemEntity(argument.item)
            menuDatabaseRepository.saveItem(itemEntity)

            // Each option is mapped one by one, in list order. An item with no options still
            // passes an empty list to saveOptions.
            val optionEntityList: List<MenuEntity.OptionEntity> =
                argument.item.options.map { option: Menu2.Option -> MenuEntityMapper.toOptionEntity(option) }
            menuDatabaseRepository.saveOptions(optionEntityList)
        }

        /**
         * This runs after withContext returns. If either save throws, the exception propagates and
         * no result is set. The result holds the argument item as given, not data read back from
         * the database.
         */
        setResult(Result(argument.item))
    }
}
