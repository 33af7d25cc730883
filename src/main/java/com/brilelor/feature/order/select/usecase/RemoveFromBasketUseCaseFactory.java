/*
 * Creates RemoveFromBasketUseCase objects on demand, each given a dispatcher drawn from the stored
 * provider at that moment.
 */
package com.brilelor.feature.order.select.usecase;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class RemoveFromBasketUseCaseFactory implements dagger.internal.Factory<RemoveFromBasketUseCase> {
  private final Provider<CoroutineDispatcher> provider;

  public RemoveFromBasketUseCaseFactory(Provider<CoroutineDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public RemoveFromBasketUseCase get() {
    return newInstance(provider.get());
  }

  public static RemoveFromBasketUseCaseFactory create(Provider<CoroutineDispatcher> provider) {
    // Each create call wraps the provider in a new factory, so separate factories share nothing
    // but the provider itself.
    return new RemoveFromBasketUseCaseFactory(provider);
  }

  public static RemoveFromBasketUseCase newInstance(CoroutineDispatcher dispatcher) {
    return new RemoveFromBasketUseCase(dispatcher);
  }
}
