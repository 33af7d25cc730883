package com.brilelor.library.payments.datasource.network.authentication

import app.settings.AppState
import com.brilelor.library.payments.usecase.LaunchSumupAuthorizationUseCase
import com.brilelor.library.payments.usecase.RefreshAccessTokenUseCase
import com.brilelor.library.settings.repository.SettingsRepository
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Signs the payment provider's API calls with the stored access token. A call answered 401 is
 * sent once more after the token is refreshed; when there is no token, or it cannot be refreshed,
 * the authorization page is opened so the account can be connected again.
 */
class AuthenticationInterceptor(
    private val refreshAccessTokenUseCase: RefreshAccessTokenUseCase,
    private val launchSumupAuthorizationUseCase: LaunchSumupAuthorizationUseCase,
    private val settingsRepository: SettingsRepository,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // This fills AppState from stored settings when memory has no token. A failure is
        // swallowed, and the check below then opens the authorization page.
        if (AppState.sumupTokenSettings == null) runCatching { runBlocking { settingsRepository.getToken() } }
        if (AppState.sumupTokenSettings?.accessToken == null) {
            runBlocking { launchSumupAuthorizationUseCase.onExecute() }
            // With no token the request still goes out, unsigned, and the caller gets the
            // provider's answer.
            return chain.proceed(chain.request())
        }
        val response = chain.proceed(chain.request().signed())
        if (response.code != 401) return response
        // A successful refresh leaves the new token in AppState, where signed() reads it.
        val refreshed = runCatching { runBlocking { refreshAccessTokenUseCase.onExecute() } }
        if (refreshed.isFailure) {
            runBlocking { launchSumupAuthorizationUseCase.onExecute() }
            // The 401 response goes back to the caller open, and the caller must close it.
            return response
        }
        // OkHttp needs the first response closed before the chain proceeds a second time.
        response.close()
        // Only one retry: a second 401 is returned as it is.
        return chain.proceed(chain.request().signed())
    }

    private fun Request.signed() =
        newBuilder().header("Authorization", "Bearer ${AppState.sumupTokenSettings?.accessToken}").build()
}
