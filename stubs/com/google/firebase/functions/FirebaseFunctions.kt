/*
 * Stand-in for Cloud Functions for Firebase (not served here): callables are dispatched to
 * handlers registered by name in this process.
 */
package com.google.firebase.functions

import app.settings.Environment
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ConcurrentHashMap

/**
 * [getHttpsCallable] names a callable; calling it runs the handler [register]ed under that name
 * with the call's data. Data passes both ways as over the wire: maps become HashMaps and lists
 * ArrayLists. A name with no handler fails with NOT_FOUND, a handler's exception with INTERNAL.
 *
 * "verifySubscription" (the Play purchase check) is registered from the start: no server holds
 * purchase records here, so it answers that no subscription was found: an empty map, which the
 * caller's parser turns into "not found" (its cast to a map runs before its own error handling).
 * A test may register another handler in its place.
 */
class FirebaseFunctions private constructor() {

    /** Answers one callable: the result's data from the call's data. */
    fun interface CallableHandler {
        fun call(data: Any?): Any?
    }

    private val handlers = ConcurrentHashMap<String, CallableHandler>()

    init {
        register("verifySubscription") { emptyMap<String, Any?>() }
        // The server's clock, in epoch milliseconds.
        register("currentDateTime") { System.currentTimeMillis() }
        // The card-payment provider's client secret: the environment's, which its stand-in server checks.
        register("sumupConfig") { mapOf("client_secret" to Environment.instance.credentials.clientSecret) }
    }

    /** Makes [handler] answer the callable [name], in place of any earlier one. */
    fun register(name: String, handler: CallableHandler) {
        handlers[name] = handler
    }

    fun getHttpsCallable(name: String) = HttpsCallableReference(this, name)

    internal fun dispatch(name: String, data: Any?): Task<HttpsCallableResult> {
        val handler = handlers[name] ?: return Tasks.forException(
            FirebaseFunctionsException("NOT_FOUND: no callable named $name", FirebaseFunctionsException.Code.NOT_FOUND, null)
        )
        return try {
            // This task is already complete when returned; a real callable's task completes only
            // after the server answers.
            Tasks.forResult(HttpsCallableResult(wire(handler.call(wire(data)))))
        } catch (e: FirebaseFunctionsException) {
            Tasks.forException(e)
        } catch (e: Exception) {
            Tasks.forException(FirebaseFunctionsException("INTERNAL", FirebaseFunctionsException.Code.INTERNAL, e))
        }
    }

    /** The value as the other side of the wire gets it: fresh HashMaps and ArrayLists. */
    private fun wire(value: Any?): Any? = when (value) {
        is Map<*, *> -> HashMap<String, Any?>().also { map -> value.forEach { (k, v) -> map[k.toString()] = wire(v) } }
        is Iterable<*> -> value.mapTo(ArrayList()) { wire(it) }
        is Array<*> -> value.mapTo(ArrayList()) { wire(it) }
        else -> value
    }

    companion object {
        private val instance = FirebaseFunctions()

        @JvmStatic
        fun getInstance() = instance
    }
}
