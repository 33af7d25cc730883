/*
 * Stand-in for the Bluetooth receipt printers (ESC/POS over an RFCOMM socket), which cannot be
 * reached here. Under Robolectric, ShadowPrinterDevice hands out a fresh socket for every
 * connection; each socket takes the chunked writes and keeps the bytes per printer (MAC address),
 * so a run can read back what each printer received. A run may also make a printer refuse its
 * connections or fail chosen writes, or keep the printers busy for a while.
 */
package device.printer

import android.bluetooth.BluetoothSocket
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.PipedOutputStream
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothSocket

object BluetoothPrinters {

    private class Printer {
        val received = ByteArrayOutputStream()
        val writes = mutableListOf<Int>()
        var connections = 0
        var writeAttempts = 0
        var refuseConnections = false
        val failingWrites = mutableSetOf<Int>()
    }

    private val printers = mutableMapOf<String, Printer>()

    private fun printer(address: String) = synchronized(this) { printers.getOrPut(address) { Printer() } }

    /** Everything the printer at [address] received, in order. */
    fun received(address: String): ByteArray = synchronized(this) { printer(address).received.toByteArray() }

    /** The size of each write the printer took, failed ones left out. */
    fun writes(address: String): List<Int> = synchronized(this) { printer(address).writes.toList() }

    /** How many sockets were opened to the printer. */
    fun connections(address: String): Int = synchronized(this) { printer(address).connections }

    /** Makes every connection to the printer fail until [reset]. */
    fun refuseConnections(address: String) = synchronized(this) { printer(address).refuseConnections = true }

    /** Makes the given writes fail, counted over all its sockets (1 = the printer's first write). */
    fun failWrites(address: String, vararg writeNumbers: Int) = synchronized(this) {
        printer(address).failingWrites += writeNumbers.toList()
    }

    fun reset() = synchronized(this) { printers.clear() }

    /** Runs [block] while the printers are busy: a write from another thread waits until it returns. */
    fun <T> busy(block: () -> T): T = synchronized(this) { block() }

    /** A new socket to the printer at [address]; what it is sent lands in this printer's record. */
    fun openSocket(address: String): BluetoothSocket {
        val printer = printer(address)
        val socket = Shadow.newInstanceOf(BluetoothSocket::class.java)
        Shadow.extract<ShadowBluetoothSocket>(socket).run {
            setOutputStream(Input(printer))
            if (printer.refuseConnections) setConnectException(IOException("printer $address refused the connection"))
        }
        synchronized(this) { printer.connections++ }
        return socket
    }

    /** The printer's input: ShadowBluetoothSocket takes a PipedOutputStream, unconnected here. */
    private class Input(private val printer: Printer) : PipedOutputStream() {

        override fun write(b: Int) = write(byteArrayOf(b.toByte()), 0, 1)

        /**
         * Java's PipedOutputStream throws on a write while unconnected; this one records the bytes
         * instead.
         */
        override fun write(b: ByteArray, off: Int, len: Int) = synchronized(BluetoothPrinters) {
            val writeNumber = ++printer.writeAttempts
            if (writeNumber in printer.failingWrites) throw IOException("printer dropped write $writeNumber")
            printer.received.write(b, off, len)
            printer.writes += len
        }

        override fun flush() = Unit

        override fun close() = Unit
    }
}
