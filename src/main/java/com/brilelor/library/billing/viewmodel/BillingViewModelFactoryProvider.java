/*
 * Builds BillingViewModel.Factory objects: get() takes a FetchSubscriptionUseCase from its
 * provider and passes it to newInstance, which calls the Factory constructor. Nothing is cached,
 * so each get() returns a new Factory.
 */
package com.brilelor.library.billing.viewmodel;

import com.brilelor.library.billing.usecase.FetchSubscriptionUseCase;

public final class BillingViewModelFactoryProvider implements dagger.internal.Factory<BillingViewModel.Factory> {
  private final javax.inject.Provider<FetchSubscriptionUseCase> useCaseProvider;

  public BillingViewModelFactoryProvider(
      javax.inject.Provider<FetchSubscriptionUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  public static BillingViewModelFactoryProvider create(
      javax.inject.Provider<FetchSubscriptionUseCase> useCaseProvider) {
    return new BillingViewModelFactoryProvider(useCaseProvider);
  }

  public static BillingViewModel.Factory newInstance(
      FetchSubscriptionUseCase fetchSubscriptionUseCase) {
    return new BillingViewModel.Factory(fetchSubscriptionUseCase);
  }

  @Override
  public BillingViewModel.Factory get() {
    // A new use case is made per call only if the provider creates one each time.
    return newInstance(useCaseProvider.get());
  }
}
