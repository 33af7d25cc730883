/*
 * Keeps a Result that pairs the Bluetooth on/off state with a set of bonded devices. The slice is
 * updated both by lifecycle callbacks and by the broadcast receiver's listener callbacks. onStart
 * registers the receiver for adapter state changes and seeds the state from the adapter, and
 * onStop unregisters it, so calls must come in start/stop pairs.
 */
package com.brilelor.library.printer.viewslice

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.printer.status.BluetoothState
import com.brilelor.base.core.viewslice.BaseViewSlice
import com.brilelor.library.printer.view.BluetoothBroadcastReceiver
import javax.inject.Inject

class BluetoothViewSlice @Inject constructor(
        private val bluetoothAdapter: BluetoothAdapter?,
        private val broadcastReceiver: BluetoothBroadcastReceiver
): BaseViewSlice<BluetoothViewSlice.Result>(BluetoothViewSlice.Result()), BluetoothBroadcastReceiver.Listener  {

    init {
        // Makes this slice the receiver's callback target, so adapter state broadcasts reach
        // bluetoothOn and bluetoothOff.
        broadcastReceiver.setListener(this)
    }

    /**
     * Each update replaces only the state and carries the current bondedDevices over unchanged.
     */
    override fun bluetoothOn() = easySet(Result(bluetoothState = BluetoothState.BluetoothOn, bondedDevices = getValue().bondedDevices))

    override fun bluetoothOff() = easySet(Result(bluetoothState = BluetoothState.BluetoothOff, bondedDevices = getValue().bondedDevices))

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The receiver is registered before isEnabled is read, so a change that happens just after
        // the read still arrives as a broadcast.
        application.registerReceiver(broadcastReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        // A null adapter gives BluetoothOff, the same as a disabled one.
        easySet(Result(bluetoothState = if (bluetoothAdapter?.isEnabled == true) BluetoothState.BluetoothOn else BluetoothState.BluetoothOff, bondedDevices = getValue().bondedDevices))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() = application.unregisterReceiver(broadcastReceiver)

    data class Result (
            val bluetoothState: BluetoothState = BluetoothState.None,
            val bondedDevices: Set<BluetoothDevice> = setOf()
    )
}
