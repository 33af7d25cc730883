/*
 * Requests that SettingsViewModel handles: start a sync, load settings, or save a changed Settings
 * value.
 */
package com.brilelor.library.settings.viewmodel

import com.brilelor.base.core.view.model.Settings

sealed class SettingsAction {
    object Sync : SettingsAction()
    object Load : SettingsAction()
    data class OnSettingsChanged(val settings: Settings) : SettingsAction()
}
