/*
 * Toothpick factory that builds a PreferencesManager with its no-argument constructor, then runs
 * PreferencesManager$$MemberInjector on it with the scope passed in. Neither scope annotation is
 * reported, so getTargetScope returns that same scope, and createInstance makes a new object on
 * every call.
 */
package com.fenvevo.merchant.managers;

import toothpick.Scope;
import toothpick.Factory;
import toothpick.MemberInjector;

/**
 * Factory for {@link PreferencesManager}.
 */
public final class PreferencesManager$$Factory implements Factory<PreferencesManager> {

  private MemberInjector<PreferencesManager> memberInjector;

  public PreferencesManager$$Factory() {
    memberInjector = new PreferencesManager$$MemberInjector();
  }

  @Override public final PreferencesManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PreferencesManager preferencesManager = new PreferencesManager();
    memberInjector.inject(preferencesManager, targetScope);
    return preferencesManager;
  }

  @Override public final boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public final boolean hasScopeAnnotation() {
    return false;
  }

  @Override public final Scope getTargetScope(Scope scope) {
    return scope;
  }
}
