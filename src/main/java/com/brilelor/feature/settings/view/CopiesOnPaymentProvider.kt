/*
 * Reads one printer's copies-to-print-on-payment count from the fragment's current settings, on
 * every call.
 */
package com.brilelor.feature.settings.view

import com.brilelor.base.core.view.model.Settings

class CopiesOnPaymentProvider(
    private val printer: Settings.PrintSettings.Printer,
    private val fragment: SettingsFragment
) : () -> Int {

    /**
     * Gives 0 when no printer is stored under this macAddress.
     */
    fun getCopiesToPrintOnPayment() = fragment
        .settings
        .printSettings
        .printers[printer.macAddress]?.copiesToPrintOnPayment ?: 0

    override fun invoke() = getCopiesToPrintOnPayment()
}
