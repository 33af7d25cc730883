/*
 * Immutable printer screen state holding the Bluetooth state, which starts at None, and a print
 * result for each printer, with no results by default.
 */
package com.brilelor.library.printer.viewmodel

import app.printer.status.BluetoothState
import app.printer.status.PrintResult
import com.brilelor.base.core.view.model.Settings

data class PrinterState(val bluetoothState: BluetoothState = BluetoothState.None, val printStatuses: Map<Settings.PrintSettings.Printer, PrintResult> = mapOf())
