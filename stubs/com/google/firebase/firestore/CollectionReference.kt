/*
 * Stand-in for Firestore's collection reference (Firestore is not served here): one collection
 * of the in-memory store.
 */
package com.google.firebase.firestore

/** The collection at [path]; as a [Query] it matches all of its documents. */
class CollectionReference internal constructor(
    firestore: FirebaseFirestore,
    val path: String
) : Query(firestore, path, emptyList()) {

    /**
     * There is no overload without arguments here, while the real CollectionReference.document()
     * makes a random id.
     */
    fun document(documentPath: String) =
        DocumentReference(firestore, FirebaseFirestore.checkPath("$path/$documentPath", document = true))

    override fun toString() = "CollectionReference($path)"
}
