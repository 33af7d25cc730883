/*
 * Runs a test print for one printer, but first asks the user to turn Bluetooth on if the printer
 * view model reports it off.
 */
package com.brilelor.feature.settings.view

import com.brilelor.base.core.view.model.Settings
import com.brilelor.library.printer.viewmodel.PrinterAction
import app.printer.status.isBluetoothOn
import printing.support.requestToTurnOnBluetooth

class PrintTestAction(
    private val printer: Settings.PrintSettings.Printer,
    private val fragment: SettingsFragment
) : () -> Unit {

    fun runPrintTest() {
        // The printer view model holds the Bluetooth state and prints; fragment.viewModel is the
        // settings one.
        if (!fragment.printerViewModel.currentState.bluetoothState.isBluetoothOn()) {
            // With a null activity, such as a detached fragment, nothing happens: there is no
            // request and no print.
            fragment.activity?.requestToTurnOnBluetooth()
        } else {
            // Printing is only dispatched when Bluetooth is on, so a single call never does both
            // steps.
            fragment.printerViewModel.dispatch(PrinterAction.PrintTest(printer))
        }
    }

    override fun invoke() = runPrintTest()
}
