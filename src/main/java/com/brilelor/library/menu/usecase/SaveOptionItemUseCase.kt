/*
 * Maps one OptionItem to its database entity with MenuEntityMapper, saves it through
 * MenuDatabaseRepository on the injected dispatcher, and then publishes the same item as the
 * result.
 */
package com.brilelor.library.menu.usecase

import app.usecase.BaseUseCase
import com.brilelor.base.core.view.model.Menu2.Option.OptionItem
import com.brilelor.library.database.datasource.database.mapping.MenuEntityMapper
import com.brilelor.library.database.repository.MenuDatabaseRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Menu 데이터베이스 옵션하위 정보 저장 작업
 *
 */
class SaveOptionItemUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val menuDatabaseRepository: MenuDatabaseRepository
) : BaseUseCase<SaveOptionItemUseCase.Result, SaveOptionItemUseCase.Argument>() {
    override suspend fun onExecute(argument: Argument) {
        // The save runs on the injected dispatcher. setResult runs only after it returns, so if
        // the save throws, no result is set.
        withContext(dispatcher) {
            menuDatabaseRepository.saveOptionItem(MenuEntityMapper.toOptionItemEntity(argument.optionItem))
        }
        // The result holds the argument's own item, not a value read back from the database.
        setResult(Result(argument.optionItem))
    }

    data class Result(
        val optionItem: OptionItem
    )

    data class Argument(
        val optionItem: OptionItem
    )

}
