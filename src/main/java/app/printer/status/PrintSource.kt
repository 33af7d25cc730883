/*
 * Names a print request's source: AutoSource, RemoteSource, Manual carrying a printer, or Make
 * with isLocal defaulting to true.
 */
package app.printer.status

import com.brilelor.base.core.view.model.Settings

sealed class PrintSource {
    object AutoSource : PrintSource()
    object RemoteSource : PrintSource()
    data class Manual(val printer: Settings.PrintSettings.Printer) : PrintSource()
    data class Make(val isLocal: Boolean =true) : PrintSource()
}
