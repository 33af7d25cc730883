/*
 * Dagger factory that builds a JalravoApiRepository around a JalravoApi, lazily through a provider
 * or directly through newJalravoApiRepository.
 */
package com.brilelor.library.integrations.repository;

import app.integrations.api.JalravoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JalravoApiRepositoryFactory implements Factory<JalravoApiRepository> {
  private final Provider<JalravoApi> apiProvider;

  public JalravoApiRepositoryFactory(Provider<JalravoApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  /**
   * Fetches the JalravoApi from the provider and wraps it in a new repository on every call.
   */
  @Override
  public JalravoApiRepository get() {
    return new JalravoApiRepository(apiProvider.get());
  }

  public static JalravoApiRepositoryFactory create(Provider<JalravoApi> apiProvider) {
    return new JalravoApiRepositoryFactory(apiProvider);
  }

  public static JalravoApiRepository newJalravoApiRepository(JalravoApi api) {
    return new JalravoApiRepository(api);
  }
}
