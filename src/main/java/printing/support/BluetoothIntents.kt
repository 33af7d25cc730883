/*
 * Activity extensions that open the system Bluetooth settings screen or ask the user to turn
 * Bluetooth on.
 */
package printing.support

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.provider.Settings

/**
 * Utilidades Bluetooth para Activities.
 */
fun Activity.launchBluetoothSettings() {
    startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
}

fun Activity.requestToTurnOnBluetooth() {
    // The result of this request comes back to onActivityResult with request code 2.
    startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 2)
}
