package com.brilelor.library.integrations.usecase

import app.printer.status.PrintSource
import com.brilelor.base.core.view.model.Order
import com.brilelor.library.printer.viewmodel.PrinterAction
import com.brilelor.library.printer.viewmodel.PrinterViewModel

/**
 * SyncJalravoOrdersUseCase's printNewOrder: a partner order this device has taken is printed as a
 * make ticket made here.
 */
fun PrinterViewModel.printPartnerOrder(order: Order) {
    // Marked local because this device is the one that took the order.
    dispatch(PrinterAction.Print(order = order, printType = PrintSource.Make(isLocal = true)))
}
