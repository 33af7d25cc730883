/*
 * get() draws the dispatcher and the repository from their providers, in that order, and passes
 * them to newInstance; create() and the constructor only store the providers, so nothing is
 * fetched until get() runs.
 */
package com.brilelor.library.billing.usecase;

import com.brilelor.library.billing.repository.BillingRepository;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds FetchSubscriptionUseCase from a CoroutineDispatcher and the billing repository. A new use case is made on
 * every get() call.
 */
public final class FetchSubscriptionUseCaseProvider implements Factory<FetchSubscriptionUseCase> {
  private final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;

  private final javax.inject.Provider<BillingRepository> repositoryProvider;

  public FetchSubscriptionUseCaseProvider(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<BillingRepository> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static FetchSubscriptionUseCaseProvider create(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<BillingRepository> repositoryProvider) {
    return new FetchSubscriptionUseCaseProvider(dispatcherProvider, repositoryProvider);
  }

  /**
   * Static entry that builds the use case from ready values, bypassing the providers; the
   * arguments are passed on unchecked.
   */
  public static FetchSubscriptionUseCase newInstance(CoroutineDispatcher dispatcher,
      BillingRepository repository) {
    return new FetchSubscriptionUseCase(dispatcher, repository);
  }

  @Override
  public FetchSubscriptionUseCase get() {
    // Both providers are asked again on every call, so whether the dispatcher or repository is
    // shared depends on what the providers return.
    return newInstance(dispatcherProvider.get(), repositoryProvider.get());
  }
}
