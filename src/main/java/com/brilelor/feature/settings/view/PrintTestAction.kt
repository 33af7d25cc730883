package com.brilelor.feature.settings.view

import com.brilelor.base.core.view.model.Settings
import com.brilelor.library.printer.viewmodel.PrinterAction
import app.common.device.bluetooth.status.isBluetoothOn
import app.common.device.bluetooth.request.requestBluetoothEnable

class PrintTestAction(
    private val printer: Settings.PrintSettings.Printer,
    private val fragment: SettingsFragment
) : () -> Unit {

    /**
     * Requests Bluetooth instead of printing when it is off; the test print is not queued for
     * later.
     */
    fun runPrintTest() {
        if (!fragment.viewModel.state.bluetoothState.isBluetoothOn()) {
            // Does nothing when the fragment is detached and has no activity.
            fragment.activity?.requestBluetoothEnable()
        } else {
            fragment.viewModel.dispatch(PrinterAction.PrintTest(printer))
        }
    }

    override fun invoke() = runPrintTest()
}
