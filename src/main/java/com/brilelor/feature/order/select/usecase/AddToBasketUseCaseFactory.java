/*
 * Supplies AddToBasketUseCase instances to the injection graph: create wraps a dispatcher
 * provider, and get turns it into a use case.
 */
package com.brilelor.feature.order.select.usecase;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class AddToBasketUseCaseFactory implements dagger.internal.Factory<AddToBasketUseCase> {
  private final Provider<CoroutineDispatcher> provider;

  public AddToBasketUseCaseFactory(Provider<CoroutineDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public AddToBasketUseCase get() {
    // Each call resolves the dispatcher again and builds a new use case instead of reusing an
    // earlier one.
    return newInstance(provider.get());
  }

  public static AddToBasketUseCaseFactory create(Provider<CoroutineDispatcher> provider) {
    return new AddToBasketUseCaseFactory(provider);
  }

  public static AddToBasketUseCase newInstance(CoroutineDispatcher dispatcher) {
    return new AddToBasketUseCase(dispatcher);
  }
}
