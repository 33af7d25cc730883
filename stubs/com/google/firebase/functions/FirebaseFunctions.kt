/*
 * Stand-in for Cloud Functions for Firebase (not served here): callables are dispatched to
 * handlers registered by name in this process.
 */
package com.google.firebase.functions

class FirebaseFunctions private constructor() {

    companion object {
        private val instance = FirebaseFunctions()

        @JvmStatic
        fun getInstance() = instance
    }
}
