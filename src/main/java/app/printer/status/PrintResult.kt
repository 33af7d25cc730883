/*
 * Tags a print status (None, Printing, Error or Success) with the printer it concerns. Each
 * variant is a data class compared by its printer.
 */
package app.printer.status

import com.brilelor.base.core.view.model.Settings

sealed class PrintResult(open val printer: Settings.PrintSettings.Printer) {
    data class None(override val printer: Settings.PrintSettings.Printer) : PrintResult(printer)
    data class Printing(override val printer: Settings.PrintSettings.Printer) : PrintResult(printer)
    data class Error(override val printer: Settings.PrintSettings.Printer) : PrintResult(printer)
    data class Success(override val printer: Settings.PrintSettings.Printer) : PrintResult(printer)

}
