/*
 * Injects a PinPlusBtToggleFragment from a Toothpick scope by setting its tracker, Bluetooth
 * helper and user model directly on its fields; no parent injector runs.
 */
package com.fenvevo.merchant.ui.Fragments;

import com.fenvevo.merchant.Models.UserModel;
import com.fenvevo.merchant.helpers.BluetoothHelper;
import com.fenvevo.merchant.tracking.EventTracker;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PinPlusBtToggleFragment$$MemberInjector implements MemberInjector<PinPlusBtToggleFragment> {
  @Override public void inject(PinPlusBtToggleFragment target, Scope scope) {
    target.mTracker = scope.getInstance(EventTracker.class);
    target.mBluetoothHelper = scope.getInstance(BluetoothHelper.class);
    target.mUserModel = scope.getInstance(UserModel.class);
  }
}
