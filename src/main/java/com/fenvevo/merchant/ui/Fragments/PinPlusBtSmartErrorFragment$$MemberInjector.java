/*
 * Injects a PinPlusBtSmartErrorFragment from a Toothpick scope: first its inherited fields,
 * through the PinPlusErrorFragment injector, then its own EventTracker.
 */
package com.fenvevo.merchant.ui.Fragments;

import com.fenvevo.merchant.tracking.EventTracker;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PinPlusBtSmartErrorFragment$$MemberInjector implements MemberInjector<PinPlusBtSmartErrorFragment> {
  /**
   * One parent injector per instance, reused for every inject call.
   */
  private final MemberInjector<PinPlusErrorFragment> superMemberInjector = new PinPlusErrorFragment$$MemberInjector();

  @Override public void inject(PinPlusBtSmartErrorFragment target, Scope scope) {
    superMemberInjector.inject(target, scope);
    target.mTracker = scope.getInstance(EventTracker.class);
  }
}
