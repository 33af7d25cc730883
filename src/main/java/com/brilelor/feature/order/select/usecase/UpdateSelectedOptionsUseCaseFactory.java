/*
 * Builds UpdateSelectedOptionsUseCase objects for injection, each taking the coroutine dispatcher
 * returned by the stored provider.
 */
package com.brilelor.feature.order.select.usecase;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class UpdateSelectedOptionsUseCaseFactory implements dagger.internal.Factory<UpdateSelectedOptionsUseCase> {
  private final Provider<CoroutineDispatcher> provider;

  public UpdateSelectedOptionsUseCaseFactory(Provider<CoroutineDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public UpdateSelectedOptionsUseCase get() {
    // The provider is resolved at call time, so a provider that throws makes get throw before any
    // use case is constructed.
    return newInstance(provider.get());
  }

  public static UpdateSelectedOptionsUseCaseFactory create(Provider<CoroutineDispatcher> provider) {
    return new UpdateSelectedOptionsUseCaseFactory(provider);
  }

  public static UpdateSelectedOptionsUseCase newInstance(CoroutineDispatcher dispatcher) {
    return new UpdateSelectedOptionsUseCase(dispatcher);
  }
}
