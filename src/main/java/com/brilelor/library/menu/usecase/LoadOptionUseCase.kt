/*
 * Loads one menu option and its option items by id on the injected dispatcher, then publishes a
 * sealed Result: Content wrapping the mapped Option, or LoadOptionResultNone when the repository
 * finds nothing.
 */
package com.brilelor.library.menu.usecase

import app.usecase.BaseUseCase
import com.brilelor.base.core.view.model.Menu2.Option
import com.brilelor.library.database.datasource.database.mapping.MenuEntityMapper
import com.brilelor.library.database.repository.MenuDatabaseRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LoadOptionUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val menuDatabaseRepository: MenuDatabaseRepository
) : BaseUseCase<LoadOptionUseCase.Result, LoadOptionUseCase.Argument>() {
    override suspend fun onExecute(argument: Argument) {
        // setResult is called after withContext returns, so the result is delivered on the
        // caller's context, not on the dispatcher.
        setResult(
            withContext(dispatcher) {
                // A null lookup skips both lets and reaches the elvis, so an unknown id yields
                // LoadOptionResultNone.
                menuDatabaseRepository
                    .findOptionWithOptionItems(argument.id)
                    ?.let(MenuEntityMapper::toOption)
                    ?.let(Result::Content)
                    ?: Result.LoadOptionResultNone
            }
        )
    }

    data class Argument(
        val id: Long
    )

    sealed class Result {
        object LoadOptionResultNone : Result()

        data class Content(
            val option: Option
        ) : Result()
    }
}
