package com.brilelor.library.printer.view

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Tells its listener when the Bluetooth adapter has turned on or off (ACTION_STATE_CHANGED); the
 * turning states in between are ignored.
 */
class BluetoothBroadcastReceiver : BroadcastReceiver() {

    interface Listener {
        fun bluetoothOn()
        fun bluetoothOff()
    }

    /**
     * Stays null until setListener is called; state changes before that are dropped.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onReceive(context: Context, intent: Intent) {
        // An intent without EXTRA_STATE reads as ERROR, which matches neither branch, so the
        // listener hears nothing.
        if (intent.action != BluetoothAdapter.ACTION_STATE_CHANGED) return
        when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
            BluetoothAdapter.STATE_ON -> listener?.bluetoothOn()
            BluetoothAdapter.STATE_OFF -> listener?.bluetoothOff()
        }
    }
}
