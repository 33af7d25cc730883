/*
 * Fills a PinPlusBtMoreHelpFragment from a Toothpick scope with the EventTracker and UserModel
 * that the scope provides.
 */
package com.fenvevo.merchant.ui.Fragments;

import com.fenvevo.merchant.Models.UserModel;
import com.fenvevo.merchant.helpers.BluetoothHelper;
import com.fenvevo.merchant.tracking.EventTracker;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PinPlusBtMoreHelpFragment$$MemberInjector implements MemberInjector<PinPlusBtMoreHelpFragment> {
  @Override public void inject(PinPlusBtMoreHelpFragment target, Scope scope) {
    // The fields are assigned directly, so they are visible within the package.
    target.mTracker = scope.getInstance(EventTracker.class);
    target.mUserModel = scope.getInstance(UserModel.class);
  }
}
