/*
 * Reads the stored settings, and whether they have ever been saved, from SettingsRepository on the
 * injected dispatcher, then passes both to setResult as a single Result.
 */
package com.brilelor.library.settings.usecase

import app.usecase.UnitUseCase
import com.brilelor.base.core.view.model.Settings
import com.brilelor.library.settings.repository.SettingsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Load settings from [SettingsRepository].
 */
class LoadSettingsUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val settingsRepository: SettingsRepository
) : UnitUseCase<LoadSettingsUseCase.Result>() {

    override suspend fun onExecute() {
        // Both repository reads run on dispatcher rather than the caller's context; setResult runs
        // only after withContext returns.
        val result = withContext(dispatcher) {
            Result(
                settings = settingsRepository.settings,
                exists = settingsRepository.exists
            )
        }
        setResult(result)
    }

    data class Result(val settings: Settings, val exists: Boolean)
}
