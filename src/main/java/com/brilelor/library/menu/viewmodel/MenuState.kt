package com.brilelor.library.menu.viewmodel

import app.base.state.LoadStatus
import app.base.state.SyncStatus
import com.brilelor.base.core.view.model.Menu2

/**
 * Immutable menu screen state holding first-load status, sync status and current menu, defaulting
 * to NONE and Menu2().
 */
data class MenuState(
    val firstLoadingState: LoadStatus = LoadStatus.NONE,
    val syncState: SyncStatus = SyncStatus.NONE,
    val menu: Menu2 = Menu2(),
)
