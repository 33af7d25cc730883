/*
 * Builds RequestRefreshTokenUseCase from a CoroutineDispatcher, the payments authentication
 * repository and the settings repository. create wraps the three providers, get resolves them, and
 * newInstance passes the values to the constructor in that order. The inputs are the same types
 * that RefreshAccessTokenUseCaseFactory uses, yet the two factories produce different use cases
 * and cannot stand in for each other.
 */
package com.brilelor.library.payments.usecase;

import com.brilelor.library.payments.repository.PaymentsAuthenticationRepository;
import com.brilelor.library.settings.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RequestRefreshTokenUseCaseFactory implements Factory<RequestRefreshTokenUseCase> {
  private final Provider<CoroutineDispatcher> coroutineScopeProvider;

  private final Provider<PaymentsAuthenticationRepository> paymentsAuthenticationRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public RequestRefreshTokenUseCaseFactory(Provider<CoroutineDispatcher> coroutineScopeProvider,
      Provider<PaymentsAuthenticationRepository> paymentsAuthenticationRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    // Only providers are kept here; each is resolved later, inside get.
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.paymentsAuthenticationRepositoryProvider = paymentsAuthenticationRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static RequestRefreshTokenUseCaseFactory create(
      Provider<CoroutineDispatcher> coroutineScopeProvider,
      Provider<PaymentsAuthenticationRepository> paymentsAuthenticationRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new RequestRefreshTokenUseCaseFactory(coroutineScopeProvider, paymentsAuthenticationRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Callable without the providers when the caller already holds the three objects.
   */
  public static RequestRefreshTokenUseCase newInstance(CoroutineDispatcher coroutineScope,
      PaymentsAuthenticationRepository paymentsAuthenticationRepository,
      SettingsRepository settingsRepository) {
    return new RequestRefreshTokenUseCase(coroutineScope, paymentsAuthenticationRepository, settingsRepository);
  }

  @Override
  public RequestRefreshTokenUseCase get() {
    // Every call resolves all three providers and returns a new use case.
    return newInstance(coroutineScopeProvider.get(), paymentsAuthenticationRepositoryProvider.get(), settingsRepositoryProvider.get());
  }
}
