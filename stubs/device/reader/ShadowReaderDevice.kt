/*
 * Stand-in for the card reader's Bluetooth side (see CardReaderStandIn): a Robolectric shadow of
 * BluetoothDevice whose serial-port sockets lead to the reader. Each frame written to a socket
 * is the reader's command; its answer is waiting on the socket's input. A reader told to refuse
 * connections fails connect(); one told to fail a firmware update drops the link at the first
 * firmware block. Apply it with @Config(shadows = [ShadowReaderDevice::class]).
 */
package device.reader

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import java.io.IOException
import java.io.PipedOutputStream
import java.util.UUID
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothSocket

@Implements(BluetoothDevice::class)
class ShadowReaderDevice : ShadowBluetoothDevice() {

    @Implementation
    override fun createRfcommSocketToServiceRecord(uuid: UUID?): BluetoothSocket {
        val socket = Shadow.newInstanceOf(BluetoothSocket::class.java)
        Shadow.extract<ShadowBluetoothSocket>(socket).run {
            setOutputStream(ReaderInput(inputStreamFeeder))
            if (CardReaderStandIn.refuseConnections) setConnectException(IOException("the reader does not answer"))
        }
        return socket
    }

    /** What the phone writes reaches the reader; its answer goes to the socket's input. */
    private class ReaderInput(private val socketInput: PipedOutputStream) : PipedOutputStream() {

        override fun write(b: Int) = write(byteArrayOf(b.toByte()), 0, 1)

        override fun write(b: ByteArray, off: Int, len: Int) {
            val answer = CardReaderStandIn.answer(b.copyOfRange(off, off + len))
                ?: throw IOException("the reader dropped the link")
            socketInput.write(answer)
            socketInput.flush()
        }

        override fun flush() = Unit

        override fun close() = Unit
    }
}
