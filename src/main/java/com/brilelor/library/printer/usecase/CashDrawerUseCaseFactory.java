/*
 * Provides CashDrawerUseCase instances for Dagger, each built around a BasePrintUseCase taken from
 * a single provider; get() asks that provider again on every call and passes the result to
 * newInstance.
 */
package com.brilelor.library.printer.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CashDrawerUseCaseFactory implements Factory<CashDrawerUseCase> {
  private final Provider<BasePrintUseCase> useCaseProvider;

  public CashDrawerUseCaseFactory(Provider<BasePrintUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public CashDrawerUseCase get() {
    return newInstance(useCaseProvider.get());
  }

  public static CashDrawerUseCaseFactory create(Provider<BasePrintUseCase> useCaseProvider) {
    return new CashDrawerUseCaseFactory(useCaseProvider);
  }

  /**
   * bpuc goes to the constructor unchanged, and get() uses this same path.
   */
  public static CashDrawerUseCase newInstance(BasePrintUseCase bpuc) {
    return new CashDrawerUseCase(bpuc);
  }
}
