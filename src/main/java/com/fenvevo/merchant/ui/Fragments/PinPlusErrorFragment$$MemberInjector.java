/*
 * Injects the UserModel into a PinPlusErrorFragment from a Toothpick scope; the Bluetooth smart
 * error screen's injector runs this one for its inherited field.
 */
package com.fenvevo.merchant.ui.Fragments;

import com.fenvevo.merchant.Models.UserModel;
import com.fenvevo.merchant.helpers.BluetoothHelper;
import com.fenvevo.merchant.tracking.EventTracker;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PinPlusErrorFragment$$MemberInjector implements MemberInjector<PinPlusErrorFragment> {
  @Override public void inject(PinPlusErrorFragment target, Scope scope) {
    target.mUserModel = scope.getInstance(UserModel.class);
  }
}
