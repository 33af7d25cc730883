/*
 * Saves a new copies-on-make count for one printer through the fragment's savePrinter.
 */
package com.brilelor.feature.settings.view

import com.brilelor.base.core.view.model.Settings

class CopiesOnMakeChange(
    private val printer: Settings.PrintSettings.Printer,
    private val fragment: SettingsFragment
) : (Int) -> Unit {

    /**
     * The count is stored as given, with no range check at this point.
     */
    fun onCopiesToPrintOnMakeChanged(count: Int) = fragment.savePrinter(
        printer.copy(copiesToPrintOnMake = count)
    )

    override fun invoke(count: Int) = onCopiesToPrintOnMakeChanged(count = count)
}
