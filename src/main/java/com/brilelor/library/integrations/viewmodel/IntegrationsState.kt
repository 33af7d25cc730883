package com.brilelor.library.integrations.viewmodel

import app.base.state.SyncStatus

/**
 * jalravoSyncState starts as NONE until a sync status is set.
 */
data class IntegrationsState(
    val jalravoSyncState: SyncStatus = SyncStatus.NONE
)
