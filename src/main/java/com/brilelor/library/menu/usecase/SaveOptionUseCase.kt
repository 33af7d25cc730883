/*
 * Saves an Option and all of its items on the injected dispatcher. The option is mapped and
 * written first. Then each item is mapped to an OptionItemEntity and all of them are passed to the
 * repository in one call. The input option is then set as the result.
 */
package com.brilelor.library.menu.usecase

import app.usecase.BaseUseCase
import com.brilelor.base.core.view.model.Menu2.Option
import com.brilelor.library.database.datasource.database.mapping.MenuEntityMapper
import com.brilelor.library.database.datasource.database.model.MenuEntity
import com.brilelor.library.database.repository.MenuDatabaseRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Menu 데이터베이스 옵션정보 저장 작업
 *
 */
class SaveOptionUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val menuDatabaseRepository: MenuDatabaseRepository
) : BaseUseCase<SaveOptionUseCase.Result, SaveOptionUseCase.Argument>() {
    override suspend fun onExecute(argument: Argument) {
        withContext(dispatcher) {
            // If saving the option throws, the items are never mapped or saved.
            menuDatabaseRepository.saveOption(MenuEntityMapper.toOptionEntity(argument.option))

            // The entities keep the order of option.items. For example, items [a, b] become
            // [entity(a), entity(b)].
            val optionEntityList = mutableListOf<MenuEntity.OptionItemEntity>()

            // An option with no items still reaches saveOptionItems, with an empty list.
            argument.option.items.forEach {
                val optionItem = MenuEntityMapper.toOptionItemEntity(it)
                optionEntityList.add(optionItem)
            }

            // All items go to the repository in a single call, not one call per item.
            menuDatabaseRepository.saveOptionItems(optionEntityList)
        }
        // This is reached only when both repository calls have returned without throwing.
        setResult(Result(argument.option))
    }

    data class Result(
        val option: Option
    )

    data class Argument(
        val option: Option
    )

}
