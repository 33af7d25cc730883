/*
 * Builds a BluetoothViewSlice for Dagger from a BluetoothAdapter and a BluetoothBroadcastReceiver,
 * each taken from its own provider. create wraps the two providers in a factory, newInstance
 * builds a slice from values already in hand, and get joins the two steps. Every get call asks
 * both providers again, so whether slices share an adapter or receiver depends on how those
 * providers are scoped.
 */
package com.brilelor.library.printer.viewslice;

import android.bluetooth.BluetoothAdapter;

import com.brilelor.library.printer.view.BluetoothBroadcastReceiver;

import dagger.internal.Factory;

public final class BluetoothViewSliceFactory implements Factory<BluetoothViewSlice> {
  private final javax.inject.Provider<BluetoothAdapter> adapterProvider;

  private final javax.inject.Provider<BluetoothBroadcastReceiver> receiverProvider;

  public BluetoothViewSliceFactory(javax.inject.Provider<BluetoothAdapter> adapterProvider,
      javax.inject.Provider<BluetoothBroadcastReceiver> receiverProvider) {
    this.adapterProvider = adapterProvider;
    this.receiverProvider = receiverProvider;
  }

  public static BluetoothViewSliceFactory create(
      javax.inject.Provider<BluetoothAdapter> adapterProvider,
      javax.inject.Provider<BluetoothBroadcastReceiver> receiverProvider) {
    return new BluetoothViewSliceFactory(adapterProvider, receiverProvider);
  }

  public static BluetoothViewSlice newInstance(BluetoothAdapter adapter,
      BluetoothBroadcastReceiver receiver) {
    return new BluetoothViewSlice(adapter, receiver);
  }

  @Override
  public BluetoothViewSlice get() {
    // Java evaluates arguments left to right, so the adapter provider is queried before the
    // receiver provider.
    return newInstance(adapterProvider.get(), receiverProvider.get());
  }
}
