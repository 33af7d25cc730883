/*
 * Renews the payment access token. It sends the client id, the config's client secret and the
 * stored refresh token through the authentication repository. It saves the returned token pair
 * through the settings repository and then posts Success. onError posts Error after the base
 * handling.
 */
package com.brilelor.library.payments.usecase

import com.brilelor.base.core.datasource.firestore.model.SumupTokenSettings
import com.brilelor.library.payments.datasource.network.model.AccessTokenRequest
import com.brilelor.library.payments.repository.PaymentsAuthenticationRepository
import com.brilelor.library.settings.repository.SettingsRepository
import app.settings.AppState
import app.settings.Environment
import app.usecase.UnitUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class RefreshAccessTokenUseCase
@Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val paymentsAuthenticationRepository: PaymentsAuthenticationRepository,
    private val settingsRepository: SettingsRepository
) : UnitUseCase<RefreshAccessTokenUseCase.Result>() {

    sealed class Result {
        object Error : Result()
        object Success : Result()
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        postResult(Result.Error)
    }

    override suspend fun onExecute() {
        withContext(dispatcher) {
            val sumupConfig = paymentsAuthenticationRepository.getSumupConfig()
            val clientId = Environment.instance.credentials.clientId

            val request =
                AccessTokenRequest(
                    clientId = clientId,
                    clientSecret = sumupConfig.clientSecret,
                    refreshToken = AppState.instance.sumupTokenSettings?.refreshToken
                        ?: ""
                )
            val response = paymentsAuthenticationRepository.requestAccessToken(request)
            val settings =
                SumupTokenSettings(
                    accessToken = response.accessToken,
                    refreshToken = response.refreshToken
                )
            // Both returned tokens replace the stored pair, so the next refresh sends the refresh
            // token received here.
            settingsRepository.saveSumupTokenSettings(settings)
        }

        // Posted outside withContext and only after the save returns, so a throwing request or
        // save never reaches Success.
        postResult(Result.Success)
    }
}
