/*
 * Supplies smart error fragments to Toothpick: createInstance calls the no-argument constructor
 * and then injects its fields through the member injector, using the scope returned by
 * getTargetScope, which is simply the scope passed in.
 */
package com.fenvevo.merchant.ui.Fragments;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PinPlusBtSmartErrorFragment$$Factory implements Factory<PinPlusBtSmartErrorFragment> {
  private MemberInjector<PinPlusBtSmartErrorFragment> memberInjector =
      new PinPlusBtSmartErrorFragment$$MemberInjector();

  @Override public PinPlusBtSmartErrorFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PinPlusBtSmartErrorFragment pinPlusBtSmartErrorFragment = new PinPlusBtSmartErrorFragment();
    memberInjector.inject(pinPlusBtSmartErrorFragment, targetScope);
    return pinPlusBtSmartErrorFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Both flags report no annotation, so no instance is cached in any scope and each createInstance
   * call builds a new fragment.
   */
  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
