/*
 * Builds a RemoteConfigDataSource for Dagger by handing a FirebaseRemoteConfig taken from a
 * provider to its constructor. create wraps the provider, newInstance builds from a ready
 * instance, and get combines them.
 */
package com.brilelor.library.settings.datasource.firebase;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

public final class RemoteConfigDataSourceFactory implements Factory<RemoteConfigDataSource> {
  private final javax.inject.Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public RemoteConfigDataSourceFactory(javax.inject.Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static RemoteConfigDataSourceFactory create(
      javax.inject.Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new RemoteConfigDataSourceFactory(remoteConfigProvider);
  }

  public static RemoteConfigDataSource newInstance(FirebaseRemoteConfig remoteConfig) {
    return new RemoteConfigDataSource(remoteConfig);
  }

  @Override
  public RemoteConfigDataSource get() {
    // The provider is asked anew on each call, so instance sharing follows its scoping.
    return newInstance(remoteConfigProvider.get());
  }
}
