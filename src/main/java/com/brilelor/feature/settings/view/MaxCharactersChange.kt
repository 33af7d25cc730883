/*
 * Saves a new maximum characters-per-line value for one printer through the fragment.
 */
package com.brilelor.feature.settings.view

import com.brilelor.base.core.view.model.Settings

class MaxCharactersChange(
    private val printer: Settings.PrintSettings.Printer,
    private val fragment: SettingsFragment
) : (Int) -> Unit {

    /**
     * Saves a copy of the construction-time printer with only maxCharactersPerLine replaced.
     */
    fun onMaxCharactersChanged(count: Int) = fragment.savePrinter(
        printer.copy(maxCharactersPerLine = count)
    )

    override fun invoke(count: Int) = onMaxCharactersChanged(count = count)
}
