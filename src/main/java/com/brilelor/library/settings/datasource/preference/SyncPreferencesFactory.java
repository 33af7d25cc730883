/*
 * Builds a SyncPreferences for Dagger by passing a SharedPreferences from a provider to its
 * constructor; create wraps the provider and get delegates to newInstance.
 */
package com.brilelor.library.settings.datasource.preference;

import android.content.SharedPreferences;

import dagger.internal.Factory;

public final class SyncPreferencesFactory implements Factory<SyncPreferences> {
  private final javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;

  public SyncPreferencesFactory(javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static SyncPreferencesFactory create(javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SyncPreferencesFactory(sharedPreferencesProvider);
  }

  public static SyncPreferences newInstance(SharedPreferences sharedPreferences) {
    return new SyncPreferences(sharedPreferences);
  }

  @Override
  public SyncPreferences get() {
    // Each call returns a new SyncPreferences over what the provider yields at that moment.
    return newInstance(sharedPreferencesProvider.get());
  }
}
