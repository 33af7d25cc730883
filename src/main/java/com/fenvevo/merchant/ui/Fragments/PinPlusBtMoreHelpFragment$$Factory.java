/*
 * Supplies fragment instances to Toothpick: createInstance builds the fragment with its
 * no-argument constructor, then has the member injector fill its @Inject fields from the scope
 * that getTargetScope returns, which is the caller's own scope unchanged.
 */
package com.fenvevo.merchant.ui.Fragments;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PinPlusBtMoreHelpFragment$$Factory implements Factory<PinPlusBtMoreHelpFragment> {
  private MemberInjector<PinPlusBtMoreHelpFragment> memberInjector =
      new PinPlusBtMoreHelpFragment$$MemberInjector();

  @Override public PinPlusBtMoreHelpFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PinPlusBtMoreHelpFragment pinPlusBtMoreHelpFragment = new PinPlusBtMoreHelpFragment();
    memberInjector.inject(pinPlusBtMoreHelpFragment, targetScope);
    return pinPlusBtMoreHelpFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Both annotation flags are false, so no scope or singleton binding is declared, and
   * createInstance returns a new fragment on every call.
   */
  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
