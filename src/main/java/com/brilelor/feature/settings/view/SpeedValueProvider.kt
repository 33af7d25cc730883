/*
 * Reads the numeric value of one printer's stored speed, the same numbers SpeedChange maps back to
 * PaperWidth entries.
 */
package com.brilelor.feature.settings.view

import com.brilelor.base.core.view.model.Settings

class SpeedValueProvider(
    private val printer: Settings.PrintSettings.Printer,
    private val fragment: SettingsFragment
) : () -> Int {

    /**
     * Falls back to ONE_HUNDRED's value when the printer or its speed is missing.
     */
    fun getSpeedValue() = fragment
        .settings
        .printSettings
        .printers[printer.macAddress]?.speed
        ?.value ?: Settings.PrintSettings.Printer.PaperWidth.ONE_HUNDRED.value

    override fun invoke() = getSpeedValue()
}
