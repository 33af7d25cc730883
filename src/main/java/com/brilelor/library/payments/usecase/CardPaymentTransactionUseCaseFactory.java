package com.brilelor.library.payments.usecase;

import com.brilelor.library.database.repository.OrdersDatabaseRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds CardPaymentTransactionUseCase from a CoroutineDispatcher coroutine scope and the orders database
 * repository. It has the same shape as the cash factory, but the two are separate types and are
 * not interchangeable.
 */
public final class CardPaymentTransactionUseCaseFactory implements Factory<CardPaymentTransactionUseCase> {
  private final Provider<CoroutineDispatcher> coroutineScopeProvider;

  private final Provider<com.brilelor.library.database.repository.OrdersDatabaseRepository> ordersDatabaseRepositoryProvider;

  public CardPaymentTransactionUseCaseFactory(Provider<CoroutineDispatcher> coroutineScopeProvider,
      Provider<com.brilelor.library.database.repository.OrdersDatabaseRepository> ordersDatabaseRepositoryProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ordersDatabaseRepositoryProvider = ordersDatabaseRepositoryProvider;
  }

  public static CardPaymentTransactionUseCaseFactory create(
      Provider<CoroutineDispatcher> coroutineScopeProvider,
      Provider<com.brilelor.library.database.repository.OrdersDatabaseRepository> ordersDatabaseRepositoryProvider) {
    return new CardPaymentTransactionUseCaseFactory(coroutineScopeProvider, ordersDatabaseRepositoryProvider);
  }

  /**
   * The CoroutineDispatcher passed in is the scope the use case is built with; which scope that is depends on the
   * binding, not on this factory.
   */
  public static CardPaymentTransactionUseCase newInstance(CoroutineDispatcher coroutineScope,
      OrdersDatabaseRepository ordersDatabaseRepository) {
    return new CardPaymentTransactionUseCase(coroutineScope, ordersDatabaseRepository);
  }

  @Override
  public CardPaymentTransactionUseCase get() {
    // A new use case is built per call; any state it holds is not shared with earlier instances
    // unless the binding is scoped.
    return newInstance(coroutineScopeProvider.get(), ordersDatabaseRepositoryProvider.get());
  }
}
