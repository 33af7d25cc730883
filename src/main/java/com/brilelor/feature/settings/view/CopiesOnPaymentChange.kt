/*
 * Saves a new copies-on-payment count for one printer through the fragment's savePrinter.
 */
package com.brilelor.feature.settings.view

import com.brilelor.base.core.view.model.Settings

class CopiesOnPaymentChange(
    private val printer: Settings.PrintSettings.Printer,
    private val fragment: SettingsFragment
) : (Int) -> Unit {

    /**
     * The count is stored as given, with no range check at this point.
     */
    fun onCopiesToPrintOnPaymentChanged(count: Int) = fragment.savePrinter(
        printer.copy(copiesToPrintOnPayment = count)
    )

    override fun invoke(count: Int) = onCopiesToPrintOnPaymentChanged(count = count)
}
