/*
 * Stand-in for Cloud Functions' callable result (Cloud Functions is not served here).
 */
package com.google.firebase.functions

/** What a callable answered. */
class HttpsCallableResult internal constructor(val data: Any?)
