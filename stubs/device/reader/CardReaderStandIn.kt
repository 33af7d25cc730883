/*
 * Stand-in for the card reader, a device that cannot be reached here: one reader the phone meets
 * over Bluetooth (pairOverBluetooth, ShadowReaderDevice), USB (attachUsb) and the audio jack
 * (ShadowManchesterLink). It answers every command frame with its device info as BER-TLV:
 * E1 { DF01 serial number, DF02 firmware version, DF03 firmware number (4 bytes), DF04 battery
 * level (1 byte) }. Asked for the card (DF30), it answers what a reader reads off the chip card
 * in its slot, as BER-TLV: the card number (5A), expiry (5F24), the scheme's label (50) and the
 * entry mode (9F39, 05 = chip); with the slot empty it answers nothing, as a reader waiting for a
 * card does. A firmware block (DF20) is taken as it comes; the closing frame (DF21) carries the
 * new firmware number, which the reader runs from then on. A run can insert another card (one
 * with a number under 12 digits is declined by the provider's stand-in), take the card out, make
 * the reader refuse connections or drop the link during a firmware update.
 */
package device.reader

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import java.io.ByteArrayOutputStream
import org.robolectric.Shadows
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers

object CardReaderStandIn {

    const val NAME = "PIN+ 1A2B3C"
    const val ADDRESS = "00:07:80:1A:2B:3C"

    /** USB vendor and product id the reader reports when attached by cable. */
    const val USB_VENDOR_ID = 0x1FC9
    const val USB_PRODUCT_ID = 0x0117

    var serialNumber = "110020001234"
    var firmwareVersion = "1.0.10163"
    var firmwareNumber = 10163
    var batteryLevel = 80

    /** The card in the reader's slot (a chip card), or a null number when the slot is empty. */
    private var cardNumber: String? = "4111111111111111"
    private var cardExpiry = "281231"
    private var cardScheme = "VISA"

    /** Connections fail (no answer, refused socket) while set. */
    @Volatile var refuseConnections = false

    /** A firmware update ends in failure while set. */
    @Volatile var failFirmwareUpdate = false

    @Volatile var framesReceived = 0
        private set

    fun reset() {
        refuseConnections = false
        failFirmwareUpdate = false
        framesReceived = 0
        firmwareNumber = 10163
        firmwareVersion = "1.0.10163"
        insertCard("4111111111111111", "281231", "VISA")
    }

    fun insertCard(number: String, expiryYyMmDd: String, scheme: String) {
        cardNumber = number; cardExpiry = expiryYyMmDd; cardScheme = scheme
    }

    fun removeCard() {
        cardNumber = null
    }

    /** Switches the phone's Bluetooth on and pairs the reader with it. */
    fun pairOverBluetooth() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val shadowAdapter = Shadows.shadowOf(adapter)
        shadowAdapter.setEnabled(true)
        val device = adapter.getRemoteDevice(ADDRESS)
        Shadows.shadowOf(device).setName(NAME)
        shadowAdapter.setBondedDevices(setOf(device))
    }

    /** The reader's answer to one command frame, or null when it stays silent. */
    @Synchronized
    fun answer(frame: ByteArray): ByteArray? {
        framesReceived++
        if (refuseConnections) return null
        val tag = if (frame.size >= 2) ((frame[0].toInt() and 0xFF) shl 8) or (frame[1].toInt() and 0xFF) else 0
        if (tag == 0xDF20 && failFirmwareUpdate) return null
        if (tag == 0xDF30) return readCard()
        if (tag == 0xDF21 && frame.size >= 7) {
            firmwareNumber = (3..6).fold(0) { n, i -> (n shl 8) or (frame[i].toInt() and 0xFF) }
            firmwareVersion = "1.0.$firmwareNumber"
        }
        val info = tlv(0xDF01, serialNumber.toByteArray()) +
            tlv(0xDF02, firmwareVersion.toByteArray()) +
            tlv(0xDF03, byteArrayOf((firmwareNumber shr 24).toByte(), (firmwareNumber shr 16).toByte(),
                (firmwareNumber shr 8).toByte(), firmwareNumber.toByte())) +
            tlv(0xDF04, byteArrayOf(batteryLevel.toByte()))
        return tlv(0xE1, info)
    }

    /** Plugs the reader into the phone's USB port; [permitted] says whether the app already holds access. */
    fun attachUsb(context: Context, permitted: Boolean): UsbDevice {
        val device = Shadow.newInstanceOf(UsbDevice::class.java)
        ReflectionHelpers.setField(device, "mName", "/dev/bus/usb/001/002")
        ReflectionHelpers.setField(device, "mVendorId", USB_VENDOR_ID)
        ReflectionHelpers.setField(device, "mProductId", USB_PRODUCT_ID)
        val usb = Shadows.shadowOf(context.getSystemService(Context.USB_SERVICE) as UsbManager)
        usb.addOrUpdateUsbDevice(device, permitted)
        return device
    }

    /** The card's data as the reader reads it off the chip; nothing when the slot is empty. */
    private fun readCard(): ByteArray {
        val number = cardNumber ?: return ByteArray(0)
        return tlv(0x5A, bcd(number)) + tlv(0x5F24, bcd(cardExpiry)) + tlv(0x50, cardScheme.toByteArray()) + tlv(0x9F39, byteArrayOf(0x05))
    }

    private fun bcd(digits: String): ByteArray =
        (if (digits.length % 2 == 0) digits else digits + "F").chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    private fun tlv(tag: Int, value: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        if (tag > 0xFF) out.write(tag shr 8)
        out.write(tag and 0xFF)
        if (value.size < 0x80) {
            out.write(value.size)
        } else {
            out.write(0x82); out.write(value.size shr 8); out.write(value.size and 0xFF)
        }
        out.write(value)
        return out.toByteArray()
    }
}
