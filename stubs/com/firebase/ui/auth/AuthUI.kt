/*
 * Stand-in for FirebaseUI Auth (a sign-in service, not served here): the sign-in intent opens
 * SignInActivity, which signs the Firebase Auth stand-in in as one local user.
 */
package com.firebase.ui.auth

import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes

class AuthUI private constructor() {

    fun createSignInIntentBuilder() = SignInIntentBuilder()

    class SignInIntentBuilder {
        private var providers: List<IdpConfig> = emptyList()
        private var theme = 0
        private var logo = 0

        // The flag is ignored here; FirebaseUI would switch Smart Lock on or off.
        fun setIsSmartLockEnabled(enabled: Boolean) = this

        fun setAvailableProviders(providers: List<IdpConfig>) = apply { this.providers = providers }

        fun setTheme(@StyleRes theme: Int) = apply { this.theme = theme }

        fun setLogo(@DrawableRes logo: Int) = apply { this.logo = logo }

        fun build(): Intent = Intent(SignInActivity.ACTION)
            .putExtra(SignInActivity.EXTRA_PROVIDERS, providers.map { it.providerId }.toTypedArray())
            .putExtra(SignInActivity.EXTRA_THEME, theme)
    }

    class IdpConfig private constructor(val providerId: String) {
        class GoogleBuilder {
            fun build() = IdpConfig("google.com")
        }
    }

    companion object {
        private val instance = AuthUI()

        @JvmStatic
        fun getInstance() = instance
    }
}
