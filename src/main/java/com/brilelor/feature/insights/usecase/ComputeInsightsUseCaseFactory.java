package com.brilelor.feature.insights.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.c0;

/**
 * Each get() builds a new ComputeInsightsUseCase from whatever the dispatcher provider returns at
 * that moment.
 */
public final class ComputeInsightsUseCaseFactory implements Factory<ComputeInsightsUseCase> {
  private final Provider<c0> dispatcherProvider;

  public ComputeInsightsUseCaseFactory(Provider<c0> paramDispatcherProvider) {
    this.dispatcherProvider = paramDispatcherProvider;
  }

  public static ComputeInsightsUseCaseFactory create(Provider<c0> paramDispatcherProvider) {
    return new ComputeInsightsUseCaseFactory(paramDispatcherProvider);
  }

  /**
   * Passes paramDispatcher straight to the constructor without checking it.
   */
  public static ComputeInsightsUseCase newInstance(c0 paramDispatcher) {
    return new ComputeInsightsUseCase(paramDispatcher);
  }

  @Override
  public ComputeInsightsUseCase get() {
    return newInstance(this.dispatcherProvider.get());
  }
}
