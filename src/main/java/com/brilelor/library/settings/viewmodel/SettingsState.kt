/*
 * Screen state held by SettingsViewModel. doesSettingsExist stays null until a load or update
 * result arrives.
 */
package com.brilelor.library.settings.viewmodel

import app.base.state.SyncStatus
import com.brilelor.base.core.view.model.Settings

data class SettingsState(
    val settingsSyncState: SyncStatus = SyncStatus.NONE,
    val settings: Settings = Settings(),
    val doesSettingsExist: Boolean? = null
)
