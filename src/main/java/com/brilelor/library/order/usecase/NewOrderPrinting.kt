package com.brilelor.library.order.usecase

import app.printer.status.PrintSource
import com.brilelor.base.core.view.model.Order
import com.brilelor.library.printer.viewmodel.PrinterAction
import com.brilelor.library.printer.viewmodel.PrinterViewModel

/**
 * NotifyNewRemoteOrdersUseCase's printNewOrder: each new order is printed once as made on
 * another device; each printer's settings decide whether it prints such orders.
 */
fun PrinterViewModel.printNewOrder(order: Order) {
    // isLocal = false marks the ticket as made on another device, so each printer's setting for
    // remote orders decides whether it prints.
    dispatch(PrinterAction.Print(order = order, printType = PrintSource.Make(isLocal = false)))
}
