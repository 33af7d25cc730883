/*
 * Forwards lifecycle events from a LifecycleOwner to one BluetoothViewSlice: ON_START runs its
 * onStart and ON_STOP runs its onStop. Every other event, and every call made for the onAny pass,
 * does nothing.
 */
package com.brilelor.library.printer.viewslice;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class BluetoothViewSlice_LifecycleAdapter implements GeneratedAdapter {
    final BluetoothViewSlice viewSlice;

    BluetoothViewSlice_LifecycleAdapter(BluetoothViewSlice receiver) {
        this.viewSlice = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Only the pass for a specific event reaches the slice; the onAny pass returns at once.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            // Without a logger the call always runs; with one, approveCall must agree, which lets
            // the logger keep a method from running twice in one dispatch.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                this.viewSlice.onStart();
            }

        } else if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                this.viewSlice.onStop();
            }

        }
    }
}
