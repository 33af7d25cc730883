/*
 * Writes a Settings value through SettingsRepository on the injected dispatcher, then reports that
 * same value as its Result.
 */
package com.brilelor.library.settings.usecase

import app.usecase.BaseUseCase
import com.brilelor.base.core.view.model.Settings
import com.brilelor.library.settings.repository.SettingsRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class UpdateSettingsUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<UpdateSettingsUseCase.Result, UpdateSettingsUseCase.Argument>() {
    data class Argument(val settings: Settings)
    data class Result(val settings: Settings)

    override suspend fun onExecute(argument: Argument) {
        withContext(dispatcher) {
            settingsRepository.update(argument.settings)
        }
        /**
         * This runs only after withContext returns, so the result is set once the repository
         * update has finished. If update throws, setResult is not reached and the Result echoes
         * the argument instead of a reread value.
         */
        setResult(Result(argument.settings))
    }

}
