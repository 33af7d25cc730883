/*
 * Builds TransactionViewModel.Factory objects from two orders and three use cases. get() reads one
 * value from each of its five providers in constructor order and passes them to newInstance, which
 * calls the Factory constructor directly; nothing is cached, so each get() yields a new Factory
 * and asks every provider again.
 */
package com.brilelor.feature.payments.viewmodel;

import com.brilelor.base.core.view.model.Order;
import com.brilelor.library.order.usecase.UpdateOrderUseCase;
import com.brilelor.library.payments.usecase.CardPaymentTransactionUseCase;
import com.brilelor.library.payments.usecase.CashPaymentTransactionUseCase;

public final class TransactionViewModelFactoryProvider implements dagger.internal.Factory<TransactionViewModel.Factory> {
  /**
   * Supplies the current order, passed first to the Factory.
   */
  private final javax.inject.Provider<Order> orderProvider;

  /**
   * Supplies the original order; it has the same type as orderProvider, so only argument position
   * tells the two apart, and swapping them in the constructor or in get() would still compile.
   */
  private final javax.inject.Provider<Order> originalOrderProvider;

  private final javax.inject.Provider<CashPaymentTransactionUseCase> cashUseCaseProvider;

  private final javax.inject.Provider<CardPaymentTransactionUseCase> cardUseCaseProvider;

  private final javax.inject.Provider<UpdateOrderUseCase> updateUseCaseProvider;

  public TransactionViewModelFactoryProvider(javax.inject.Provider<Order> orderProvider,
      javax.inject.Provider<Order> originalOrderProvider,
      javax.inject.Provider<CashPaymentTransactionUseCase> cashUseCaseProvider,
      javax.inject.Provider<CardPaymentTransactionUseCase> cardUseCaseProvider,
      javax.inject.Provider<UpdateOrderUseCase> updateUseCaseProvider) {
    this.orderProvider = orderProvider;
    this.originalOrderProvider = originalOrderProvider;
    this.cashUseCaseProvider = cashUseCaseProvider;
    this.cardUseCaseProvider = cardUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
  }

  public static TransactionViewModelFactoryProvider create(javax.inject.Provider<Order> orderProvider,
      javax.inject.Provider<Order> originalOrderProvider,
      javax.inject.Provider<CashPaymentTransactionUseCase> cashUseCaseProvider,
      javax.inject.Provider<CardPaymentTransactionUseCase> cardUseCaseProvider,
      javax.inject.Provider<UpdateOrderUseCase> updateUseCaseProvider) {
    return new TransactionViewModelFactoryProvider(orderProvider, originalOrderProvider, cashUseCaseProvider, cardUseCaseProvider, updateUseCaseProvider);
  }

  /**
   * Lets callers build a Factory from ready values without going through providers.
   */
  public static TransactionViewModel.Factory newInstance(Order order, Order originalOrder,
      CashPaymentTransactionUseCase cashUseCase, CardPaymentTransactionUseCase cardUseCase,
      UpdateOrderUseCase updateUseCase) {
    return new TransactionViewModel.Factory(order, originalOrder, cashUseCase, cardUseCase, updateUseCase);
  }

  @Override
  public TransactionViewModel.Factory get() {
    // Providers are called left to right: order, original order, cash, card, then the update use
    // case.
    return newInstance(orderProvider.get(), originalOrderProvider.get(), cashUseCaseProvider.get(), cardUseCaseProvider.get(), updateUseCaseProvider.get());
  }
}
