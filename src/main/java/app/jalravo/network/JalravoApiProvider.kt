/*
 * Builds the Retrofit implementation of JalravoApi. The caller's OkHttp builder gets the key
 * interceptor, the base URL comes from the current environment, and JSON is handled by a default
 * Moshi instance.
 */
package app.jalravo.network

import app.integrations.api.JalravoApi
import app.settings.Environment
import com.brilelor.library.integrations.datasource.network.authentication.JalravoKeyInterceptor
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Jalravo Api Provider
 */
internal class JalravoApiProvider {

    /**
     * Create JalravoApi implementation
     */
    fun createJalravoApi(
        httpBuilder: OkHttpClient.Builder,
        authenticationInterceptor: JalravoKeyInterceptor,
    ): JalravoApi =
        Retrofit
            .Builder()
            .apply {
                // The interceptor is added to the caller's builder itself, so later clients built
                // from that builder carry it too, and a second call adds it again.
                httpBuilder
                    .addInterceptor(authenticationInterceptor)
                    .build()
                    .let(this::client)
                baseUrl(Environment.instance.environment.urls.jalravo)
                addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            }
            .build()
            .create(JalravoApi::class.java)
}
