/*
 * Supplies the current Order for payment-screen injection: get() takes a PaymentFragment from its
 * provider and hands it, with the stored PaymentModule, to provideOrder, which asks the module for
 * the order and rejects a null result.
 */
package com.brilelor.feature.payments.injection;

import com.brilelor.base.core.view.model.Order;
import com.brilelor.feature.payments.view.PaymentFragment;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderFactory implements dagger.internal.Factory<Order> {
  private final PaymentModule module;

  private final Provider<PaymentFragment> fragmentProvider;

  public OrderFactory(PaymentModule module, Provider<PaymentFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static OrderFactory create(PaymentModule module, Provider<PaymentFragment> fragmentProvider) {
    return new OrderFactory(module, fragmentProvider);
  }

  public static Order provideOrder(PaymentModule instance, PaymentFragment fragment) {
    Order order = instance.provideOrder(fragment);
    // A null from the module fails here with a NullPointerException instead of reaching an
    // injected field.
    Preconditions.checkNotNull(order, "Cannot return null from a non-@Nullable @Provides method");
    return order;
  }

  @Override
  public Order get() {
    return provideOrder(module, fragmentProvider.get());
  }
}
