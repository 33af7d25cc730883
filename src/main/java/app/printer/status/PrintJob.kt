package app.printer.status

import android.bluetooth.BluetoothDevice
import com.brilelor.base.core.view.model.Settings

/**
 * maxAttempts is the number of copies to print. attempt counts the tries of the whole job and
 * copiesPrinted the copies already sent, so a retry goes on from the next copy. The job's
 * statuses go to onPrintStatusUpdate, the callback of the call that queued it.
 */
class PrintJob(
        val bluetoothDevice: BluetoothDevice,
        val printer: Settings.PrintSettings.Printer,
        val byteArray: ByteArray,
        val maxAttempts: Int,
        val onPrintStatusUpdate: (PrintResult) -> Unit,
        var attempt: Int = 0,
        var copiesPrinted: Int = 0) {

}
