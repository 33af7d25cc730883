/*
 * Stand-in for Firebase Instance ID, which is not served here: a random id, stable for the
 * whole process.
 */
package com.google.firebase.iid

import java.util.UUID

class FirebaseInstanceId private constructor() {

    /**
     * New in each process; Firebase's id persists across restarts.
     */
    val id: String = UUID.randomUUID().toString()

    companion object {
        private val instance = FirebaseInstanceId()

        @JvmStatic
        fun getInstance() = instance
    }
}
