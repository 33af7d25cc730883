/*
 * Builds a SettingsFunctions for Dagger by passing a FirebaseFunctions from a provider to its
 * constructor; create wraps the provider and get delegates to newInstance.
 */
package com.brilelor.library.settings.datasource.function;

import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;

public final class SettingsFunctionsFactory implements Factory<SettingsFunctions> {
  private final javax.inject.Provider<FirebaseFunctions> functionsProvider;

  public SettingsFunctionsFactory(javax.inject.Provider<FirebaseFunctions> functionsProvider) {
    this.functionsProvider = functionsProvider;
  }

  public static SettingsFunctionsFactory create(
      javax.inject.Provider<FirebaseFunctions> functionsProvider) {
    return new SettingsFunctionsFactory(functionsProvider);
  }

  public static SettingsFunctions newInstance(FirebaseFunctions functions) {
    return new SettingsFunctions(functions);
  }

  @Override
  public SettingsFunctions get() {
    // Each call yields a new SettingsFunctions around whatever instance the provider returns.
    return newInstance(functionsProvider.get());
  }
}
