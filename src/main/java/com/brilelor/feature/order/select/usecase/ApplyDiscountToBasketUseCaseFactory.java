/*
 * Turns a coroutine dispatcher provider into ApplyDiscountToBasketUseCase instances for the
 * injection graph.
 */
package com.brilelor.feature.order.select.usecase;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ApplyDiscountToBasketUseCaseFactory implements dagger.internal.Factory<ApplyDiscountToBasketUseCase> {
  private final Provider<CoroutineDispatcher> provider;

  public ApplyDiscountToBasketUseCaseFactory(Provider<CoroutineDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public ApplyDiscountToBasketUseCase get() {
    // Looks up the dispatcher again on each call, so every returned use case is a separate object.
    return newInstance(provider.get());
  }

  public static ApplyDiscountToBasketUseCaseFactory create(Provider<CoroutineDispatcher> provider) {
    return new ApplyDiscountToBasketUseCaseFactory(provider);
  }

  /**
   * Lets code that already holds a dispatcher build the use case without going through a provider.
   */
  public static ApplyDiscountToBasketUseCase newInstance(CoroutineDispatcher dispatcher) {
    return new ApplyDiscountToBasketUseCase(dispatcher);
  }
}
