/*
 * Stand-in for Firestore's document reference (Firestore is not served here): one document of
 * the in-memory store.
 */
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** The document at [path] ("users/{uid}/settings/app"), which may not exist yet. */
class DocumentReference internal constructor(
    private val firestore: FirebaseFirestore,
    val path: String
) {
    fun collection(collectionPath: String) =
        CollectionReference(firestore, FirebaseFirestore.checkPath("$path/$collectionPath", document = false))

    /**
     * Always answered from the in-memory store with metadata that is not from the cache; the real
     * get() can fall back to the local cache when offline.
     */
    fun get(): Task<DocumentSnapshot> = Tasks.forResult(snapshot(firestore.read(path), CURRENT))

    /** Replaces the whole document by [data]: a Map or an object with properties. */
    fun set(data: Any): Task<Void> {
        val encoded = DocumentMapper.encodeDocument(data)
        return firestore.write(path) { encoded }
    }

    /**
     * Sets the given fields ("a.b" reaches into nested maps) and keeps the others; fails with
     * NOT_FOUND when the document does not exist.
     */
    fun update(data: Map<String, Any?>): Task<Void> {
        val changes = data.map { (field, value) -> field.split('.') to DocumentMapper.encodeValue(value) }
        return firestore.write(path) { current ->
            current ?: throw FirebaseFirestoreException(
                "NOT_FOUND: No document to update: $path", FirebaseFirestoreException.Code.NOT_FOUND
            )
            @Suppress("UNCHECKED_CAST")
            val updated = DocumentMapper.copy(current) as MutableMap<String, Any?>
            changes.forEach { (segments, value) ->
                var map = updated
                segments.dropLast(1).forEach { name ->
                    @Suppress("UNCHECKED_CAST")
                    map = (map[name] as? MutableMap<String, Any?>) ?: LinkedHashMap<String, Any?>().also { map[name] = it }
                }
                map[segments.last()] = value
            }
            updated
        }
    }

    fun delete(): Task<Void> = firestore.write(path) { null }

    /** Listens to the document: its current state at once, then each change. */
    fun addSnapshotListener(
        metadataChanges: MetadataChanges,
        listener: EventListener<DocumentSnapshot>
    ): ListenerRegistration = firestore.watch(object : FirebaseFirestore.Watch(metadataChanges == MetadataChanges.INCLUDE) {
        override fun view() = firestore.read(path)

        override fun concerns(path: String, before: Any?, after: Any?) = path == this@DocumentReference.path

        @Suppress("UNCHECKED_CAST")
        override fun deliver(view: Any?, metadata: SnapshotMetadata) =
            listener.onEvent(snapshot(view as Map<String, Any?>?, metadata), null)
    })

    internal fun snapshot(data: Map<String, Any?>?, metadata: SnapshotMetadata) =
        DocumentSnapshot(this, data, metadata)

    override fun equals(other: Any?) = other is DocumentReference && other.path == path

    override fun hashCode() = path.hashCode()

    override fun toString() = "DocumentReference($path)"

    internal companion object {
        val CURRENT = SnapshotMetadata(pendingWrites = false, isFromCache = false)
    }
}
