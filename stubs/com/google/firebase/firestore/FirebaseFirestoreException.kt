/*
 * Stand-in for Firestore's error type (Firestore is not served here).
 */
package com.google.firebase.firestore

/** A failed Firestore operation, with the reason as a [Code]. */
class FirebaseFirestoreException(message: String, val code: Code) : Exception(message) {

    /** The reasons the in-memory store fails an operation. */
    enum class Code { NOT_FOUND }
}
