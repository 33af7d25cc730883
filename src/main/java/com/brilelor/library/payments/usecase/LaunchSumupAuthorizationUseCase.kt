package com.brilelor.library.payments.usecase

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.settings.Environment
import app.usecase.UnitUseCase
import java.util.UUID
import javax.inject.Inject

/**
 * Opens the payment provider's authorization page in the browser. Once the shop owner allows the
 * app, the page redirects to [REDIRECT_URI] with the authorization code and the request's random
 * state, which MainActivity receives; a redirect is taken only with the state last requested.
 */
class LaunchSumupAuthorizationUseCase @Inject constructor(
    private val application: Application,
) : UnitUseCase<Unit>() {

    override suspend fun onExecute() {
        val state = UUID.randomUUID().toString()
        preferences(application).edit().putString(STATE_KEY, state).apply()
        val url = Uri.parse("${Environment.instance.environment.urls.sumupAuthentication}authorize").buildUpon()
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("client_id", Environment.instance.environment.clientId)
            .appendQueryParameter("redirect_uri", REDIRECT_URI)
            .appendQueryParameter("state", state)
            .build()
        // Started from the application, which has no task of its own.
        application.startActivity(Intent(Intent.ACTION_VIEW, url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        const val REDIRECT_URI = "com.brilelor.app://sumup/authorization"
        private const val STATE_KEY = "sumup.authorization.state"

        /** The state the last authorization request carried, kept until another request replaces it. */
        fun requestedState(context: Context): String? = preferences(context).getString(STATE_KEY, null)

        private fun preferences(context: Context) = context.getSharedPreferences("com.brilelor.base.core", Context.MODE_PRIVATE)
    }
}
