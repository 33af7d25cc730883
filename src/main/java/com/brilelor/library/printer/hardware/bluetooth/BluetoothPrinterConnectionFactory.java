package com.brilelor.library.printer.hardware.bluetooth;

import android.bluetooth.BluetoothAdapter;

import f.a.c;
import javax.inject.Provider;
import kotlinx.coroutines.c0;

/**
 * Each get() builds a new connection from fresh provider values; any sharing of one connection
 * depends on the providers passed in, not on this class.
 */
public final class BluetoothPrinterConnectionFactory implements c<BluetoothPrinterConnection> {
  private final Provider<c0> scopeProvider;

  private final Provider<BluetoothAdapter> adapterProvider;

  public BluetoothPrinterConnectionFactory(Provider<c0> scopeProvider,
      Provider<BluetoothAdapter> adapterProvider) {
    this.scopeProvider = scopeProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public BluetoothPrinterConnection get() {
    // Scope is resolved before adapter, matching the constructor's parameter order.
    return newInstance(scopeProvider.get(), adapterProvider.get());
  }

  public static BluetoothPrinterConnectionFactory create(Provider<c0> scopeProvider,
      Provider<BluetoothAdapter> adapterProvider) {
    return new BluetoothPrinterConnectionFactory(scopeProvider, adapterProvider);
  }

  /**
   * Bypasses the providers so callers that already hold a scope and adapter can build a connection
   * directly.
   */
  public static BluetoothPrinterConnection newInstance(c0 scope, BluetoothAdapter adapter) {
    return new BluetoothPrinterConnection(scope, adapter);
  }
}
