/*
 * Saves an edited printer name through the fragment's savePrinter.
 */
package com.brilelor.feature.settings.view

import com.brilelor.base.core.view.model.Settings

class PrinterNameChange(
    private val printer: Settings.PrintSettings.Printer,
    private val fragment: SettingsFragment
) : (String?) -> Unit {

    /**
     * A null name is stored as an empty string.
     */
    fun onNameChanged(name: String?) = fragment.savePrinter(
        printer.copy(name = name.orEmpty())
    )

    override fun invoke(name: String?) = onNameChanged(name = name)
}
