/*
 * Builds a LoadSettingsUseCase for Dagger from a CoroutineDispatcher and a SettingsRepository,
 * each from its own provider. create wraps the providers, newInstance builds from ready values,
 * and get fetches both, dispatcher first, and passes them on.
 */
package com.brilelor.library.settings.usecase;

import com.brilelor.library.settings.repository.SettingsRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LoadSettingsUseCaseFactory
    implements dagger.internal.Factory<LoadSettingsUseCase> {
  private final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;

  private final javax.inject.Provider<SettingsRepository> repositoryProvider;

  public LoadSettingsUseCaseFactory(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<SettingsRepository> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static LoadSettingsUseCaseFactory create(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<SettingsRepository> repositoryProvider) {
    return new LoadSettingsUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  public static LoadSettingsUseCase newInstance(CoroutineDispatcher dispatcher, SettingsRepository repository) {
    return new LoadSettingsUseCase(dispatcher, repository);
  }

  @Override
  public LoadSettingsUseCase get() {
    // A new use case is made on each call; the repository it receives is whatever the repository
    // provider returns, which may be shared with the other settings use cases.
    return newInstance(dispatcherProvider.get(), repositoryProvider.get());
  }
}
