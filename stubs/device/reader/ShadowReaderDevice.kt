/*
 * Stand-in for the card reader's Bluetooth side (see CardReaderStandIn): a Robolectric shadow of
 * BluetoothDevice whose serial-port sockets lead to the reader. Each frame written to a socket
 * is the reader's command; its answer is waiting on the socket's input, for whichever thread reads
 * it (a read waits while the reader answers nothing, until the link drops a minute later). A reader told to refuse
 * connections fails connect(); one told to fail a firmware update drops the link at the first
 * firmware block; a closed socket reaches the reader no more. Apply it with
 * @Config(shadows = [ShadowReaderDevice::class]).
 */
package device.reader

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import java.io.IOException
import java.io.InputStream
import java.io.PipedOutputStream
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothSocket
import org.robolectric.util.ReflectionHelpers

@Implements(BluetoothDevice::class)
class ShadowReaderDevice : ShadowBluetoothDevice() {

    @Implementation
    override fun createRfcommSocketToServiceRecord(uuid: UUID?): BluetoothSocket {
        val socket = Shadow.newInstanceOf(BluetoothSocket::class.java)
        val answers = ReaderAnswers()
        Shadow.extract<ShadowBluetoothSocket>(socket).run {
            setOutputStream(ReaderInput(answers, socket))
            // The socket's own input is a pipe, which fails once the thread that last read it has ended.
            ReflectionHelpers.setField(this, "inputStream", answers)
            if (CardReaderStandIn.refuseConnections) setConnectException(IOException("the reader does not answer"))
        }
        return socket
    }

    /** What the phone writes reaches the reader; its answer goes to the socket's input. */
    private class ReaderInput(private val answers: ReaderAnswers, private val socket: BluetoothSocket) : PipedOutputStream() {

        override fun write(b: Int) = write(byteArrayOf(b.toByte()), 0, 1)

        override fun write(b: ByteArray, off: Int, len: Int) {
            if (!socket.isConnected) throw IOException("the socket is closed")
            val answer = CardReaderStandIn.answer(b.copyOfRange(off, off + len))
                ?: throw IOException("the reader dropped the link")
            answer.forEach { answers.bytes.put(it.toInt() and 0xFF) }
        }

        override fun flush() = Unit

        override fun close() = Unit
    }

    /**
     * The socket's input: the reader's answers as they come, to any thread. A read waits for the
     * first byte; when none comes within a minute the link has dropped (end of stream).
     */
    private class ReaderAnswers : InputStream() {
        val bytes = LinkedBlockingQueue<Int>()

        override fun read(): Int = bytes.poll(1, TimeUnit.MINUTES) ?: -1

        override fun read(b: ByteArray, off: Int, len: Int): Int {
            if (len == 0) return 0
            var count = 0
            var next: Int? = bytes.poll(1, TimeUnit.MINUTES) ?: return -1
            while (next != null) {
                b[off + count++] = next.toByte()
                next = if (count < len) bytes.poll() else null
            }
            return count
        }
    }
}
