package com.brilelor.library.integrations.datasource.network.authentication

import app.settings.Environment
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs every call to the delivery partner's API with the app's partner key (the environment's
 * apiKey credential), read on each call so it follows the current environment.
 */
class JalravoKeyInterceptor @Inject constructor() : Interceptor {

    /**
     * header() replaces any X-Api-Key the request already carries instead of adding a second one.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request()
                .newBuilder()
                .header(HEADER_API_KEY, Environment.instance.credentials.apiKey)
                .build()
        )

    companion object {
        const val HEADER_API_KEY = "X-Api-Key"
    }
}
