/*
 * Lets dependency setup fill an OrdersTabFragment from outside the fragment. The five setters are
 * independent of one another, so their order does not matter, and each overwrites whatever its
 * field held before.
 */
package com.brilelor.feature.order.list.view;

import com.brilelor.library.billing.viewmodel.BillingViewModel;
import com.brilelor.library.integrations.viewmodel.IntegrationsViewModel;
import com.brilelor.library.menu.viewmodel.MenuViewModel;
import com.brilelor.library.order.viewmodel.OrdersViewModel;
import com.brilelor.library.settings.viewmodel.SettingsViewModel;

/**
 * Sets the billing, integrations, menu, orders and settings view models on an OrdersTabFragment by direct field
 * assignment, with no null check.
 */
public final class OrdersTabFragmentInjector {
    /**
     * Stores the reference passed in, so the fragment and every other holder of that
     * BillingViewModel work on the same object and its state.
     */
    public static void setBillingViewModel(OrdersTabFragment instance, BillingViewModel billingViewModel) {
        instance.billingViewModel = billingViewModel;
    }

    public static void setIntegrationsViewModel(OrdersTabFragment instance, IntegrationsViewModel integrationsViewModel) {
        instance.integrationsViewModel = integrationsViewModel;
    }

    public static void setMenuViewModel(OrdersTabFragment instance, MenuViewModel menuViewModel) {
        instance.menuViewModel = menuViewModel;
    }

    public static void setOrdersViewModel(OrdersTabFragment instance, OrdersViewModel ordersViewModel) {
        instance.ordersViewModel = ordersViewModel;
    }

    public static void setSettingsViewModel(OrdersTabFragment instance, SettingsViewModel settingsViewModel) {
        instance.settingsViewModel = settingsViewModel;
    }
}
