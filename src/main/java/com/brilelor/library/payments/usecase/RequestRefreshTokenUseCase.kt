package com.brilelor.library.payments.usecase

import com.brilelor.base.core.datasource.firestore.model.SumupTokenSettings
import com.brilelor.library.payments.datasource.network.model.RefreshTokenRequest
import com.brilelor.library.payments.repository.PaymentsAuthenticationRepository
import com.brilelor.library.settings.repository.SettingsRepository
import app.settings.Environment
import app.usecase.BaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/*
    Description:
    What is this class responsible for?
       Performing a request to the Sumup API for exchanging an authorization code and requesting an access token
 */

class RequestRefreshTokenUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val paymentsAuthenticationRepository: PaymentsAuthenticationRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<RequestRefreshTokenUseCase.Result, RequestRefreshTokenUseCase.Argument>(){

    /*
        Description: Class container for the UseCase results.
        This class is used to provide the UI with feedback based on the task.
        - Success/Failure
     */
    sealed class Result {
        object Success: Result()
        /**
         * Failure carries no cause, so the UI only learns that one of the settings read, the token
         * request or the save failed, not which.
         */
        object Failure: Result()
    }

    /**
     * Holds the authorization code from the Sumup redirect, which is exchanged once for an access
     * and refresh token pair.
     */
    data class Argument(val authorizationToken: String)

    /**
     * Any throw from the dispatcher block lands here, so the Success result after it is never sent
     * on failure.
     */
    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        setResult(Result.Failure)
    }

    /**
     * Tokens are saved before Success is sent, so a UI reacting to Success can read them from the
     * settings.
     */
    public override suspend fun onExecute(argument: Argument) {
        // Execute task on the injected dispatcher
        withContext(dispatcher) {

            // Read first because the request needs its client secret; the client id comes from the
            // environment instead.
            val sumupSettings = paymentsAuthenticationRepository.getSumupSettings()

            // Build request
            val refreshTokenRequest = RefreshTokenRequest(
                clientId = Environment.instance.environment.clientId,
                clientSecret = sumupSettings.clientSecret,
                code = argument.authorizationToken
            )

            // Perform request
            val refreshTokenResponse = paymentsAuthenticationRepository.requestRefreshToken(refreshTokenRequest)

            // Retrieve token information from response and save it to the settings for future use
            settingsRepository.saveSumupTokenSettings(
                SumupTokenSettings(refreshTokenResponse.accessToken, refreshTokenResponse.refreshToken)
            )
        }

        // If all goes well send a success result for the UI
        setResult(Result.Success)
    }
}
