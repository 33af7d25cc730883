package com.brilelor.library.billing.usecase;

import com.brilelor.library.billing.repository.BillingRepository;

import f.a.c;

import kotlinx.coroutines.c0;

/**
 * Builds FetchSubscriptionUseCase from a c0 and the billing repository. A new use case is made on
 * every get() call.
 */
public final class FetchSubscriptionUseCaseProvider implements c<FetchSubscriptionUseCase> {
  private final javax.inject.Provider<c0> dispatcherProvider;

  private final javax.inject.Provider<BillingRepository> repositoryProvider;

  public FetchSubscriptionUseCaseProvider(javax.inject.Provider<c0> dispatcherProvider,
      javax.inject.Provider<BillingRepository> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static FetchSubscriptionUseCaseProvider create(javax.inject.Provider<c0> dispatcherProvider,
      javax.inject.Provider<BillingRepository> repositoryProvider) {
    return new FetchSubscriptionUseCaseProvider(dispatcherProvider, repositoryProvider);
  }

  /**
   * The dispatcher comes before the repository, to match the FetchSubscriptionUseCase constructor.
   */
  public static FetchSubscriptionUseCase newInstance(c0 dispatcher,
      BillingRepository repository) {
    return new FetchSubscriptionUseCase(dispatcher, repository);
  }

  @Override
  public FetchSubscriptionUseCase get() {
    return newInstance(dispatcherProvider.get(), repositoryProvider.get());
  }
}
