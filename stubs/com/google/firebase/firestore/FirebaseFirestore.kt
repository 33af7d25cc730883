/*
 * Stand-in for Cloud Firestore (not served here): an in-memory document store shared by the
 * whole app process.
 */
package com.google.firebase.firestore

class FirebaseFirestore private constructor() {

    var firestoreSettings = FirebaseFirestoreSettings.Builder().build()

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance() = instance
    }
}
