/*
 * Stand-in for the Bluetooth receipt printers, device side (see BluetoothPrinters): a Robolectric
 * shadow of BluetoothDevice whose RFCOMM sockets, the hidden channel form and the service-record
 * form alike, are a fresh BluetoothPrinters socket on every call. Apply it with
 * @Config(shadows = [ShadowPrinterDevice::class]).
 */
package device.printer

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import java.util.UUID
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowBluetoothDevice

@Implements(BluetoothDevice::class)
class ShadowPrinterDevice : ShadowBluetoothDevice() {

    @RealObject
    private lateinit var device: BluetoothDevice

    /**
     * The channel is ignored; Android opens the RFCOMM channel given.
     */
    @Implementation
    fun createRfcommSocket(@Suppress("UNUSED_PARAMETER") channel: Int): BluetoothSocket =
        BluetoothPrinters.openSocket(device.address)

    @Implementation
    override fun createRfcommSocketToServiceRecord(uuid: UUID?): BluetoothSocket =
        BluetoothPrinters.openSocket(device.address)
}
