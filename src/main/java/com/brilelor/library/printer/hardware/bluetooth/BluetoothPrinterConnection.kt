/*
 * Keeps one Bluetooth socket per printer and sends print jobs over it. connect reuses a socket
 * that still reports itself connected. Otherwise it opens an RFCOMM socket on channel 1 and, if
 * that fails, tries a service-record socket for the serial port UUID. print writes each copy in
 * chunks and counts finished copies on the job. Blocking connect and write calls run on the
 * injected dispatcher, and print only writes to the socket stored for the printer.
 */
package com.brilelor.library.printer.hardware.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import app.format.logError
import com.brilelor.base.core.view.model.Settings
import app.printer.status.PrintJob
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class BluetoothPrinterConnection @Inject constructor(
	private val dispatcher: CoroutineDispatcher,
	private val bluetoothAdapter: BluetoothAdapter?,
) {

	/**
	 * Each connect attempt overwrites the printer's entry, and close leaves it in place.
	 */
	private val bluetoothSockets = mutableMapOf<Settings.PrintSettings.Printer, BluetoothSocket>()

	/**
	 * The finally block closes the socket even if flushing or closing the stream throws, and each
	 * failure is only logged.
	 */
	fun close(printer: Settings.PrintSettings.Printer) {
		try {
			bluetoothSockets[printer]?.outputStream?.flush()
			bluetoothSockets[printer]?.outputStream?.close()
		} catch (e: Exception) {
			logError(e)
		}
		finally {
			try {
				bluetoothSockets[printer]?.close()
			}  catch (e: Exception) {
				logError(e)
			}
		}
	}

	suspend fun connect(printJob: PrintJob): Boolean {
		val socket = bluetoothSockets[printJob.printer]
		if(socket != null && socket.isConnected) {
			return true
		}

		// Discovery is cancelled first, since an ongoing scan slows down Bluetooth connections.
		if (bluetoothAdapter?.isDiscovering == true) {
			bluetoothAdapter.cancelDiscovery()
		}

		try {
			// Hidden API: opens an RFCOMM socket directly on channel 1
			bluetoothSockets[printJob.printer] =
				BluetoothDevice::class.java.getMethod("createRfcommSocket", *arrayOf<Class<*>>(Int::class.java)).invoke(printJob.bluetoothDevice, 1) as BluetoothSocket
			withContext(dispatcher) {
				bluetoothSockets[printJob.printer]?.connect()
			}
		} catch (e: Exception) {
			timber.log.Timber.e("Error connecting to Bluetooth Socket, trying fallback.")
			try {
				bluetoothSockets[printJob.printer] = printJob.bluetoothDevice.createRfcommSocketToServiceRecord(
					sppUuid
				)
				withContext(dispatcher) {
					bluetoothSockets[printJob.printer]?.connect()
				}
			} catch (e: Exception) {
				timber.log.Timber.e("Error connecting to Bluetooth Socket, fallback failed.")
				// Both attempts failed, so the socket is closed and the check below returns false.
				close(printJob.printer)
			}
		}
		val finalSocket = bluetoothSockets[printJob.printer]
		return finalSocket != null && finalSocket.isConnected

	}

	suspend fun print(printJob: PrintJob): Boolean {
		// One round per copy (maxAttempts is the copy count), starting after the copies an earlier
		// attempt of this job finished, so a retry does not print them again.
		while (printJob.copiesPrinted < printJob.maxAttempts) {
			try {
				withContext(dispatcher) {
					// A 40000-byte job at ONE_HUNDRED goes out as 20 chunks of up to 2048 bytes,
					// with 200 ms after each, about 4 s per copy.
					val chunkSize = when (printJob.printer.speed) {
						Settings.PrintSettings.Printer.PaperWidth.ONE_HUNDRED -> 2048
						Settings.PrintSettings.Printer.PaperWidth.TWO_HUNDRED -> 2048 * 8
						Settings.PrintSettings.Printer.PaperWidth.THREE_HUNDRED -> 2048 * 24
					}
					printJob.byteArray.toList().chunked(chunkSize).forEach { chunk ->
						bluetoothSockets[printJob.printer]?.outputStream?.write(chunk.toByteArray())
						bluetoothSockets[printJob.printer]?.outputStream?.flush()
						delay(200)
					}
				}
				// Counted only after all chunks of a copy were written.
				printJob.copiesPrinted++
			}
			catch (e: Exception) {
				timber.log.Timber.e(e)
				// A failed copy ends this attempt; the next one reconnects, since the closed
				// socket no longer reports itself connected.
				close(printJob.printer)
				return false
			}
		}
		// Also returned at once when copiesPrinted already equals maxAttempts.
		return true
	}
}
