/*
 * Toothpick member injector that sets PreferencesManager's package-private mBluetoothHelper field
 * to the BluetoothHelper instance that the given scope supplies.
 */
package com.fenvevo.merchant.managers;

import com.fenvevo.merchant.helpers.BluetoothHelper;

import toothpick.Scope;
import toothpick.MemberInjector;

/**
 * Member injector for {@link PreferencesManager}.
 */
public final class PreferencesManager$$MemberInjector
    implements MemberInjector<PreferencesManager> {

  @Override public final void inject(PreferencesManager target, Scope scope) {
    target.mBluetoothHelper = scope.getInstance(BluetoothHelper.class);
  }
}
