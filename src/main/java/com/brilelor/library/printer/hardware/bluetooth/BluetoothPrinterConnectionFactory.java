/*
 * Builds BluetoothPrinterConnection objects for Dagger from two injected providers, one for a
 * CoroutineDispatcher and one for a BluetoothAdapter. Each get() call pulls a value from both
 * providers and hands them to newInstance, which calls the constructor; create gives the same
 * wiring through a static method.
 */
package com.brilelor.library.printer.hardware.bluetooth;

import android.bluetooth.BluetoothAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class BluetoothPrinterConnectionFactory implements Factory<BluetoothPrinterConnection> {
  private final Provider<CoroutineDispatcher> scopeProvider;

  private final Provider<BluetoothAdapter> adapterProvider;

  public BluetoothPrinterConnectionFactory(Provider<CoroutineDispatcher> scopeProvider,
      Provider<BluetoothAdapter> adapterProvider) {
    this.scopeProvider = scopeProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public BluetoothPrinterConnection get() {
    // Java evaluates the arguments left to right, so the dispatcher is requested before the
    // adapter, and nothing is cached, so every call yields a new connection.
    return newInstance(scopeProvider.get(), adapterProvider.get());
  }

  public static BluetoothPrinterConnectionFactory create(Provider<CoroutineDispatcher> scopeProvider,
      Provider<BluetoothAdapter> adapterProvider) {
    return new BluetoothPrinterConnectionFactory(scopeProvider, adapterProvider);
  }

  public static BluetoothPrinterConnection newInstance(CoroutineDispatcher scope, BluetoothAdapter adapter) {
    return new BluetoothPrinterConnection(scope, adapter);
  }
}
