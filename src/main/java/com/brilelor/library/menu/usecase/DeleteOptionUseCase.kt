/*
 * Deletes a menu option by id on the injected dispatcher and reports the outcome as the Success or
 * Error singleton through setResult.
 */
package com.brilelor.library.menu.usecase

import app.usecase.BaseUseCase
import com.brilelor.library.database.repository.MenuDatabaseRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DeleteOptionUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val menuDatabaseRepository: MenuDatabaseRepository
) : BaseUseCase<DeleteOptionUseCase.Result, DeleteOptionUseCase.Argument>() {

    data class Argument (
        val id : Long
    )

    sealed class Result {
        object Error : Result()
        object Success : Result()
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        // Runs after the base onError, so whatever it does happens before Error is posted.
        setResult(Result.Error)
    }

    override suspend fun onExecute(argument: Argument) {
        withContext(dispatcher) {
            menuDatabaseRepository.deleteOption(argument.id)

        }
        setResult(Result.Success)
    }
}
