/*
 * Assembles a BasketViewModel.Factory from ten injected dependencies: the tab type, the order, the
 * order loading and updating use cases, the five basket-editing use cases and the refund use case.
 * The constructor and create only store providers. Nothing is resolved until get runs, which pulls
 * one value from each provider and passes them all to newInstance, the single place that calls the
 * Factory constructor.
 */
package com.brilelor.feature.order.select.viewmodel;

import com.brilelor.base.core.view.model.Order;
import com.brilelor.feature.order.select.usecase.AddTipToBasketUseCase;
import com.brilelor.feature.order.select.usecase.AddToBasketUseCase;
import com.brilelor.feature.order.select.usecase.ApplyDiscountToBasketUseCase;
import com.brilelor.feature.order.select.usecase.RemoveFromBasketUseCase;
import com.brilelor.feature.order.select.usecase.UpdateBasketUseCase;
import com.brilelor.feature.order.select.view.OrderSelectTabFragment.OrderSelectTabComponents.OrderSelectTabSubcomponentBuilder;
import com.brilelor.library.order.usecase.LoadOrderUseCase;
import com.brilelor.library.order.usecase.UpdateOrderUseCase;
import com.brilelor.library.payments.usecase.RefundPaymentUseCase;
import javax.inject.Provider;

public final class BasketViewModelFactoryProvider implements dagger.internal.Factory<BasketViewModel.Factory> {
  /**
   * Enum value passed through to the view model factory. The view package's switch table maps this
   * enum's MENU, BASKET, BASKET_VIEW_ONLY and BASKET_READ_ONLY constants.
   */
  private final Provider<OrderSelectTabSubcomponentBuilder> tabType;

  /**
   * Read once per get call, so a Factory keeps the Order supplied when it was built rather than a
   * live provider.
   */
  private final Provider<Order> order;

  /**
   * Order loading and updating come from the shared order library, while the basket edits come
   * from this feature's use case package.
   */
  private final Provider<LoadOrderUseCase> loadOrderUseCase;

  private final Provider<AddToBasketUseCase> addToBasketUseCase;

  private final Provider<UpdateBasketUseCase> updateBasketUseCase;

  private final Provider<RemoveFromBasketUseCase> removeFromBasketUseCase;

  private final Provider<ApplyDiscountToBasketUseCase> applyDiscountUseCase;

  private final Provider<AddTipToBasketUseCase> addTipUseCase;

  private final Provider<UpdateOrderUseCase> updateOrderUseCase;

  private final Provider<RefundPaymentUseCase> refundPaymentUseCase;

  public BasketViewModelFactoryProvider(Provider<OrderSelectTabSubcomponentBuilder> tabType,
      Provider<Order> order, Provider<LoadOrderUseCase> loadOrderUseCase,
      Provider<AddToBasketUseCase> addToBasketUseCase,
      Provider<UpdateBasketUseCase> updateBasketUseCase,
      Provider<RemoveFromBasketUseCase> removeFromBasketUseCase,
      Provider<ApplyDiscountToBasketUseCase> applyDiscountUseCase,
      Provider<AddTipToBasketUseCase> addTipUseCase,
      Provider<UpdateOrderUseCase> updateOrderUseCase,
      Provider<RefundPaymentUseCase> refundPaymentUseCase) {
    this.tabType = tabType;
    this.order = order;
    this.loadOrderUseCase = loadOrderUseCase;
    this.addToBasketUseCase = addToBasketUseCase;
    this.updateBasketUseCase = updateBasketUseCase;
    this.removeFromBasketUseCase = removeFromBasketUseCase;
    this.applyDiscountUseCase = applyDiscountUseCase;
    this.addTipUseCase = addTipUseCase;
    this.updateOrderUseCase = updateOrderUseCase;
    this.refundPaymentUseCase = refundPaymentUseCase;
  }

  @Override
  public BasketViewModel.Factory get() {
    // Resolves every provider in parameter order on each call, so two calls give two separate
    // Factory objects. If any provider throws, no Factory is built and the values already fetched
    // are dropped.
    return newInstance(tabType.get(), order.get(), loadOrderUseCase.get(), addToBasketUseCase.get(), updateBasketUseCase.get(), removeFromBasketUseCase.get(), applyDiscountUseCase.get(), addTipUseCase.get(), updateOrderUseCase.get(), refundPaymentUseCase.get());
  }

  public static BasketViewModelFactoryProvider create(
      Provider<OrderSelectTabSubcomponentBuilder> tabType, Provider<Order> order,
      Provider<LoadOrderUseCase> loadOrderUseCase, Provider<AddToBasketUseCase> addToBasketUseCase,
      Provider<UpdateBasketUseCase> updateBasketUseCase,
      Provider<RemoveFromBasketUseCase> removeFromBasketUseCase,
      Provider<ApplyDiscountToBasketUseCase> applyDiscountUseCase,
      Provider<AddTipToBasketUseCase> addTipUseCase, Provider<UpdateOrderUseCase> updateOrderUseCase,
      Provider<RefundPaymentUseCase> refundPaymentUseCase) {
    // Only stores the providers. No dependency is requested until get, so creating this object
    // calls none of them.
    return new BasketViewModelFactoryProvider(tabType, order, loadOrderUseCase, addToBasketUseCase, updateBasketUseCase, removeFromBasketUseCase, applyDiscountUseCase, addTipUseCase, updateOrderUseCase, refundPaymentUseCase);
  }

  public static BasketViewModel.Factory newInstance(
      OrderSelectTabSubcomponentBuilder tabType, Order order, LoadOrderUseCase loadOrderUseCase,
      AddToBasketUseCase addToBasketUseCase, UpdateBasketUseCase updateBasketUseCase,
      RemoveFromBasketUseCase removeFromBasketUseCase,
      ApplyDiscountToBasketUseCase applyDiscountUseCase, AddTipToBasketUseCase addTipUseCase,
      UpdateOrderUseCase updateOrderUseCase, RefundPaymentUseCase refundPaymentUseCase) {
    // All ten parameter types differ, so passing them to the Factory constructor in the wrong
    // order fails to compile instead of silently swapping dependencies.
    return new BasketViewModel.Factory(tabType, order, loadOrderUseCase, addToBasketUseCase, updateBasketUseCase, removeFromBasketUseCase, applyDiscountUseCase, addTipUseCase, updateOrderUseCase, refundPaymentUseCase);
  }
}
