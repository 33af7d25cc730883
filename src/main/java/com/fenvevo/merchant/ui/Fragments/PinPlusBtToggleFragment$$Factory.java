/*
 * Builds toggle fragments for Toothpick: a plain constructor call followed by member injection of
 * the @Inject fields from the unchanged caller scope that getTargetScope returns.
 */
package com.fenvevo.merchant.ui.Fragments;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PinPlusBtToggleFragment$$Factory implements Factory<PinPlusBtToggleFragment> {
  private MemberInjector<PinPlusBtToggleFragment> memberInjector =
      new PinPlusBtToggleFragment$$MemberInjector();

  @Override public PinPlusBtToggleFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PinPlusBtToggleFragment pinPlusBtToggleFragment = new PinPlusBtToggleFragment();
    memberInjector.inject(pinPlusBtToggleFragment, targetScope);
    return pinPlusBtToggleFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Returning false for both annotation checks means no scoping applies, and createInstance
   * returns a new fragment on every call.
   */
  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
