/*
 * Stand-in for Firestore's query (Firestore is not served here): documents of one collection
 * of the in-memory store, filtered.
 */
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Date

/**
 * The documents directly in [collectionPath] that pass every filter. As in Firestore, a range
 * filter matches only values of the filter value's kind (numbers, strings, booleans, dates), and
 * results are ordered by the first range-filtered field, then by document id.
 */
open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    private val collectionPath: String,
    private val filters: List<Filter>
) {

    fun whereGreaterThan(field: FieldPath, value: Any): Query =
        Query(firestore, collectionPath, filters + Filter(field, DocumentMapper.encodeValue(value)) { it > 0 })

    /**
     * This task is already complete when returned; Firestore's get() completes only after reading
     * the server or cache.
     */
    fun get(): Task<QuerySnapshot> = Tasks.forResult(snapshot(matches(), DocumentReference.CURRENT))

    /** Listens to the query: its current results at once, then each change to them. */
    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        firestore.watch(object : FirebaseFirestore.Watch(includeMetadata = false) {
            override fun view() = matches()

            override fun concerns(path: String, before: Any?, after: Any?): Boolean {
                if (path.substringBeforeLast('/') != collectionPath) return false
                val id = path.substringAfterLast('/')
                return listOf(before, after).any { view -> (view as List<*>).any { (it as Pair<*, *>).first == id } }
            }

            @Suppress("UNCHECKED_CAST")
            override fun deliver(view: Any?, metadata: SnapshotMetadata) =
                listener.onEvent(snapshot(view as List<Pair<String, Map<String, Any?>>>, metadata), null)
        })

    private fun matches(): List<Pair<String, Map<String, Any?>>> {
        val matching = firestore.documentsIn(collectionPath).filter { (_, data) -> filters.all { it.accepts(data) } }
        val orderField = filters.firstOrNull()?.field ?: return matching
        return matching.sortedWith { a, b ->
            compareValues(DocumentSnapshot.valueAt(a.second, orderField), DocumentSnapshot.valueAt(b.second, orderField))
                ?.takeIf { it != 0 }
                ?: FirebaseFirestore.compareStrings(a.first, b.first)
        }
    }

    private fun snapshot(matches: List<Pair<String, Map<String, Any?>>>, metadata: SnapshotMetadata): QuerySnapshot {
        val documents = matches.map { (id, data) ->
            DocumentReference(firestore, "$collectionPath/$id").snapshot(data, metadata)
        }
        return QuerySnapshot(documents, metadata)
    }

    internal class Filter(val field: FieldPath, private val value: Any?, private val test: (Int) -> Boolean) {
        fun accepts(data: Map<String, Any?>) =
            compareValues(DocumentSnapshot.valueAt(data, field), value)?.let(test) ?: false
    }

    private companion object {
        /** Compares two stored values of the same kind; null when their kinds differ. */
        fun compareValues(a: Any?, b: Any?): Int? = when {
            a is Number && b is Number ->
                if (a is Long && b is Long) a.compareTo(b) else a.toDouble().compareTo(b.toDouble())
            a is String && b is String -> FirebaseFirestore.compareStrings(a, b)
            a is Boolean && b is Boolean -> a.compareTo(b)
            a is Date && b is Date -> a.compareTo(b)
            else -> null
        }
    }
}
