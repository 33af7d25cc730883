package com.brilelor.library.payments.usecase

import android.app.Application
import android.content.Intent
import android.net.Uri
import app.settings.Environment
import app.usecase.UnitUseCase
import javax.inject.Inject

/**
 * Opens the payment provider's authorization page in the browser. Once the shop owner allows the
 * app, the page redirects to [REDIRECT_URI] with the authorization code, which MainActivity
 * receives.
 */
class LaunchSumupAuthorizationUseCase @Inject constructor(
    private val application: Application,
) : UnitUseCase<Unit>() {

    override suspend fun onExecute() {
        // "authorize" is appended directly, so the configured base URL must end with "/".
        val url = Uri.parse("${Environment.instance.environment.urls.sumupAuthentication}authorize").buildUpon()
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("client_id", Environment.instance.environment.clientId)
            .appendQueryParameter("redirect_uri", REDIRECT_URI)
            .build()
        // Started from the application, which has no task of its own.
        application.startActivity(Intent(Intent.ACTION_VIEW, url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        /**
         * MainActivity receives the code at this URI, so changing it changes where the redirect
         * lands.
         */
        const val REDIRECT_URI = "com.brilelor.app://sumup/authorization"
    }
}
