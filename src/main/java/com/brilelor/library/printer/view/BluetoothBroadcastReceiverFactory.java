/*
 * Builds dependency-free BluetoothBroadcastReceiver instances through one shared factory object.
 */
package com.brilelor.library.printer.view;

import dagger.internal.Factory;

public final class BluetoothBroadcastReceiverFactory implements Factory<BluetoothBroadcastReceiver> {
  @Override
  public BluetoothBroadcastReceiver get() {
    return newInstance();
  }

  public static BluetoothBroadcastReceiverFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static BluetoothBroadcastReceiver newInstance() {
    return new BluetoothBroadcastReceiver();
  }

  /**
   * The JVM initializes this holder once, on the first getInstance() call, so the shared factory
   * is created lazily without locking; get() still returns a new receiver each time.
   */
  private static final class InstanceHolder {
    private static final BluetoothBroadcastReceiverFactory INSTANCE = new BluetoothBroadcastReceiverFactory();
  }
}
