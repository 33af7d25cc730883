/*
 * Sends a throwable to the Timber log and records it in Crashlytics as a non-fatal exception.
 */
package app.format

import com.google.firebase.crashlytics.FirebaseCrashlytics

fun Throwable.logError() {
    timber.log.Timber.e(this)
    FirebaseCrashlytics.getInstance().recordException(this)
}

@JvmName("logErrorOf")
fun logError(throwable: Throwable) = throwable.logError()
