/*
 * Assembles an OrderSelectItemViewModel.Factory from the order, a Basket and a BasketItem, an edit
 * flag, the menu view model and five use cases for totals, option selection and basket changes.
 * Providers are stored at construction and resolved together in get, which hands the plain values
 * to newInstance. newInstance can also be called directly with values already in hand.
 */
package com.brilelor.feature.order.select.viewmodel;

import com.brilelor.base.core.view.model.Basket;
import com.brilelor.base.core.view.model.Order;
import com.brilelor.feature.order.select.usecase.AddToBasketUseCase;
import com.brilelor.feature.order.select.usecase.BasketItemTotalCalculatorUseCase;
import com.brilelor.feature.order.select.usecase.RemoveFromBasketUseCase;
import com.brilelor.feature.order.select.usecase.UpdateBasketUseCase;
import com.brilelor.feature.order.select.usecase.UpdateSelectedOptionsUseCase;
import com.brilelor.library.menu.viewmodel.MenuViewModel;
import javax.inject.Provider;

public final class OrderSelectItemViewModelFactoryProvider implements dagger.internal.Factory<OrderSelectItemViewModel.Factory> {
  private final Provider<Order> order;

  private final Provider<Basket> orderItem;

  private final Provider<Basket.BasketItem> orderItemOption;

  /**
   * Boxed here but unboxed in get to match newInstance's primitive boolean, so a provider that
   * returns null makes get throw NullPointerException before any Factory exists.
   */
  private final Provider<Boolean> allowEdit;

  /**
   * The menu view model is injected as an ordinary dependency and is resolved like the use cases
   * on each get.
   */
  private final Provider<MenuViewModel> menuViewModel;

  /**
   * This is the only use case here without a dispatcher. Its factory in the use case package hands
   * out one shared factory object, yet a new calculator for each request.
   */
  private final Provider<BasketItemTotalCalculatorUseCase> basketItemTotalCalculator;

  private final Provider<UpdateSelectedOptionsUseCase> updateSelectedOptions;

  private final Provider<AddToBasketUseCase> addToBasket;

  private final Provider<UpdateBasketUseCase> updateBasket;

  private final Provider<RemoveFromBasketUseCase> removeFromBasket;

  public OrderSelectItemViewModelFactoryProvider(Provider<Order> order,
      Provider<Basket> orderItem, Provider<Basket.BasketItem> orderItemOption,
      Provider<Boolean> allowEdit, Provider<MenuViewModel> menuViewModel,
      Provider<BasketItemTotalCalculatorUseCase> basketItemTotalCalculator,
      Provider<UpdateSelectedOptionsUseCase> updateSelectedOptions,
      Provider<AddToBasketUseCase> addToBasket, Provider<UpdateBasketUseCase> updateBasket,
      Provider<RemoveFromBasketUseCase> removeFromBasket) {
    this.order = order;
    this.orderItem = orderItem;
    this.orderItemOption = orderItemOption;
    this.allowEdit = allowEdit;
    this.menuViewModel = menuViewModel;
    this.basketItemTotalCalculator = basketItemTotalCalculator;
    this.updateSelectedOptions = updateSelectedOptions;
    this.addToBasket = addToBasket;
    this.updateBasket = updateBasket;
    this.removeFromBasket = removeFromBasket;
  }

  @Override
  public OrderSelectItemViewModel.Factory get() {
    // Pulls all ten values on every call, left to right, so each call yields a separate Factory. A
    // provider that throws stops the call before the remaining providers are asked.
    return newInstance(order.get(), orderItem.get(), orderItemOption.get(), allowEdit.get(), menuViewModel.get(), basketItemTotalCalculator.get(), updateSelectedOptions.get(), addToBasket.get(), updateBasket.get(), removeFromBasket.get());
  }

  public static OrderSelectItemViewModelFactoryProvider create(Provider<Order> order,
      Provider<Basket> orderItem, Provider<Basket.BasketItem> orderItemOption,
      Provider<Boolean> allowEdit, Provider<MenuViewModel> menuViewModel,
      Provider<BasketItemTotalCalculatorUseCase> basketItemTotalCalculator,
      Provider<UpdateSelectedOptionsUseCase> updateSelectedOptions,
      Provider<AddToBasketUseCase> addToBasket, Provider<UpdateBasketUseCase> updateBasket,
      Provider<RemoveFromBasketUseCase> removeFromBasket) {
    // Stores providers without resolving any, so creating this object requests no dependencies.
    return new OrderSelectItemViewModelFactoryProvider(order, orderItem, orderItemOption, allowEdit, menuViewModel, basketItemTotalCalculator, updateSelectedOptions, addToBasket, updateBasket, removeFromBasket);
  }

  public static OrderSelectItemViewModel.Factory newInstance(Order order, Basket orderItem,
      Basket.BasketItem orderItemOption, boolean allowEdit, MenuViewModel menuViewModel,
      BasketItemTotalCalculatorUseCase basketItemTotalCalculator,
      UpdateSelectedOptionsUseCase updateSelectedOptions, AddToBasketUseCase addToBasket,
      UpdateBasketUseCase updateBasket, RemoveFromBasketUseCase removeFromBasket) {
    // Every parameter type is distinct, so a reordered call to the Factory constructor fails to
    // compile rather than mixing up dependencies.
    return new OrderSelectItemViewModel.Factory(order, orderItem, orderItemOption, allowEdit, menuViewModel, basketItemTotalCalculator, updateSelectedOptions, addToBasket, updateBasket, removeFromBasket);
  }
}
