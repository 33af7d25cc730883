package app

import app.settings.Environment

/**
 * Build settings. ENVIRONMENT is the default environment, unless the system property
 * "app.environment.url" names another server (for runs and tests, one on this machine): then
 * every API address of the environment lies under that url, the card-payment provider's under
 * "app.sumup.url" when that is set.
 */
object BuildConfig {
    /**
     * Read once, when BuildConfig is first used; setting the property later changes nothing.
     * Without it, the default environment is used.
     */
    @JvmField
    val ENVIRONMENT: Environment.EnvironmentConfig =
        System.getProperty("app.environment.url")?.let(::LocalEnvironment) ?: Environment.DefaultEnvironment

    private class LocalEnvironment(url: String) : Environment.EnvironmentConfig() {
        override val urls = object : ApiUrls {
            // The card-payment provider's server may stand on its own address ("app.sumup.url").
            override val baseUrl = "${(System.getProperty("app.sumup.url") ?: url).trimEnd('/')}/"
            // There is one slash either way: a url of "x" or "x/" gives baseUrl "x/" and
            // versionedUrl "x/v0.1/".
            override val versionedUrl = "${baseUrl}v0.1/"
            override val partnerUrl = "${url.trimEnd('/')}/partner/"
        }

        override val credentials = Environment.DefaultEnvironment.credentials
    }
}
