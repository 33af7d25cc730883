package app.usecase

import kotlinx.coroutines.CoroutineScope

abstract class UnitUseCase<RESULT : Any> : BaseUseCase<RESULT, Unit>() {

    /**
     * Shortcut for use cases that need no argument.
     */
    fun executeUnit(scope: CoroutineScope) = execute(scope, Unit)

    /**
     * Unit use cases ignore the argument and delegate straight to onExecute().
     */
    override suspend fun onExecute(argument: Unit) = onExecute()

    abstract suspend fun onExecute()
}
