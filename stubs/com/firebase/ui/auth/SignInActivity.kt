/*
 * Stand-in for FirebaseUI Auth's sign-in screen (a sign-in service, not served here): signs the
 * Firebase Auth stand-in in as one local user and returns RESULT_OK.
 */
package com.firebase.ui.auth

import android.app.Activity
import android.os.Bundle
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

class SignInActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Signs in at once; no provider screen is shown.
        FirebaseAuth.getInstance().signIn(FirebaseUser(uid = LOCAL_USER_ID, displayName = "Local user"))
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        const val ACTION = "com.firebase.ui.auth.SIGN_IN"
        const val EXTRA_PROVIDERS = "providers"
        const val EXTRA_THEME = "theme"
        const val LOCAL_USER_ID = "local-user"
    }
}
