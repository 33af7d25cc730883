/*
 * Injects the BasketViewModel into OrderSelectTabFragment by writing its field directly.
 */
package com.brilelor.feature.order.select.view;

import com.brilelor.feature.order.select.viewmodel.BasketViewModel;

public final class OrderSelectTabFragmentInjector {
  public static void setBasketViewModel(OrderSelectTabFragment instance,
      BasketViewModel basketViewModel) {
    instance.basketViewModel = basketViewModel;
  }
}
