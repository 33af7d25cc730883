/*
 * Stand-in for Firestore's query snapshot (Firestore is not served here): the documents that
 * matched a query in the in-memory store.
 */
package com.google.firebase.firestore

/** The matching documents at one moment, in the query's order. */
class QuerySnapshot internal constructor(
    val documents: List<DocumentSnapshot>,
    val metadata: SnapshotMetadata
) {
    val isEmpty: Boolean get() = documents.isEmpty()

    fun <T> toObjects(clazz: Class<T>): List<T> = documents.map { it.toObject(clazz)!! }

    override fun toString() = "QuerySnapshot{size=${documents.size}, metadata=$metadata}"
}
