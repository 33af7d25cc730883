/*
 * Stand-in for Firestore's snapshot metadata (Firestore is not served here).
 */
package com.google.firebase.firestore

/**
 * Where a snapshot's data stands: [hasPendingWrites] while it holds this device's writes that the
 * store has not confirmed yet; [isFromCache] is false, the in-memory store being the server.
 */
class SnapshotMetadata internal constructor(
    private val pendingWrites: Boolean,
    val isFromCache: Boolean
) {
    fun hasPendingWrites() = pendingWrites

    override fun equals(other: Any?) = other is SnapshotMetadata &&
        other.pendingWrites == pendingWrites && other.isFromCache == isFromCache

    override fun hashCode() = 31 * pendingWrites.hashCode() + isFromCache.hashCode()

    override fun toString() = "SnapshotMetadata{hasPendingWrites=$pendingWrites, isFromCache=$isFromCache}"
}
