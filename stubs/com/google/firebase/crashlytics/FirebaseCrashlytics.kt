/*
 * Stand-in for Firebase Crashlytics, which is not served here: it records what the app gives it
 * and sends nothing anywhere.
 */
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    var userId: String? = null
        private set

    /**
     * Grows with every recordException call and is never trimmed; the public FirebaseCrashlytics
     * has no such list.
     */
    val exceptions = mutableListOf<Throwable>()

    fun setUserId(id: String) {
        userId = id
    }

    fun recordException(throwable: Throwable) {
        exceptions += throwable
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }
}
