/*
 * Reads whether one printer prints made orders from synced devices, looking the printer up by
 * macAddress in the fragment's current settings.
 */
package com.brilelor.feature.settings.view

import com.brilelor.base.core.view.model.Settings

class PrintOnMakeOrderProvider(
    private val printer: Settings.PrintSettings.Printer,
    private val fragment: SettingsFragment
) : () -> Boolean {

    /**
     * Gives false when no stored printer matches.
     */
    fun printOnMakeOrderFromSyncedDevices() = fragment
        .settings
        .printSettings
        .printers[printer.macAddress]?.printOnMakeOrderFromSyncedDevices ?: false

    override fun invoke() = printOnMakeOrderFromSyncedDevices()
}
