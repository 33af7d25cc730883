/*
 * Builds two SumUp Retrofit clients from the caller's OkHttp builder: the refund API, whose
 * requests pass through the authentication interceptor, and the token API, which gets no
 * interceptor here. Each takes its base URL from the current environment and parses JSON with a
 * default Moshi instance.
 */
package app.payments.di

import app.payments.api.RefundApi
import app.payments.api.TokenApi
import app.settings.Environment
import com.brilelor.library.payments.datasource.network.authentication.AuthenticationInterceptor
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Factory for creating SumUp services.
 */
class SumupServiceFactory {

    /**
     * Create Sumup payments api
     */
    fun createPaymentsApi(httpBuilder: OkHttpClient.Builder, authenticationInterceptor: AuthenticationInterceptor): RefundApi =
        Retrofit
            .Builder()
            .apply {
                // Adding the interceptor changes the caller's builder, so if the same builder is
                // later passed to createAuthenticationApi, that client gets the interceptor too.
                httpBuilder
                    .addInterceptor(authenticationInterceptor)
                    .build()
                    .let(this::client)
                baseUrl(Environment.instance.environment.urls.sumup)
                addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            }
            .build()
            .create(RefundApi::class.java)

    /**
     * Create Sumup authentication api
     */
    fun createAuthenticationApi(httpBuilder: OkHttpClient.Builder): TokenApi =
        Retrofit
            .Builder()
            .apply {
                httpBuilder
                    .build()
                    .let(this::client)
                baseUrl(Environment.instance.environment.urls.sumupAuthentication)
                addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            }
            .build()
            .create(TokenApi::class.java)
}
