/*
 * Reads one printer's name from the current settings, giving null when no printer matches its
 * macAddress.
 */
package com.brilelor.feature.settings.view

import com.brilelor.base.core.view.model.Settings

class PrinterNameProvider(
    private val printer: Settings.PrintSettings.Printer,
    private val fragment: SettingsFragment
) : () -> String? {

    override fun invoke() = fragment
        .settings
        .printSettings
        .printers[printer.macAddress]
        ?.name
}
