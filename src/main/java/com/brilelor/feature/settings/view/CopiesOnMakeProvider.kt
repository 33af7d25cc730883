/*
 * Reads one printer's copies-to-print-on-make count from the fragment's current settings.
 */
package com.brilelor.feature.settings.view

import com.brilelor.base.core.view.model.Settings

class CopiesOnMakeProvider(
    private val printer: Settings.PrintSettings.Printer,
    private val fragment: SettingsFragment
) : () -> Int {

    /**
     * Gives 0 when no printer is stored under this macAddress.
     */
    fun getCopiesToPrintOnMake() = fragment
        .settings
        .printSettings
        .printers[printer.macAddress]?.copiesToPrintOnMake ?: 0

    override fun invoke() = getCopiesToPrintOnMake()
}
