/*
 * Deletes one menu category by id through the repository on the injected dispatcher, reporting
 * Success or Failure.
 */
package com.brilelor.library.menu.usecase

import app.usecase.BaseUseCase
import com.brilelor.library.database.repository.MenuDatabaseRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DeleteCategoryUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val menuDatabaseRepository: MenuDatabaseRepository
) : BaseUseCase<DeleteCategoryUseCase.Result, DeleteCategoryUseCase.Argument>() {

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        // Failure carries no detail, so the throwable is seen only by the base handler call above.
        setResult(Result.Failure)
    }

    override suspend fun onExecute(argument: Argument) {
        withContext(dispatcher) {
            menuDatabaseRepository.deleteCategory(argument.id)
        }
        // Reached only if deleteCategory returns without throwing; it runs back on the caller's
        // context after withContext resumes.
        setResult(Result.Success)
    }

    data class Argument(val id: Long)

    sealed class Result {
        object Success : Result()
        object Failure : Result()
    }

}
