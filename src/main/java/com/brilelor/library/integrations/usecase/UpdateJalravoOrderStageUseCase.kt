/*
 * Maps an order id and stage onto one of three repository calls, runs that call on the injected
 * dispatcher, and then publishes the data-free Result.
 */
package com.brilelor.library.integrations.usecase

import app.usecase.BaseUseCase
import com.brilelor.library.integrations.repository.JalravoApiRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class UpdateJalravoOrderStageUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val jalravoApiRepository: JalravoApiRepository
) : BaseUseCase<UpdateJalravoOrderStageUseCase.Result, UpdateJalravoOrderStageUseCase.Argument>() {

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        // Failures still publish Result after the base handling, so anyone watching the result
        // cannot tell success from failure.
        setResult(Result)
    }

    override suspend fun onExecute(argument: Argument) {
        withContext(dispatcher) {
            when (argument.stage) {
                Argument.Stage.IN_KITCHEN -> jalravoApiRepository.inKitchen(argument.id)
                Argument.Stage.READY_FOR_COLLECTION -> jalravoApiRepository.readyForCollection(argument.id)
                Argument.Stage.COLLECTED -> jalravoApiRepository.collected(argument.id)
            }
        }
        // This line is reached only if the repository call returned without throwing, and it runs
        // after withContext, back on the caller's context.
        setResult(Result)
    }

    data class Argument(
        val id: String,
        val stage: Stage
    ) {

        enum class Stage {
            IN_KITCHEN,
            READY_FOR_COLLECTION,
            COLLECTED
        }
    }

    object Result
}
