/*
 * Stand-in for Cloud Functions' error type (Cloud Functions is not served here).
 */
package com.google.firebase.functions

/** A failed callable, with the reason as a [Code]. */
class FirebaseFunctionsException(message: String, val code: Code, cause: Throwable?) : Exception(message, cause) {

    /** The reasons a call fails here: no such callable, or its handler threw. */
    enum class Code { NOT_FOUND, INTERNAL }
}
