/*
 * Builds a PinPlusErrorFragment for Toothpick. createInstance calls the no-argument constructor,
 * then passes the new fragment to the member injector together with the scope from getTargetScope,
 * which is the caller's scope unchanged.
 */
package com.fenvevo.merchant.ui.Fragments;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PinPlusErrorFragment$$Factory implements Factory<PinPlusErrorFragment> {
  private MemberInjector<PinPlusErrorFragment> memberInjector = new PinPlusErrorFragment$$MemberInjector();

  @Override public PinPlusErrorFragment createInstance(Scope scope) {
    Scope toothpickParentScope = getTargetScope(scope);

    PinPlusErrorFragment pinPlusErrorFragment = new PinPlusErrorFragment();

    memberInjector.inject(pinPlusErrorFragment, toothpickParentScope);

    return pinPlusErrorFragment;
  }

  /**
   * Both annotation checks return false, and createInstance builds a new fragment on every call.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
