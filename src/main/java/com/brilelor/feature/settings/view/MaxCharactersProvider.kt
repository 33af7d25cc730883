/*
 * Reads one printer's maxCharactersPerLine from the current settings; it has no default and gives
 * null when no printer matches the macAddress.
 */
package com.brilelor.feature.settings.view

import com.brilelor.base.core.view.model.Settings

class MaxCharactersProvider(
    private val printer: Settings.PrintSettings.Printer,
    private val fragment: SettingsFragment
) : () -> Int? {

    override fun invoke() = fragment
        .settings
        .printSettings
        .printers[printer.macAddress]
        ?.maxCharactersPerLine
}
