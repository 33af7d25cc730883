/*
 * Turns printer actions into use case runs and folds their results back into one screen state.
 * onAction sends each action to the order print, test print or cash drawer use case. Their result
 * streams, together with the Bluetooth slice's results, arrive in onResult. onResult updates
 * either the Bluetooth state or a map holding the latest status for each printer. The Bluetooth
 * slice is bound to an activity only when init is called.
 */
package com.brilelor.library.printer.viewmodel

import androidx.lifecycle.Observer
import app.base.viewmodel.BaseViewModel
import app.printer.status.PrintResult
import com.brilelor.base.core.view.base.BaseActivity
import com.brilelor.library.printer.usecase.CashDrawerUseCase
import com.brilelor.library.printer.usecase.PrintOrderUseCase
import com.brilelor.library.printer.usecase.PrintTestUseCase
import com.brilelor.library.printer.viewslice.BluetoothViewSlice
import javax.inject.Inject

class PrinterViewModel(
    private val bluetoothViewSlice: BluetoothViewSlice,
    private val printOrderUseCase: PrintOrderUseCase,
    private val printTestUseCase: PrintTestUseCase,
    private val cashDrawerUseCase: CashDrawerUseCase
) : BaseViewModel<PrinterAction, PrinterState>(PrinterState()) {

    /**
     * All four streams feed onResult.
     */
    init {
        observeResult(bluetoothViewSlice.results())
        observeResult(printOrderUseCase.resultStream())
        observeResult(printTestUseCase.resultStream())
        observeResult(cashDrawerUseCase.resultStream())
    }

    /**
     * The state stays observed for the view model's life, so each status reaches it as it comes,
     * whether or not a screen shows it (a stream keeps only its latest).
     */
    private val statusKeeper = Observer<PrinterState> {}.also { state.observeForever(it) }

    /**
     * Removes the observer that was added at construction, so the state no longer holds a
     * reference to it once the view model is cleared.
     */
    override fun onCleared() {
        state.removeObserver(statusKeeper)
        super.onCleared()
    }

    // Keeps the latest status per printer, replacing any earlier one.
    private fun onPrintResult(status: PrintResult, state: PrinterState) =
        state.copy(printStatuses = state.printStatuses + mapOf(status.printer to status))

    /**
     * Replaces only the Bluetooth state and keeps the print statuses as they are.
     */
    private fun onPrinterViewSliceResult(result: BluetoothViewSlice.Result, state: PrinterState) =
        state.copy(bluetoothState = result.bluetoothState)

    /**
     * Binds the Bluetooth slice to the given activity. The slice's result stream is already
     * observed from construction.
     */
    fun init(activity: BaseActivity) {
        bluetoothViewSlice.bind(activity)
    }

    override fun onAction(action: PrinterAction, state: PrinterState) = when (action) {
        is PrinterAction.Print -> executeAction(
            printOrderUseCase,
            PrintOrderUseCase.Params(action.order, action.printType)
        )
        is PrinterAction.PrintTest -> executeAction(
            printTestUseCase,
            PrintTestUseCase.Params(action.printer)
        )
        // Opening the drawer takes no parameters, unlike the two print actions.
        PrinterAction.OpenDrawer -> executeTask(cashDrawerUseCase)
    }

    /**
     * Print order, print test and cash drawer results share one status map.
     */
    override fun onResult(result: Any, state: PrinterState) = when (result) {
        is BluetoothViewSlice.Result -> onPrinterViewSliceResult(result, state)
        is PrintOrderUseCase.Result -> onPrintResult(result.status, state)
        is PrintTestUseCase.Result -> onPrintResult(result.status, state)
        is CashDrawerUseCase.Result -> onPrintResult(result.status, state)
        else -> state
    }

    /**
     * Builds the view model eagerly from the injected dependencies and passes that instance to the
     * base factory.
     */
    class Factory @Inject constructor(
        bluetoothViewSlice: BluetoothViewSlice,
        printOrderUseCase: PrintOrderUseCase,
        printTestUseCase: PrintTestUseCase,
        cashDrawerUseCase: CashDrawerUseCase
    ) : BaseViewModel.ExistingViewModelFactory(
        PrinterViewModel(
            bluetoothViewSlice,
            printOrderUseCase,
            printTestUseCase,
            cashDrawerUseCase
        )
    )
}
