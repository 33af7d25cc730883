/*
 * Copies a set of menu options, with each option's items, onto a target menu item by saving new
 * records. onExecute does every database write on the injected dispatcher and saves each option
 * before its items. It publishes Result.Success once all writes have returned, and onError
 * publishes Result.Error.
 */
package com.brilelor.feature.menu.editor.usecase

import app.format.generateId
import app.usecase.BaseUseCase
import com.brilelor.base.core.view.model.Menu2
import com.brilelor.library.database.datasource.database.mapping.MenuEntityMapper
import com.brilelor.library.database.repository.MenuDatabaseRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CopyOptionsToItemUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val menuDatabaseRepository: MenuDatabaseRepository
) : BaseUseCase<CopyOptionsToItemUseCase.Result, CopyOptionsToItemUseCase.Argument>() {

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        setResult(Result.Error)
    }

    override suspend fun onExecute(argument: Argument) {
        withContext(dispatcher) {
            // Every option and its items are stored again under fresh ids, attached to the target item
            argument.options.map {
                // Generated once per option and reused below, so every copied option item points
                // at the same id the copied option was saved with.
                val optionId = generateId()
                menuDatabaseRepository.saveOption(
                    MenuEntityMapper.toOptionEntity(
                        it.copy(
                            id = optionId,
                            itemId = argument.item.id
                        )
                    )
                )
                // One save call per option with the full list of its copied items; an option
                // without items passes an empty list.
                menuDatabaseRepository.saveOptionItems(
                    it.items.map { optionItem ->
                        MenuEntityMapper.toOptionItemEntity(
                            optionItem.copy(
                                id = generateId(),
                                optionId = optionId
                            )
                        )
                    }
                )
            }
        }
        // Reached only after the withContext block has finished every save; the list built by map
        // is discarded.
        setResult(Result.Success)
    }

    data class Argument(
        val item: Menu2.Item,
        val options: Set<Menu2.Option>
    )

    sealed class Result {
        object Error : Result()
        object Success : Result()
    }
}
