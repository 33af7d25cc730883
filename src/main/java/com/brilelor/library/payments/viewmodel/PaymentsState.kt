/*
 * Holds the payments access token's sync status, defaulting to NONE.
 */
package com.brilelor.library.payments.viewmodel

import app.base.state.SyncStatus

data class PaymentsState(val accessTokenSyncState: SyncStatus = SyncStatus.NONE)
