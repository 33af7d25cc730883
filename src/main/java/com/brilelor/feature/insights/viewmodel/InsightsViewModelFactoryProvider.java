/*
 * Supplies InsightsViewModel.Factory objects built from a LoadDoneOrdersUseCase and a
 * ComputeInsightsUseCase, each taken from its own provider. get() resolves both providers on every
 * call and hands the pair to newInstance, so no factory is cached here.
 */
package com.brilelor.feature.insights.viewmodel;

import com.brilelor.feature.insights.usecase.ComputeInsightsUseCase;
import com.brilelor.library.order.usecase.LoadDoneOrdersUseCase;

import javax.inject.Provider;

public final class InsightsViewModelFactoryProvider implements dagger.internal.Factory<InsightsViewModel.Factory> {
  private final Provider<ComputeInsightsUseCase> computeInsightsUseCaseProvider;

  private final Provider<LoadDoneOrdersUseCase> loadDoneOrdersUseCaseProvider;

  /**
   * Arguments come load-orders first and compute second, the reverse of the field declarations.
   * create and newInstance keep this same order, so callers must not swap them.
   */
  public InsightsViewModelFactoryProvider(Provider<LoadDoneOrdersUseCase> paramLoadDoneOrdersUseCaseProvider, Provider<ComputeInsightsUseCase> paramComputeInsightsUseCaseProvider) {
    this.loadDoneOrdersUseCaseProvider = paramLoadDoneOrdersUseCaseProvider;
    this.computeInsightsUseCaseProvider = paramComputeInsightsUseCaseProvider;
  }

  public static InsightsViewModelFactoryProvider create(Provider<LoadDoneOrdersUseCase> paramLoadDoneOrdersUseCaseProvider, Provider<ComputeInsightsUseCase> paramComputeInsightsUseCaseProvider) {
    return new InsightsViewModelFactoryProvider(paramLoadDoneOrdersUseCaseProvider, paramComputeInsightsUseCaseProvider);
  }

  public static InsightsViewModel.Factory newInstance(LoadDoneOrdersUseCase paramLoadDoneOrdersUseCase, ComputeInsightsUseCase paramComputeInsightsUseCase) {
    return new InsightsViewModel.Factory(paramLoadDoneOrdersUseCase, paramComputeInsightsUseCase);
  }

  @Override
  public InsightsViewModel.Factory get() {
    return newInstance(this.loadDoneOrdersUseCaseProvider.get(), this.computeInsightsUseCaseProvider.get());
  }
}
