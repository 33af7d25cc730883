/*
 * create stores the dispatcher and orders-repository providers in a factory, get resolves both,
 * and newInstance passes them to the CashPaymentTransactionUseCase constructor, with the
 * dispatcher always ahead of the repository.
 */
package com.brilelor.library.payments.usecase;

import com.brilelor.library.database.repository.OrdersDatabaseRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds CashPaymentTransactionUseCase from a CoroutineDispatcher coroutine scope and the orders database
 * repository. It mirrors the card factory but produces a distinct type.
 */
public final class CashPaymentTransactionUseCaseFactory implements Factory<CashPaymentTransactionUseCase> {
  private final Provider<CoroutineDispatcher> coroutineScopeProvider;

  /**
   * Declared with the fully qualified type, which names the same OrdersDatabaseRepository class
   * that is imported above.
   */
  private final Provider<com.brilelor.library.database.repository.OrdersDatabaseRepository> ordersDatabaseRepositoryProvider;

  public CashPaymentTransactionUseCaseFactory(Provider<CoroutineDispatcher> coroutineScopeProvider,
      Provider<com.brilelor.library.database.repository.OrdersDatabaseRepository> ordersDatabaseRepositoryProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ordersDatabaseRepositoryProvider = ordersDatabaseRepositoryProvider;
  }

  public static CashPaymentTransactionUseCaseFactory create(
      Provider<CoroutineDispatcher> coroutineScopeProvider,
      Provider<com.brilelor.library.database.repository.OrdersDatabaseRepository> ordersDatabaseRepositoryProvider) {
    return new CashPaymentTransactionUseCaseFactory(coroutineScopeProvider, ordersDatabaseRepositoryProvider);
  }

  /**
   * Calling newInstance directly bypasses the providers, so the caller supplies the dispatcher and
   * repository itself.
   */
  public static CashPaymentTransactionUseCase newInstance(CoroutineDispatcher coroutineScope,
      OrdersDatabaseRepository ordersDatabaseRepository) {
    return new CashPaymentTransactionUseCase(coroutineScope, ordersDatabaseRepository);
  }

  @Override
  public CashPaymentTransactionUseCase get() {
    // Both providers are resolved on each call, and a new use case is returned every time.
    return newInstance(coroutineScopeProvider.get(), ordersDatabaseRepositoryProvider.get());
  }
}
