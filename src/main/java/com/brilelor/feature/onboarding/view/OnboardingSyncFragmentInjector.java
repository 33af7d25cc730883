/*
 * Fills the integrations, menu, orders and settings view model fields of an OnboardingSyncFragment
 * from outside the fragment, with one static setter per field. The setters do not depend on one
 * another, so their order does not matter. Each stores its argument as given, null included, and
 * overwrites whatever the field held.
 */
package com.brilelor.feature.onboarding.view;

import com.brilelor.library.integrations.viewmodel.IntegrationsViewModel;
import com.brilelor.library.menu.viewmodel.MenuViewModel;
import com.brilelor.library.order.viewmodel.OrdersViewModel;
import com.brilelor.library.settings.viewmodel.SettingsViewModel;

public final class OnboardingSyncFragmentInjector {
    public static void setIntegrationsViewModel(OnboardingSyncFragment instance, IntegrationsViewModel integrationsViewModel) {
        instance.integrationsViewModel = integrationsViewModel;
    }

    public static void setMenuViewModel(OnboardingSyncFragment instance, MenuViewModel menuViewModel) {
        instance.menuViewModel = menuViewModel;
    }

    public static void setOrdersViewModel(OnboardingSyncFragment instance, OrdersViewModel ordersViewModel) {
        instance.ordersViewModel = ordersViewModel;
    }

    public static void setSettingsViewModel(OnboardingSyncFragment instance, SettingsViewModel settingsViewModel) {
        instance.settingsViewModel = settingsViewModel;
    }
}
