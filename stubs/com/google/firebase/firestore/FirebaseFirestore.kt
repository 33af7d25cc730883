/*
 * Stand-in for Cloud Firestore (not served here): an in-memory document store shared by the
 * whole app process.
 */
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

/**
 * Documents live under slash-separated paths ("users/{uid}/settings/app"), their data kept as
 * plain maps (see [DocumentMapper]). The store plays the server: reads answer from it at once,
 * snapshots are never from a cache, and snapshot listeners run on the main thread. A write made
 * through a reference is this device's own: listeners first see it with pending writes, then
 * (those that include metadata changes) confirmed, and then its task succeeds.
 * [setFromServer] and [deleteFromServer] write as another device would, seen only confirmed.
 */
class FirebaseFirestore private constructor() {

    /**
     * Can be replaced at any time and is never read; the real Firestore throws
     * IllegalStateException once the instance has been used.
     */
    var firestoreSettings = FirebaseFirestoreSettings.Builder().build()

    private val lock = Any()
    private val documents = HashMap<String, Map<String, Any?>>()
    private val watches = ArrayList<Watch>()

    fun collection(collectionPath: String) = CollectionReference(this, checkPath(collectionPath, document = false))

    /** Writes [data] (a Map or an object) at [documentPath] as another device's confirmed write. */
    fun setFromServer(documentPath: String, data: Any) {
        val encoded = DocumentMapper.encodeDocument(data)
        write(checkPath(documentPath, document = true), fromServer = true) { encoded }
    }

    /** Deletes the document at [documentPath] as another device would. */
    fun deleteFromServer(documentPath: String) {
        write(checkPath(documentPath, document = true), fromServer = true) { null }
    }

    /** Empties the store and drops every listener (a fresh process, for tests). */
    fun clear() = synchronized(lock) {
        documents.clear()
        watches.forEach { it.active = false }
        watches.clear()
    }

    internal fun read(path: String): Map<String, Any?>? = synchronized(lock) { documents[path] }

    /** The documents directly in [collectionPath], as (id, data), in document id order. */
    internal fun documentsIn(collectionPath: String): List<Pair<String, Map<String, Any?>>> = synchronized(lock) {
        val prefix = "$collectionPath/"
        documents.entries
            .filter { it.key.startsWith(prefix) && '/' !in it.key.substring(prefix.length) }
            .map { it.key.substring(prefix.length) to it.value }
            .sortedWith { a, b -> compareStrings(a.first, b.first) }
    }

    /**
     * Replaces the document at [path] by what [change] makes of it (null: deleted) and tells
     * the listeners it concerns. The task succeeds once listeners have seen the write confirmed,
     * or fails with the [FirebaseFirestoreException] that [change] throws.
     */
    internal fun write(
        path: String,
        fromServer: Boolean = false,
        change: (Map<String, Any?>?) -> Map<String, Any?>?
    ): Task<Void> {
        synchronized(lock) {
            val next = try {
                change(documents[path])
            } catch (e: FirebaseFirestoreException) {
                return Tasks.forException(e)
            }
            val before = watches.map { it.view() }
            if (next == null) documents.remove(path) else documents[path] = next
            watches.forEachIndexed { i, watch ->
                val after = watch.view()
                if (!watch.concerns(path, before[i], after)) return@forEachIndexed
                val changed = before[i] != after
                if (fromServer) {
                    if (changed) post(watch, after, CONFIRMED)
                } else if (changed) {
                    // A write that leaves the view as it was is not an event.
                    post(watch, after, PENDING)
                    if (watch.includeMetadata) post(watch, after, CONFIRMED)
                }
            }
            val done = TaskCompletionSource<Void>()
            if (fromServer) done.setResult(null) else post { done.setResult(null) }
            return done.task
        }
    }

    /** Starts [watch]: its first snapshot is posted at once. */
    internal fun watch(watch: Watch): ListenerRegistration = synchronized(lock) {
        watches += watch
        post(watch, watch.view(), CONFIRMED)
        ListenerRegistration {
            synchronized(lock) {
                watch.active = false
                watches -= watch
            }
        }
    }

    private fun post(watch: Watch, view: Any?, metadata: SnapshotMetadata) = post {
        if (watch.active) watch.deliver(view, metadata)
    }

    private fun post(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post(action)
    }

    /** A snapshot listener: what it sees of the store, and how it is told. */
    internal abstract class Watch(val includeMetadata: Boolean) {
        @Volatile
        var active = true

        /** What the listener sees now (called under the store's lock). */
        abstract fun view(): Any?

        /** Whether a write at [path] that turned [before] into [after] is the listener's business. */
        abstract fun concerns(path: String, before: Any?, after: Any?): Boolean

        abstract fun deliver(view: Any?, metadata: SnapshotMetadata)
    }

    companion object {
        private val instance = FirebaseFirestore()
        private val PENDING = SnapshotMetadata(pendingWrites = true, isFromCache = false)
        private val CONFIRMED = SnapshotMetadata(pendingWrites = false, isFromCache = false)

        @JvmStatic
        fun getInstance() = instance

        /** Checks a slash-separated path: an even number of segments names a document. */
        internal fun checkPath(path: String, document: Boolean): String {
            val segments = path.trim('/').split('/')
            require(segments.none { it.isEmpty() }) { "Invalid path ($path): it has an empty segment" }
            require((segments.size % 2 == 0) == document) {
                "Invalid ${if (document) "document" else "collection"} reference. " +
                    "${if (document) "Document" else "Collection"} references must have an " +
                    "${if (document) "even" else "odd"} number of segments, but $path has ${segments.size}"
            }
            return segments.joinToString("/")
        }

        /** Orders strings as Firestore does (by code point, i.e. UTF-8 byte order). */
        internal fun compareStrings(a: String, b: String): Int {
            var i = 0
            var j = 0
            while (i < a.length && j < b.length) {
                val ca = a.codePointAt(i)
                val cb = b.codePointAt(j)
                if (ca != cb) return ca.compareTo(cb)
                i += Character.charCount(ca)
                j += Character.charCount(cb)
            }
            return (a.length - i).compareTo(b.length - j)
        }
    }
}
