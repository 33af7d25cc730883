/*
 * Builds a MobilePaymentFragment for Toothpick. createInstance constructs the fragment and passes
 * it, with the scope, to the member injector. The scope is used unchanged because the factory
 * reports no scope annotation.
 */
package com.fenvevo.merchant.ui.Fragments;

import toothpick.Scope;
import toothpick.Factory;
import toothpick.MemberInjector;

public final class MobilePaymentFragment$$Factory
  implements Factory<MobilePaymentFragment>
{
  private MemberInjector<MobilePaymentFragment> memberInjector = new MobilePaymentFragment$$MemberInjector();
  
  public final MobilePaymentFragment createInstance(Scope scope)
  {
    Scope targetScope = getTargetScope(scope);
    MobilePaymentFragment fragment = new MobilePaymentFragment();
    memberInjector.inject(fragment, targetScope);
    return fragment;
  }
  
  public final Scope getTargetScope(Scope scope)
  {
    return scope;
  }
  
  public final boolean hasProvidesSingletonInScopeAnnotation()
  {
    return false;
  }
  
  public final boolean hasScopeAnnotation()
  {
    return false;
  }
}
