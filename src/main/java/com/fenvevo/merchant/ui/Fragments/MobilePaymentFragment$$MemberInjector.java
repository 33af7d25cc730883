/*
 * Fills the two @Inject fields of MobilePaymentFragment, the event tracker and the user model, by
 * asking the given Toothpick scope for an instance of each type.
 */
package com.fenvevo.merchant.ui.Fragments;

import com.fenvevo.merchant.Models.UserModel;
import com.fenvevo.merchant.tracking.EventTracker;

import toothpick.Scope;
import toothpick.MemberInjector;

public final class MobilePaymentFragment$$MemberInjector
  implements MemberInjector<MobilePaymentFragment>
{
  public final void inject(MobilePaymentFragment fragment, Scope scope)
  {
    fragment.mTracker = scope.getInstance(EventTracker.class);
    fragment.mUserModel = scope.getInstance(UserModel.class);
  }
}
