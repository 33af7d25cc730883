/*
 * True only when the state equals BluetoothState.BluetoothOn.
 */
package app.printer.status

fun BluetoothState.isBluetoothOn(): Boolean {
    return this == BluetoothState.BluetoothOn
}
