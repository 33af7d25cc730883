/*
 * Builds AuthenticationInterceptor objects from three injected dependencies: the access-token
 * refresh use case, the authorization-launch use case and the settings repository. The graph holds
 * one factory, made through create, whose get resolves each provider and hands the three values to
 * newInstance, which calls the interceptor constructor. newInstance can also be called directly
 * with ready objects, skipping the providers.
 */
package com.brilelor.library.payments.datasource.network.authentication;

import com.brilelor.library.payments.usecase.LaunchSumupAuthorizationUseCase;
import com.brilelor.library.payments.usecase.RefreshAccessTokenUseCase;
import com.brilelor.library.settings.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationInterceptorFactory implements Factory<AuthenticationInterceptor> {
  private final Provider<RefreshAccessTokenUseCase> refreshAccessTokenUseCaseProvider;

  private final Provider<LaunchSumupAuthorizationUseCase> launchSumupAuthorizationUseCaseProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public AuthenticationInterceptorFactory(
      Provider<RefreshAccessTokenUseCase> refreshAccessTokenUseCaseProvider,
      Provider<LaunchSumupAuthorizationUseCase> launchSumupAuthorizationUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    // The constructor only stores the providers without resolving them, so no dependency is
    // created until get is called.
    this.refreshAccessTokenUseCaseProvider = refreshAccessTokenUseCaseProvider;
    this.launchSumupAuthorizationUseCaseProvider = launchSumupAuthorizationUseCaseProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static AuthenticationInterceptorFactory create(
      Provider<RefreshAccessTokenUseCase> refreshAccessTokenUseCaseProvider,
      Provider<LaunchSumupAuthorizationUseCase> launchSumupAuthorizationUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new AuthenticationInterceptorFactory(
        refreshAccessTokenUseCaseProvider,
        launchSumupAuthorizationUseCaseProvider,
        settingsRepositoryProvider);
  }

  public static AuthenticationInterceptor newInstance(
      RefreshAccessTokenUseCase refreshAccessTokenUseCase,
      LaunchSumupAuthorizationUseCase launchSumupAuthorizationUseCase,
      SettingsRepository settingsRepository) {
    return new AuthenticationInterceptor(
        refreshAccessTokenUseCase, launchSumupAuthorizationUseCase, settingsRepository);
  }

  @Override
  public AuthenticationInterceptor get() {
    // Each get call resolves all three providers in this order and builds a new interceptor; the
    // argument order must match the AuthenticationInterceptor constructor, since the values are
    // passed by position.
    return newInstance(
        refreshAccessTokenUseCaseProvider.get(),
        launchSumupAuthorizationUseCaseProvider.get(),
        settingsRepositoryProvider.get());
  }
}
