/*
 * Looks up one category and its items by id on the injected dispatcher, maps it to a Category, and
 * reports either Content or EmptyCategoryResult as this use case's result.
 */
package com.brilelor.library.menu.usecase

import app.usecase.BaseUseCase
import com.brilelor.base.core.view.model.Menu2.Category
import com.brilelor.library.database.datasource.database.mapping.MenuEntityMapper
import com.brilelor.library.database.repository.MenuDatabaseRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Load [Category] from database.
 */
class LoadCategoryUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val menuDatabaseRepository: MenuDatabaseRepository,
) : BaseUseCase<LoadCategoryUseCase.Result, LoadCategoryUseCase.Argument>() {

    override suspend fun onExecute(
        argument: Argument,
    ) {
        val result = withContext(dispatcher) {
            val categoryWithItems = menuDatabaseRepository.getCategoryWithItems(argument.id)
            // When the lookup returns null, mapping is skipped and category stays null, so an
            // unknown id yields EmptyCategoryResult rather than an error.
            val category = categoryWithItems?.let { MenuEntityMapper.toCategory(it) }
            if (category != null) Result.Content(category)
            else Result.EmptyCategoryResult
        }
        setResult(result)
    }

    data class Argument(val id: Long)

    /**
     * Callers must handle both cases; only Content carries data.
     */
    sealed class Result {
        object EmptyCategoryResult : Result()
        data class Content(val category: Category) : Result()
    }
}
