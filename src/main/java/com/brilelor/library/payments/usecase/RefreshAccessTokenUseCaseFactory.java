/*
 * create wraps the three providers, get resolves them, and newInstance calls the
 * RefreshAccessTokenUseCase constructor with the dispatcher, authentication repository and
 * settings repository in that order. The same three types feed RequestRefreshTokenUseCaseFactory,
 * but each factory builds its own use case.
 */
package com.brilelor.library.payments.usecase;

import com.brilelor.library.payments.repository.PaymentsAuthenticationRepository;
import com.brilelor.library.settings.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies RefreshAccessTokenUseCase with a CoroutineDispatcher scope, the authentication repository and the
 * settings repository.
 */
public final class RefreshAccessTokenUseCaseFactory implements Factory<RefreshAccessTokenUseCase> {
  private final Provider<CoroutineDispatcher> coroutineScopeProvider;

  private final Provider<PaymentsAuthenticationRepository> paymentsAuthenticationRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public RefreshAccessTokenUseCaseFactory(Provider<CoroutineDispatcher> coroutineScopeProvider,
      Provider<PaymentsAuthenticationRepository> paymentsAuthenticationRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    // Providers are only stored; none is resolved until get runs, so building the factory creates
    // no dependency.
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.paymentsAuthenticationRepositoryProvider = paymentsAuthenticationRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static RefreshAccessTokenUseCaseFactory create(
      Provider<CoroutineDispatcher> coroutineScopeProvider,
      Provider<PaymentsAuthenticationRepository> paymentsAuthenticationRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new RefreshAccessTokenUseCaseFactory(coroutineScopeProvider, paymentsAuthenticationRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Lets a caller build the use case from ready objects without the providers; the parameter order
   * matches the constructor.
   */
  public static RefreshAccessTokenUseCase newInstance(CoroutineDispatcher coroutineScope,
      PaymentsAuthenticationRepository paymentsAuthenticationRepository,
      SettingsRepository settingsRepository) {
    return new RefreshAccessTokenUseCase(coroutineScope, paymentsAuthenticationRepository, settingsRepository);
  }

  @Override
  public RefreshAccessTokenUseCase get() {
    // Each call resolves all three providers and returns a new use case.
    return newInstance(coroutineScopeProvider.get(), paymentsAuthenticationRepositoryProvider.get(), settingsRepositoryProvider.get());
  }
}
