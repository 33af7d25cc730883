/*
 * Sets the integrations, orders and settings view model fields of an OrderListFragment from
 * outside the fragment. Each of the independent static setters stores its argument as given, null
 * included, and overwrites the old value.
 */
package com.brilelor.feature.order.list.view;

import com.brilelor.library.integrations.viewmodel.IntegrationsViewModel;
import com.brilelor.library.order.viewmodel.OrdersViewModel;
import com.brilelor.library.settings.viewmodel.SettingsViewModel;

public final class OrderListFragmentInjector {
    public static void setIntegrationsViewModel(OrderListFragment instance, IntegrationsViewModel integrationsViewModel) {
        instance.integrationsViewModel = integrationsViewModel;
    }

    public static void setOrdersViewModel(OrderListFragment instance, OrdersViewModel ordersViewModel) {
        instance.ordersViewModel = ordersViewModel;
    }

    public static void setSettingsViewModel(OrderListFragment instance, SettingsViewModel settingsViewModel) {
        instance.settingsViewModel = settingsViewModel;
    }
}
