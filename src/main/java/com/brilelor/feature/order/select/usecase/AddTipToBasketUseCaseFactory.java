/*
 * Builds AddTipToBasketUseCase objects for dependency injection, giving each one the coroutine
 * dispatcher taken from the stored provider.
 */
package com.brilelor.feature.order.select.usecase;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class AddTipToBasketUseCaseFactory implements dagger.internal.Factory<AddTipToBasketUseCase> {
  private final Provider<CoroutineDispatcher> provider;

  public AddTipToBasketUseCaseFactory(Provider<CoroutineDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public AddTipToBasketUseCase get() {
    // Asks the provider for a dispatcher on every call and returns a new use case, so nothing is
    // cached here.
    return newInstance(provider.get());
  }

  public static AddTipToBasketUseCaseFactory create(Provider<CoroutineDispatcher> provider) {
    return new AddTipToBasketUseCaseFactory(provider);
  }

  public static AddTipToBasketUseCase newInstance(CoroutineDispatcher dispatcher) {
    return new AddTipToBasketUseCase(dispatcher);
  }
}
