/*
 * Creates ComputeInsightsUseCase objects, each wrapping a CoroutineDispatcher. create wraps a
 * dispatcher provider in this factory, and newInstance builds the use case from a dispatcher
 * already in hand.
 */
package com.brilelor.feature.insights.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ComputeInsightsUseCaseFactory implements Factory<ComputeInsightsUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ComputeInsightsUseCaseFactory(Provider<CoroutineDispatcher> paramDispatcherProvider) {
    this.dispatcherProvider = paramDispatcherProvider;
  }

  public static ComputeInsightsUseCaseFactory create(Provider<CoroutineDispatcher> paramDispatcherProvider) {
    return new ComputeInsightsUseCaseFactory(paramDispatcherProvider);
  }

  public static ComputeInsightsUseCase newInstance(CoroutineDispatcher paramDispatcher) {
    return new ComputeInsightsUseCase(paramDispatcher);
  }

  @Override
  public ComputeInsightsUseCase get() {
    // Reads the provider on every call, so each get() returns a new use case built around whatever
    // dispatcher the provider yields at that moment.
    return newInstance(this.dispatcherProvider.get());
  }
}
