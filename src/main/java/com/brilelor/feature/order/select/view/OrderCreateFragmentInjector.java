/*
 * Writes the orders and settings view models into OrderCreateFragment's fields. Each setter
 * overwrites one field and does no checking, so a null argument is stored as it is.
 */
package com.brilelor.feature.order.select.view;

import com.brilelor.library.order.viewmodel.OrdersViewModel;
import com.brilelor.library.settings.viewmodel.SettingsViewModel;

public final class OrderCreateFragmentInjector {
  public static void setOrdersViewModel(OrderCreateFragment instance,
      OrdersViewModel ordersViewModel) {
    instance.ordersViewModel = ordersViewModel;
  }

  public static void setSettingsViewModel(OrderCreateFragment instance,
      SettingsViewModel settingsViewModel) {
    instance.settingsViewModel = settingsViewModel;
  }
}
