package com.fenvevo.merchant.ui.Fragments;

import com.fenvevo.merchant.Models.UserModel;
import com.fenvevo.merchant.tracking.EventTracker;

import toothpick.Scope;
import toothpick.e_2;

public final class MobilePaymentFragment$$MemberInjector
  implements e_2<MobilePaymentFragment>
{
  public final void inject(MobilePaymentFragment fragment, Scope scope)
  {
    fragment.mTracker = scope.a(EventTracker.class);
    fragment.mUserModel = scope.a(UserModel.class);
  }
}
