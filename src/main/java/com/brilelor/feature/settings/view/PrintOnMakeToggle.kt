/*
 * Saves a toggled print-on-make-order switch for one printer through the fragment's savePrinter.
 */
package com.brilelor.feature.settings.view

import com.brilelor.base.core.view.model.Settings

class PrintOnMakeToggle(
    private val printer: Settings.PrintSettings.Printer,
    private val fragment: SettingsFragment
) : (Boolean) -> Unit {

    /**
     * Saves a copy with only printOnMakeOrderFromSyncedDevices replaced.
     */
    fun onPrintOnMakeToggled(checked: Boolean) = fragment.savePrinter(
        printer.copy(printOnMakeOrderFromSyncedDevices = checked)
    )

    override fun invoke(checked: Boolean) = onPrintOnMakeToggled(checked = checked)
}
