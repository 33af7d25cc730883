/*
 * Saves a toggled beep-after-print switch for one printer through the fragment's savePrinter.
 */
package com.brilelor.feature.settings.view

import com.brilelor.base.core.view.model.Settings

class BeepAfterPrintToggle(
    private val printer: Settings.PrintSettings.Printer,
    private val fragment: SettingsFragment
) : (Boolean) -> Unit {

    /**
     * Saves a copy of the printer passed at construction with only beepAfterPrint replaced.
     */
    fun onBeepAfterPrintToggled(checked: Boolean) = fragment.savePrinter(
        printer.copy(beepAfterPrint = checked)
    )

    override fun invoke(checked: Boolean) = onBeepAfterPrintToggled(checked = checked)
}
