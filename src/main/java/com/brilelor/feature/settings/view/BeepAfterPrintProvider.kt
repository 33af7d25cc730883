/*
 * Reads one printer's beep-after-print flag from the fragment's current settings, looking the
 * printer up by macAddress on every call.
 */
package com.brilelor.feature.settings.view

import com.brilelor.base.core.view.model.Settings

class BeepAfterPrintProvider(
    private val printer: Settings.PrintSettings.Printer,
    private val fragment: SettingsFragment
) : () -> Boolean {

    /**
     * Gives false when no printer is stored under this macAddress.
     */
    fun isBeepAfterPrint() = fragment
        .settings
        .printSettings
        .printers[printer.macAddress]?.beepAfterPrint ?: false

    override fun invoke() = isBeepAfterPrint()
}
