/*
 * Matches the configured printers to bonded Bluetooth devices, builds a receipt for each one and
 * prints them through a shared queue that is worked through one job at a time. print chooses the
 * printers, printCommands sets the copy count and renders the bytes, connectAndPrint adds the job
 * to the queue, and executePrintJob connects, prints and reports. Each job reports through its own
 * callback: first Printing, then the final result, then None.
 */
package com.brilelor.library.printer.usecase

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import com.brilelor.base.core.view.model.Settings
import com.brilelor.library.printer.datasource.PrintQueueDataSource
import com.brilelor.library.printer.hardware.bluetooth.BluetoothPrinterConnection
import app.printer.command.ReceiptBuilder
import app.printer.status.PrintJob
import app.printer.status.PrintResult
import app.printer.status.PrintSource
import com.brilelor.library.settings.repository.SettingsRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class BasePrintUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val bluetoothAdapter: BluetoothAdapter?,
    private val bluetoothPrinterConnection: BluetoothPrinterConnection,
    private val printQueue: PrintQueueDataSource,
    private val settingsRepository: SettingsRepository
) {

    private suspend fun connectAndPrint(printJob: PrintJob) {
        printQueue.queue.add(printJob)
        // A size of 1 after the add means no drain is running, so this call starts one; otherwise
        // the running drain reaches this job later.
        if (printQueue.queue.size == 1) {
            executePrintJob(printQueue.queue.first)
        }
    }

    private suspend fun executePrintJob(printJob: PrintJob) {
        // Incremented before trying, so the first try counts as attempt 1.
        printJob.attempt++
        timber.log.Timber.d("Printing attempt ${printJob.attempt}...")
        // A failed connect skips print entirely.
        val result = if (!bluetoothPrinterConnection.connect(printJob)) {
            PrintResult.Error(printJob.printer)
        } else if (!bluetoothPrinterConnection.print(printJob)) {
            PrintResult.Error(printJob.printer)
        } else {
            PrintResult.Success(printJob.printer)
        }
        // A failed job stays queued and is retried until its third attempt
        if (result !is PrintResult.Error || printJob.attempt >= 3) {
            printJob.onPrintStatusUpdate(result)
            // None follows the final result so the caller can reset its printing state.
            printJob.onPrintStatusUpdate(PrintResult.None(printJob.printer))
            printQueue.queue.remove(printJob)
        }
        // Recursion drains the queue: each call handles the current head, then recurses on the
        // next head, so one caller processes every job, including those added while it was
        // printing; each job reports through the callback of the call that queued it.
        if (printQueue.queue.isNotEmpty()) {
            executePrintJob(printQueue.queue.first)
        } else {
            timber.log.Timber.d("Closing printer socket.")
            // The socket closes only once the queue is empty, using the printer of the last job
            // handled.
            bluetoothPrinterConnection.close(printJob.printer)
        }
    }

    suspend fun print(
        printType: PrintSource,
        onPrintStatusUpdate: (PrintResult) -> Unit,
        builder: ReceiptBuilder.(Settings.PrintSettings.Printer) -> Unit
    ) {
        // Without an adapter the set is empty, so no printer matches and nothing prints.
        val bluetoothDevices = bluetoothAdapter?.bondedDevices ?: setOf()
        // Settings entries are keyed by MAC address, and entries with no bonded device are
        // dropped; a Manual source then narrows the list to the one chosen printer.
        val printers = settingsRepository.settings.printSettings.printers
            .mapNotNull { item ->
                bluetoothDevices.find { it.address == item.key }?.let { it to item.value }
            }.let { printers ->
                if (printType is PrintSource.Manual) {
                    printers.filter { it.first.address == printType.printer.macAddress }
                } else {
                    printers
                }
            }
        printers.forEach {
            printCommands(printType, onPrintStatusUpdate, it, builder)
        }
    }

    private suspend fun printCommands(
        printType: PrintSource,
        onPrintStatusUpdate: (PrintResult) -> Unit,
        pair: Pair<BluetoothDevice, Settings.PrintSettings.Printer>,
        builder: ReceiptBuilder.(Settings.PrintSettings.Printer) -> Unit
    ) {
        val printer = pair.second
        if (printType is PrintSource.Make) {
            // A Make job from another synced device is skipped unless this printer opts in to it.
            if (!printType.isLocal && !printer.printOnMakeOrderFromSyncedDevices) {
                return
            }
        }
        val copies = when (printType) {
            is PrintSource.AutoSource -> printer.copiesToPrintOnPayment
            PrintSource.RemoteSource -> 1
            is PrintSource.Manual -> 1
            is PrintSource.Make -> printer.copiesToPrintOnMake
        }
        // Zero configured copies means no job and no Printing status.
        if (copies == 0) {
            return
        }
        val receiptBuilder = ReceiptBuilder(printer)
        // Receipt rendering runs on the injected dispatcher.
        withContext(dispatcher) {
            builder(receiptBuilder, printer)
        }
        val printJob = PrintJob(
            pair.first,
            printer,
            receiptBuilder.toBytes(),
            copies,
            onPrintStatusUpdate
        )
        // Printing is reported before queuing, so the caller sees it even while the job waits
        // behind others.
        onPrintStatusUpdate(PrintResult.Printing(printer))
        connectAndPrint(printJob)
    }
}
