/*
 * Builds a SettingsPreferences for Dagger by passing a SharedPreferences from a provider to its
 * constructor; create wraps the provider and get delegates to newInstance.
 */
package com.brilelor.library.settings.datasource.preference;

import android.content.SharedPreferences;

import dagger.internal.Factory;

public final class SettingsPreferencesFactory implements Factory<SettingsPreferences> {
  private final javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;

  public SettingsPreferencesFactory(javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static SettingsPreferencesFactory create(javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SettingsPreferencesFactory(sharedPreferencesProvider);
  }

  public static SettingsPreferences newInstance(SharedPreferences sharedPreferences) {
    return new SettingsPreferences(sharedPreferences);
  }

  @Override
  public SettingsPreferences get() {
    // The provider is asked on every call, and each call returns a new SettingsPreferences.
    return newInstance(sharedPreferencesProvider.get());
  }
}
