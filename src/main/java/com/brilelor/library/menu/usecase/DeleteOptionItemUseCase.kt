/*
 * Deletes a menu option item by id through the repository on the injected dispatcher, then posts
 * Success via setResult; onError posts Error after the base class handling.
 */
package com.brilelor.library.menu.usecase

import app.usecase.BaseUseCase
import com.brilelor.library.database.repository.MenuDatabaseRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DeleteOptionItemUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val menuDatabaseRepository: MenuDatabaseRepository
) : BaseUseCase<DeleteOptionItemUseCase.Result, DeleteOptionItemUseCase.Argument>() {

    data class Argument (
        val id : Long
    )

    sealed class Result {
        object Error : Result()
        object Success : Result()
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        setResult(Result.Error)
    }

    override suspend fun onExecute(argument: Argument) {
        withContext(dispatcher) {
            menuDatabaseRepository.deleteOptionItem(argument.id)

        }
        // Runs only after the delete returns without throwing, because withContext suspends until
        // its block finishes.
        setResult(Result.Success)
    }
}
