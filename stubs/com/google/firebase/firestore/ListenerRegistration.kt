/*
 * Stand-in for Firestore's listener handle (Firestore is not served here).
 */
package com.google.firebase.firestore

/** Stops a snapshot listener: snapshots not yet delivered are dropped. */
fun interface ListenerRegistration {
    fun remove()
}
