/*
 * Removes a single menu item by its id via the repository on the injected dispatcher, then reports
 * Success or Failure.
 */
package com.brilelor.library.menu.usecase

import app.usecase.BaseUseCase
import com.brilelor.library.database.repository.MenuDatabaseRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DeleteItemUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val menuDatabaseRepository: MenuDatabaseRepository
) : BaseUseCase<DeleteItemUseCase.Result, DeleteItemUseCase.Argument>() {

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        // The base handler gets the throwable first; the Failure object holds no error data.
        setResult(Result.Failure)
    }

    override suspend fun onExecute(argument: Argument) {
        withContext(dispatcher) {
            menuDatabaseRepository.deleteItem(argument.id)
        }
        // Set only after deleteItem returns normally, since a throw inside withContext skips this
        // line.
        setResult(Result.Success)
    }

    data class Argument(val id: Long)

    sealed class Result {
        object Success : Result()
        object Failure : Result()
    }

}
