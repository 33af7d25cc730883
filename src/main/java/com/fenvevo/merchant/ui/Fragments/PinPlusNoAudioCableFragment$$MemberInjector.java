/*
 * Injects only the BluetoothHelper into a PinPlusNoAudioCableFragment, taken from the Toothpick
 * scope passed in, and sets no inherited fields.
 */
package com.fenvevo.merchant.ui.Fragments;

import com.fenvevo.merchant.Models.UserModel;
import com.fenvevo.merchant.helpers.BluetoothHelper;
import com.fenvevo.merchant.tracking.EventTracker;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PinPlusNoAudioCableFragment$$MemberInjector implements MemberInjector<PinPlusNoAudioCableFragment> {
  @Override public void inject(PinPlusNoAudioCableFragment target, Scope scope) {
    target.mBluetoothHelper = scope.getInstance(BluetoothHelper.class);
  }
}
