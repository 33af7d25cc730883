/*
 * Stand-in for Firebase Analytics, which is not served here: it records what the app gives it
 * and sends nothing anywhere.
 */
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {

    var userId: String? = null
        private set

    /**
     * Grows with every logEvent call and is never trimmed; the public FirebaseAnalytics has no
     * such list.
     */
    val events = mutableListOf<Pair<String, Bundle?>>()

    fun setUserId(id: String?) {
        userId = id
    }

    fun logEvent(name: String, params: Bundle?) {
        events += name to params
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
