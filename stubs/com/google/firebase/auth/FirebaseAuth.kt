/*
 * Stand-in for Firebase Auth (the sign-in service is not served here): signed out until
 * signIn, then one local user with a uid, for the whole process.
 */
package com.google.firebase.auth

class FirebaseAuth private constructor() {

    var currentUser: FirebaseUser? = null
        private set

    /**
     * Signs in at once with the given user, with no credential and no Task; the real FirebaseAuth
     * has no such method.
     */
    fun signIn(user: FirebaseUser) {
        currentUser = user
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance() = instance
    }
}
