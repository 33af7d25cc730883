package com.brilelor.feature.payments.injection;

import com.brilelor.base.core.view.model.Order;
import com.brilelor.feature.payments.view.PaymentFragment;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Same shape as OrderFactory, but it asks the module for the original order, so the two orders
 * stay separate bindings.
 */
public final class OriginalOrderFactory implements dagger.internal.Factory<Order> {
  private final PaymentModule module;

  private final Provider<PaymentFragment> fragmentProvider;

  public OriginalOrderFactory(PaymentModule module, Provider<PaymentFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static OriginalOrderFactory create(PaymentModule module,
      Provider<PaymentFragment> fragmentProvider) {
    return new OriginalOrderFactory(module, fragmentProvider);
  }

  /**
   * The order passed to Preconditions.checkNotNull here comes from provideOriginalOrder. It is not the current order,
   * so swapping the module call would mix the two orders up.
   */
  public static Order provideOriginalOrder(PaymentModule instance, PaymentFragment fragment) {
    Order order = instance.provideOriginalOrder(fragment);
    Preconditions.checkNotNull(order, "Cannot return null from a non-@Nullable @Provides method");
    return order;
  }

  @Override
  public Order get() {
    return provideOriginalOrder(module, fragmentProvider.get());
  }
}
