package com.brilelor.base.core.datasource.auth

import com.google.firebase.auth.FirebaseAuth
import javax.inject.Inject

/**
 * Who is signed in: the Firebase user's id, or null while signed out.
 */
class AuthManager @Inject constructor(private val firebaseAuth: FirebaseAuth) {

    fun currentUserId(): String? = firebaseAuth.currentUser?.uid

    /**
     * Returns the same value as currentUserId(), so it is null while signed out.
     */
    fun userId() = currentUserId()
}
