/*
 * Syncs settings through the repository on the injected dispatcher: it loads the configuration
 * first, starts four repository calls together, and sets Success once all of them finish, while
 * onError runs the base handling and then sets Failure.
 */
package com.brilelor.library.settings.usecase

import app.usecase.UnitUseCase
import com.brilelor.library.settings.repository.SettingsRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SyncSettingsUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val settingsRepository: SettingsRepository,
) : UnitUseCase<SyncSettingsUseCase.Result>() {
    sealed class Result {
        object Failure : Result()
        object Success : Result()
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        setResult(Result.Failure)
    }

    override suspend fun onExecute() {
        withContext(dispatcher) {
            // Fetched on its own before the async calls, because the flag-settings call takes it
            // as input.
            val configuration = settingsRepository.getConfiguration()

            // The four syncs run in parallel; every one is awaited in order.
            val dateTime = async { settingsRepository.getZonedDateTime() }
            val app = async { settingsRepository.getApp() }
            val flag = async { settingsRepository.getFlagSettings(configuration) }
            val token = async { settingsRepository.getToken() }

            // Awaiting every deferred inside withContext means the block ends only after all four
            // finish; if one throws, the scope cancels the others and the exception leaves
            // withContext.
            zip(
                dateTime.await(),
                app.await(),
                flag.await(),
                token.await(),
            )
        }

        // Reached only when no call above threw.
        setResult(Result.Success)
    }

    private fun zip(
        zonedDateTime: Unit,
        settings: Unit,
        flagSettings: Unit,
        tokenSettings: Unit,
    ) {
    }
}
