/*
 * Fills the controller's location, tracking and user fields from a Toothpick scope, so the
 * controller can use them only after inject has run.
 */
package com.fenvevo.merchant.controllers;

import com.fenvevo.merchant.Models.UserModel;
import com.fenvevo.merchant.location.LocationManager;
import com.fenvevo.merchant.tracking.EventTracker;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CheckoutFlowController$$MemberInjector implements MemberInjector<CheckoutFlowController>
{
  @Override
  public final void inject(CheckoutFlowController target, Scope scope)
  {
    // Each field gets whatever instance the scope binds to that type.
    target.mLocationManager = scope.getInstance(LocationManager.class);
    target.mTracker = scope.getInstance(EventTracker.class);
    target.mUserModel = scope.getInstance(UserModel.class);
  }
}
