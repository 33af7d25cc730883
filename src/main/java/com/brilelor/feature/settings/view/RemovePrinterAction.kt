/*
 * Removes the printer passed at construction by handing it to the fragment's removePrinter.
 */
package com.brilelor.feature.settings.view

import com.brilelor.base.core.view.model.Settings

class RemovePrinterAction(
    private val printer: Settings.PrintSettings.Printer,
    private val fragment: SettingsFragment
) : () -> Unit {

    fun removePrinter() = fragment.removePrinter(printer = printer)

    override fun invoke() = removePrinter()
}
