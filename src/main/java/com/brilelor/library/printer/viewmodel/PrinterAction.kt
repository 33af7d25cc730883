/*
 * Requests the printer view model handles: print an order for a source, run a print test on one
 * printer, or open the cash drawer.
 */
package com.brilelor.library.printer.viewmodel

import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Settings
import app.printer.status.PrintSource

sealed class PrinterAction {
    data class Print(val order: Order, val printType: PrintSource) : PrinterAction()
    data class PrintTest(val printer: Settings.PrintSettings.Printer) : PrinterAction()
    object OpenDrawer : PrinterAction()
}
