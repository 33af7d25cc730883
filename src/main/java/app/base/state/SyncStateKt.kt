/*
 * Equality shortcuts on SyncStatus, including combined checks.
 */
package app.base.state

fun SyncStatus.isError() =
    this == SyncStatus.ERROR

fun SyncStatus.isNone() = this == SyncStatus.NONE

/**
 * ERROR counts as a match here alongside NONE, as it does alongside SYNCED in isSyncedOrError.
 */
fun SyncStatus.isNoneOrError() =
    this == SyncStatus.NONE || this == SyncStatus.ERROR

fun SyncStatus.isSynced() = this == SyncStatus.SYNCED

fun SyncStatus.isSyncedOrError() =
    this == SyncStatus.SYNCED || this == SyncStatus.ERROR

fun SyncStatus.isSyncing() = this == SyncStatus.SYNCING
