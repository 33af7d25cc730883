package com.brilelor.library.payments.usecase;

import com.brilelor.library.database.repository.OrdersDatabaseRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

import kotlinx.coroutines.c0;

/**
 * Builds CashPaymentTransactionUseCase from a c0 coroutine scope and the orders database
 * repository. It mirrors the card factory but produces a distinct type.
 */
public final class CashPaymentTransactionUseCaseFactory implements Factory<CashPaymentTransactionUseCase> {
  private final Provider<c0> coroutineScopeProvider;

  private final Provider<com.brilelor.library.database.repository.OrdersDatabaseRepository> ordersDatabaseRepositoryProvider;

  public CashPaymentTransactionUseCaseFactory(Provider<c0> coroutineScopeProvider,
      Provider<com.brilelor.library.database.repository.OrdersDatabaseRepository> ordersDatabaseRepositoryProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ordersDatabaseRepositoryProvider = ordersDatabaseRepositoryProvider;
  }

  public static CashPaymentTransactionUseCaseFactory create(
      Provider<c0> coroutineScopeProvider,
      Provider<com.brilelor.library.database.repository.OrdersDatabaseRepository> ordersDatabaseRepositoryProvider) {
    return new CashPaymentTransactionUseCaseFactory(coroutineScopeProvider, ordersDatabaseRepositoryProvider);
  }

  /**
   * Arguments follow the constructor order, scope first and then repository; keep them in step if
   * the constructor changes.
   */
  public static CashPaymentTransactionUseCase newInstance(c0 coroutineScope,
      OrdersDatabaseRepository ordersDatabaseRepository) {
    return new CashPaymentTransactionUseCase(coroutineScope, ordersDatabaseRepository);
  }

  @Override
  public CashPaymentTransactionUseCase get() {
    // Resolves both providers on each call, so every use case may receive its own repository
    // instance when that binding is unscoped.
    return newInstance(coroutineScopeProvider.get(), ordersDatabaseRepositoryProvider.get());
  }
}
