package app.usecase

import kotlinx.coroutines.CoroutineScope

abstract class UnitUseCase<RESULT : Any> : BaseUseCase<RESULT, Unit>() {

    /**
     * Shortcut for use cases that need no argument.
     */
    fun executeUnit(scope: CoroutineScope) = execute(scope, Unit)

    /**
     * Unit use cases ignore the argument and delegate straight to runSuspend.
     */
    override suspend fun doExecute(argument: Unit) = runSuspend()

    abstract suspend fun runSuspend()
}
