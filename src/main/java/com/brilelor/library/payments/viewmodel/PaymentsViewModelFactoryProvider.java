/*
 * Supplies PaymentsViewModel.Factory from three use cases: authorization launch, refresh-token
 * request and access-token refresh. create wraps their providers, get resolves them, and
 * newInstance passes them to the PaymentsViewModel.Factory constructor. Two kinds of factory meet
 * here: this class implements the dagger Factory interface, while the object it returns is
 * PaymentsViewModel's own nested Factory.
 */
package com.brilelor.library.payments.viewmodel;

import com.brilelor.library.payments.usecase.LaunchSumupAuthorizationUseCase;
import com.brilelor.library.payments.usecase.RefreshAccessTokenUseCase;
import com.brilelor.library.payments.usecase.RequestRefreshTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentsViewModelFactoryProvider implements Factory<PaymentsViewModel.Factory> {
  /**
   * The three providers are stored in the order launch, request, refresh, which differs from
   * AuthenticationInterceptorFactory, where the refresh use case comes first.
   */
  private final Provider<LaunchSumupAuthorizationUseCase> launchSumupAuthorizationUseCaseProvider;

  private final Provider<RequestRefreshTokenUseCase> requestRefreshTokenUseCaseProvider;

  private final Provider<RefreshAccessTokenUseCase> refreshAccessTokenUseCaseProvider;

  public PaymentsViewModelFactoryProvider(
      Provider<LaunchSumupAuthorizationUseCase> launchSumupAuthorizationUseCaseProvider,
      Provider<RequestRefreshTokenUseCase> requestRefreshTokenUseCaseProvider,
      Provider<RefreshAccessTokenUseCase> refreshAccessTokenUseCaseProvider) {
    this.launchSumupAuthorizationUseCaseProvider = launchSumupAuthorizationUseCaseProvider;
    this.requestRefreshTokenUseCaseProvider = requestRefreshTokenUseCaseProvider;
    this.refreshAccessTokenUseCaseProvider = refreshAccessTokenUseCaseProvider;
  }

  public static PaymentsViewModelFactoryProvider create(
      Provider<LaunchSumupAuthorizationUseCase> launchSumupAuthorizationUseCaseProvider,
      Provider<RequestRefreshTokenUseCase> requestRefreshTokenUseCaseProvider,
      Provider<RefreshAccessTokenUseCase> refreshAccessTokenUseCaseProvider) {
    return new PaymentsViewModelFactoryProvider(
        launchSumupAuthorizationUseCaseProvider,
        requestRefreshTokenUseCaseProvider,
        refreshAccessTokenUseCaseProvider);
  }

  public static PaymentsViewModel.Factory newInstance(
      LaunchSumupAuthorizationUseCase launchSumupAuthorizationUseCase,
      RequestRefreshTokenUseCase requestRefreshTokenUseCase,
      RefreshAccessTokenUseCase refreshAccessTokenUseCase) {
    // Arguments go in by position, so this order must match the PaymentsViewModel.Factory
    // constructor.
    return new PaymentsViewModel.Factory(
        launchSumupAuthorizationUseCase,
        requestRefreshTokenUseCase,
        refreshAccessTokenUseCase);
  }

  @Override
  public PaymentsViewModel.Factory get() {
    // Each call resolves every provider and builds a new PaymentsViewModel.Factory.
    return newInstance(
        launchSumupAuthorizationUseCaseProvider.get(),
        requestRefreshTokenUseCaseProvider.get(),
        refreshAccessTokenUseCaseProvider.get());
  }
}
