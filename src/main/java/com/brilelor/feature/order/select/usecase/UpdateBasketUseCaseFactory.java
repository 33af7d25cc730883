/*
 * Supplies UpdateBasketUseCase objects and resolves their coroutine dispatcher through the stored
 * provider only when get is called.
 */
package com.brilelor.feature.order.select.usecase;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class UpdateBasketUseCaseFactory implements dagger.internal.Factory<UpdateBasketUseCase> {
  private final Provider<CoroutineDispatcher> provider;

  public UpdateBasketUseCaseFactory(Provider<CoroutineDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public UpdateBasketUseCase get() {
    // No caching: two calls ask the provider twice and return two distinct use cases.
    return newInstance(provider.get());
  }

  public static UpdateBasketUseCaseFactory create(Provider<CoroutineDispatcher> provider) {
    return new UpdateBasketUseCaseFactory(provider);
  }

  public static UpdateBasketUseCase newInstance(CoroutineDispatcher dispatcher) {
    return new UpdateBasketUseCase(dispatcher);
  }
}
