/*
 * Stand-in for Firestore's metadata-changes option (Firestore is not served here).
 */
package com.google.firebase.firestore

/** Whether a listener is also told when only a snapshot's metadata changed (a write confirmed). */
enum class MetadataChanges { EXCLUDE, INCLUDE }
