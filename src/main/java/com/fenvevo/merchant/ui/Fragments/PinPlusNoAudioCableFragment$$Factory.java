/*
 * Builds a PinPlusNoAudioCableFragment for Toothpick. createInstance calls the no-argument
 * constructor, then runs the member injector on the result with the scope from getTargetScope,
 * which returns the given scope as is.
 */
package com.fenvevo.merchant.ui.Fragments;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PinPlusNoAudioCableFragment$$Factory implements Factory<PinPlusNoAudioCableFragment> {
  /**
   * One member injector instance is kept per factory and reused for every fragment this factory
   * builds.
   */
  private MemberInjector<PinPlusNoAudioCableFragment> memberInjector = new PinPlusNoAudioCableFragment$$MemberInjector();

  @Override public PinPlusNoAudioCableFragment createInstance(Scope scope) {
    Scope toothpickParentScope = getTargetScope(scope);

    PinPlusNoAudioCableFragment pinPlusNoAudioCableFragment = new PinPlusNoAudioCableFragment();

    memberInjector.inject(pinPlusNoAudioCableFragment, toothpickParentScope);

    return pinPlusNoAudioCableFragment;
  }

  /**
   * Neither annotation check reports true, and createInstance builds a new fragment on each call.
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
