/*
 * Fills MenuItemFragment's view model and option view pool fields by direct assignment. The two
 * setters are independent, so the order in which they are called does not matter.
 */
package com.brilelor.feature.order.select.view;

import com.brilelor.feature.order.select.view.custom.MenuOptionViewPool;
import com.brilelor.feature.order.select.viewmodel.OrderSelectItemViewModel;

public final class MenuItemFragmentInjector {
  public static void setViewModel(MenuItemFragment instance, OrderSelectItemViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void setViewPool(MenuItemFragment instance, MenuOptionViewPool viewPool) {
    instance.viewPool = viewPool;
  }
}
