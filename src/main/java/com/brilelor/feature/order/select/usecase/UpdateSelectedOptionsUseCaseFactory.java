package com.brilelor.feature.order.select.usecase;

import javax.inject.Provider;
import kotlinx.coroutines.c0;

public final class UpdateSelectedOptionsUseCaseFactory implements f.a.c<UpdateSelectedOptionsUseCase> {
  private final Provider<c0> provider;

  public UpdateSelectedOptionsUseCaseFactory(Provider<c0> provider) {
    this.provider = provider;
  }

  @Override
  public UpdateSelectedOptionsUseCase get() {
    // Each call builds a new options use case. The dispatcher is read from the provider at call
    // time rather than at construction.
    return newInstance(provider.get());
  }

  public static UpdateSelectedOptionsUseCaseFactory create(Provider<c0> provider) {
    return new UpdateSelectedOptionsUseCaseFactory(provider);
  }

  /**
   * Builds the use case straight from a dispatcher, for callers that hold one and need no
   * provider.
   */
  public static UpdateSelectedOptionsUseCase newInstance(c0 dispatcher) {
    return new UpdateSelectedOptionsUseCase(dispatcher);
  }
}
