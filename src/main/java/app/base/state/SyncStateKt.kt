package app.base.state

fun SyncState.isError() =
    this == SyncState.ERROR

fun SyncState.isNone() = this == SyncState.NONE

/**
 * Both NONE and ERROR count here, so an errored sync is treated like one not yet started.
 */
fun SyncState.isNoneOrError() =
    this == SyncState.NONE || this == SyncState.ERROR

fun SyncState.isSynced() = this == SyncState.SYNCED

fun SyncState.isSyncedOrError() =
    this == SyncState.SYNCED || this == SyncState.ERROR

fun SyncState.isSyncing() = this == SyncState.SYNCING
