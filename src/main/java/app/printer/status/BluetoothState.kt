package app.printer.status

/**
 * The Bluetooth adapter as the printer view slice last saw it; None until it has looked.
 */
sealed class BluetoothState {
    /**
     * Neither on nor off: the adapter has not been checked yet.
     */
    object None : BluetoothState()
    object BluetoothOn : BluetoothState()
    object BluetoothOff : BluetoothState()
}
