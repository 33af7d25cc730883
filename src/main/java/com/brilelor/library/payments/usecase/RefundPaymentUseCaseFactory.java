/*
 * create wraps the dispatcher, PaymentsApiRepository and OrdersDatabaseRepository providers in one
 * factory; get resolves them and newInstance passes them to the RefundPaymentUseCase constructor.
 * The refund use case thus receives both the repository that wraps RefundApi and the orders
 * database repository.
 */
package com.brilelor.library.payments.usecase;

import com.brilelor.library.database.repository.OrdersDatabaseRepository;
import com.brilelor.library.payments.repository.PaymentsApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies RefundPaymentUseCase with a CoroutineDispatcher scope, the refund API repository and the orders database
 * repository.
 */
public final class RefundPaymentUseCaseFactory implements Factory<RefundPaymentUseCase> {
  private final Provider<CoroutineDispatcher> coroutineScopeProvider;

  private final Provider<PaymentsApiRepository> paymentsApiRepositoryProvider;

  private final Provider<OrdersDatabaseRepository> ordersDatabaseRepositoryProvider;

  public RefundPaymentUseCaseFactory(Provider<CoroutineDispatcher> coroutineScopeProvider,
      Provider<PaymentsApiRepository> paymentsApiRepositoryProvider,
      Provider<OrdersDatabaseRepository> ordersDatabaseRepositoryProvider) {
    // The constructor only stores the providers, so no repository or dispatcher is created before
    // get.
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.paymentsApiRepositoryProvider = paymentsApiRepositoryProvider;
    this.ordersDatabaseRepositoryProvider = ordersDatabaseRepositoryProvider;
  }

  public static RefundPaymentUseCaseFactory create(
      Provider<CoroutineDispatcher> coroutineScopeProvider,
      Provider<PaymentsApiRepository> paymentsApiRepositoryProvider,
      Provider<OrdersDatabaseRepository> ordersDatabaseRepositoryProvider) {
    return new RefundPaymentUseCaseFactory(coroutineScopeProvider, paymentsApiRepositoryProvider, ordersDatabaseRepositoryProvider);
  }

  /**
   * Parameters are passed by position, so the dispatcher, API repository and database repository
   * must stay in this order to match the constructor.
   */
  public static RefundPaymentUseCase newInstance(CoroutineDispatcher coroutineScope,
      PaymentsApiRepository paymentsApiRepository, OrdersDatabaseRepository ordersDatabaseRepository
      ) {
    return new RefundPaymentUseCase(coroutineScope, paymentsApiRepository, ordersDatabaseRepository);
  }

  @Override
  public RefundPaymentUseCase get() {
    // A new use case is built on every call from freshly resolved providers.
    return newInstance(coroutineScopeProvider.get(), paymentsApiRepositoryProvider.get(), ordersDatabaseRepositoryProvider.get());
  }
}
