package app.printer.status

import android.bluetooth.BluetoothDevice
import com.brilelor.base.core.view.model.Settings

/**
 * attempt starts at 0 and is mutable, so the same job can be retried up to maxAttempts.
 */
class PrintJob(
        val bluetoothDevice: BluetoothDevice,
        val printer: Settings.PrintSettings.Printer,
        val byteArray: ByteArray,
        val maxAttempts: Int,
        var attempt: Int = 0) {

}
