/*
 * Picks the environment fixed at build time through BuildConfig.ENVIRONMENT and exposes its
 * credentials. EnvironmentConfig pairs a set of API URLs with a set of credentials. The nested
 * interfaces add alias getters, so an implementation supplies only the base values.
 */
package app.settings

import app.BuildConfig

object Environment {
    val instance get() = this

    val environment: EnvironmentConfig = BuildConfig.ENVIRONMENT

    val credentials get() = environment.credentials

    object DefaultEnvironment: EnvironmentConfig() {
        override val urls = object: ApiUrls {
            override val baseUrl = "https://api.fenvevo.com/"
            // Made by appending a version segment to baseUrl, so baseUrl must end with a slash.
            override val versionedUrl = "${baseUrl}v0.1/"
            override val partnerUrl = "https://restaurant-partner-api-test.jalravo.net/"
        }

        override val credentials = object: ApiCredentials {
            override val clientId = "YOUR_CLIENT_ID"
            override val clientSecret = "YOUR_CLIENT_SECRET"
            override val merchantCode = "YOUR_MERCHANT_CODE"
            override val apiKey = "YOUR_API_KEY"
        }
    }


    abstract class EnvironmentConfig {
        abstract val urls: ApiUrls
        abstract val credentials: ApiCredentials

        /**
         * Shortcut that reads clientId from the credentials.
         */
        val clientId get() = credentials.clientId

        interface ApiUrls {
            val baseUrl: String
            val versionedUrl: String
            val partnerUrl: String
            /**
             * These aliases have default getters that return the base URLs, so implementations
             * never override them.
             */
            val jalravo get() = partnerUrl
            val sumup get() = versionedUrl
            val sumupAuthentication get() = baseUrl
        }

        interface ApiCredentials {
            val clientId: String
            val clientSecret: String
            val merchantCode: String
            val apiKey: String
            /**
             * Alias that returns apiKey.
             */
            val sumupAffiliateKey get() = apiKey
        }
    }
}
