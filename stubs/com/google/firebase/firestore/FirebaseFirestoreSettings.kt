/*
 * Stand-in for Firestore's settings (Firestore is not served here): the in-memory store keeps
 * what it is given and has no cache to size.
 */
package com.google.firebase.firestore

class FirebaseFirestoreSettings(val isPersistenceEnabled: Boolean, val cacheSizeBytes: Long) {

    class Builder {
        var isPersistenceEnabled = true
        /**
         * Any value is accepted here; the real Builder rejects sizes under 1 MiB other than
         * CACHE_SIZE_UNLIMITED.
         */
        var cacheSizeBytes = 100L * 1024 * 1024

        fun build() = FirebaseFirestoreSettings(isPersistenceEnabled, cacheSizeBytes)
    }

    companion object {
        const val CACHE_SIZE_UNLIMITED = -1L
    }
}
