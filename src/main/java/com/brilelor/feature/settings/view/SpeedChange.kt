/*
 * Turns a selected speed number into a PaperWidth entry and saves it as the printer's speed.
 */
package com.brilelor.feature.settings.view

import com.brilelor.base.core.view.model.Settings

class SpeedChange(
    private val printer: Settings.PrintSettings.Printer,
    private val fragment: SettingsFragment
) : (Int) -> Unit {

    /**
     * Only the value fields of TWO_HUNDRED and THREE_HUNDRED are matched; any other number,
     * including an unknown one, is saved as ONE_HUNDRED.
     */
    fun onSpeedChanged(value: Int) = fragment.savePrinter(
        printer.copy(
            speed = when (value) {
                Settings.PrintSettings.Printer.PaperWidth.TWO_HUNDRED.value ->
                    Settings.PrintSettings.Printer.PaperWidth.TWO_HUNDRED

                Settings.PrintSettings.Printer.PaperWidth.THREE_HUNDRED.value ->
                    Settings.PrintSettings.Printer.PaperWidth.THREE_HUNDRED

                else ->
                    Settings.PrintSettings.Printer.PaperWidth.ONE_HUNDRED
            }
        )
    )

    override fun invoke(value: Int) = onSpeedChanged(value = value)
}
