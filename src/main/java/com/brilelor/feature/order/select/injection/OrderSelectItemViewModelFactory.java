/*
 * Produces an OrderSelectItemViewModel on each get call by passing the current MenuItemFragment
 * and an OrderSelectItemViewModel.Factory to OrderSelectItemModule.provideViewModel. The module is
 * held directly, and the fragment and the factory come from providers resolved on each call. A
 * null view model is rejected before it can be returned.
 */
package com.brilelor.feature.order.select.injection;

import com.brilelor.feature.order.select.view.MenuItemFragment;
import com.brilelor.feature.order.select.viewmodel.OrderSelectItemViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderSelectItemViewModelFactory implements Factory<OrderSelectItemViewModel> {
    /**
     * Supplies the factory that the module uses to build the view model, separately from the
     * fragment.
     */
    private final Provider<OrderSelectItemViewModel.Factory> factoryProvider;
    private final Provider<MenuItemFragment> fragmentProvider;
    private final OrderSelectItemModule module;

    public OrderSelectItemViewModelFactory(OrderSelectItemModule orderSelectItemModule, Provider<MenuItemFragment> fragmentProvider, Provider<OrderSelectItemViewModel.Factory> factoryProvider) {
        this.module = orderSelectItemModule;
        this.fragmentProvider = fragmentProvider;
        this.factoryProvider = factoryProvider;
    }

    public static OrderSelectItemViewModelFactory create(OrderSelectItemModule orderSelectItemModule, Provider<MenuItemFragment> fragmentProvider, Provider<OrderSelectItemViewModel.Factory> factoryProvider) {
        return new OrderSelectItemViewModelFactory(orderSelectItemModule, fragmentProvider, factoryProvider);
    }

    public static OrderSelectItemViewModel provideOrderSelectItemViewModel(OrderSelectItemModule orderSelectItemModule, MenuItemFragment menuItemFragment, OrderSelectItemViewModel.Factory factory) {
        OrderSelectItemViewModel provideViewModel = orderSelectItemModule.provideViewModel(menuItemFragment, factory);
        // Turns a null from the module into a NullPointerException with this message.
        Preconditions.checkNotNull(provideViewModel, "Cannot return null from a non-@Nullable @Provides method");
        return provideViewModel;
    }

    @Override
    public OrderSelectItemViewModel get() {
        // The fragment is resolved first and the factory second, both before the module runs.
        return provideOrderSelectItemViewModel(this.module, this.fragmentProvider.get(), this.factoryProvider.get());
    }
}
