/*
 * Registers a Firebase user through SettingsRepository on the injected dispatcher, then reports
 * Success, or Failure when an error is passed to onError.
 */
package com.brilelor.library.settings.usecase

import app.usecase.BaseUseCase
import com.google.firebase.auth.FirebaseUser
import com.brilelor.library.settings.repository.SettingsRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RegisterUserUseCase @Inject constructor(private val dispatcher: CoroutineDispatcher,
                                              private val settingsRepository: SettingsRepository) :
        BaseUseCase<RegisterUserUseCase.Result, RegisterUserUseCase.Argument>() {


    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        // The base handling runs first, and then Failure is published so that callers still get a
        // result when registration fails.
        setResult(Result.Failure)
    }
    sealed class Result {
        object Success: Result()
        object Failure: Result()
    }

    data class Argument(val user: FirebaseUser)

    override suspend fun onExecute(argument: Argument) {
        withContext(dispatcher) {
            settingsRepository.registerUser(argument.user)
        }
        /**
         * This line runs only after registerUser returns without throwing.
         */
        setResult(Result.Success)
    }

}
