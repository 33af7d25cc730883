/*
 * Stand-in for Firestore's snapshot listener interface (Firestore is not served here).
 */
package com.google.firebase.firestore

/** Receives each snapshot of a watched document or query, or the error that ended the watch. */
fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}
