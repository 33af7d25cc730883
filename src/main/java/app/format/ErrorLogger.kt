package app.format

import com.google.firebase.crashlytics.FirebaseCrashlytics

fun Throwable.logError() {
    n.a.a.b(this)
    FirebaseCrashlytics.getInstance().recordException(this)
}
