package com.brilelor.library.payments.repository

import app.payments.api.TokenApi
import com.brilelor.library.payments.datasource.function.PaymentsFunctions
import com.brilelor.library.payments.datasource.function.model.SumupConfig
import com.brilelor.library.payments.datasource.network.model.AccessTokenRequest
import com.brilelor.library.payments.datasource.network.model.RefreshTokenRequest
import com.brilelor.library.payments.datasource.network.model.TokenResponse
import javax.inject.Inject

/**
 * The payment provider's OAuth token endpoint and the client secret the app's cloud function
 * keeps for it.
 */
class PaymentsAuthenticationRepository @Inject constructor(
    private val tokenApi: TokenApi,
    private val paymentsFunctions: PaymentsFunctions,
) {

    /**
     * Fetched from the cloud function on every call; nothing is cached here.
     */
    suspend fun getSumupConfig(): SumupConfig = paymentsFunctions.fetchSumupConfig()

    /**
     * Performs the same fetch as getSumupConfig.
     */
    suspend fun getSumupSettings(): SumupConfig = getSumupConfig()

    /** A new token pair for the stored refresh token. */
    internal suspend fun requestAccessToken(request: AccessTokenRequest): TokenResponse = with(request) {
        // The grant type goes as the first form field; the refresh token gets back a new token
        // pair.
        tokenApi.refreshToken("refresh_token", clientId, clientSecret, refreshToken)
    }

    /** The first token pair, for the code the authorization page handed back. */
    internal suspend fun requestRefreshToken(request: RefreshTokenRequest): TokenResponse = with(request) {
        // The code from the redirect is exchanged for the first token pair.
        tokenApi.exchangeCode("authorization_code", clientId, clientSecret, code)
    }
}
