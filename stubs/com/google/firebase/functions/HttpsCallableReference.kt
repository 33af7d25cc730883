/*
 * Stand-in for Cloud Functions' callable reference (Cloud Functions is not served here).
 */
package com.google.firebase.functions

import com.google.android.gms.tasks.Task

/** The callable [name]; each call runs its handler in [FirebaseFunctions]. */
class HttpsCallableReference internal constructor(
    private val functions: FirebaseFunctions,
    val name: String
) {
    fun call(data: Any?): Task<HttpsCallableResult> = functions.dispatch(name, data)

    fun call(): Task<HttpsCallableResult> = functions.dispatch(name, null)
}
