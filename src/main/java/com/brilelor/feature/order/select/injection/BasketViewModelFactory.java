/*
 * Produces a BasketViewModel on each get by passing the current OrderSelectTabFragment and a
 * BasketViewModel.Factory to OrderSelectTabModule.provideBasketViewModel. The module is held
 * directly, while the fragment and the factory come from providers that are resolved on every
 * call.
 */
package com.brilelor.feature.order.select.injection;

import com.brilelor.feature.order.select.view.OrderSelectTabFragment;
import com.brilelor.feature.order.select.viewmodel.BasketViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BasketViewModelFactory implements Factory<BasketViewModel> {
    private final Provider<BasketViewModel.Factory> factoryProvider;
    private final Provider<OrderSelectTabFragment> fragmentProvider;
    /**
     * Held as a plain instance rather than a provider, so every get call goes through this same
     * module object.
     */
    private final OrderSelectTabModule tabModule;

    public BasketViewModelFactory(OrderSelectTabModule orderSelectTabModule, Provider<OrderSelectTabFragment> fragmentProvider, Provider<BasketViewModel.Factory> factoryProvider) {
        this.tabModule = orderSelectTabModule;
        this.fragmentProvider = fragmentProvider;
        this.factoryProvider = factoryProvider;
    }

    public static BasketViewModelFactory create(OrderSelectTabModule orderSelectTabModule, Provider<OrderSelectTabFragment> fragmentProvider, Provider<BasketViewModel.Factory> factoryProvider) {
        return new BasketViewModelFactory(orderSelectTabModule, fragmentProvider, factoryProvider);
    }

    public static BasketViewModel provideBasketViewModel(OrderSelectTabModule orderSelectTabModule, OrderSelectTabFragment orderSelectTabFragment, BasketViewModel.Factory factory) {
        BasketViewModel provideBasketViewModel = orderSelectTabModule.provideBasketViewModel(orderSelectTabFragment, factory);
        // A null from the module throws NullPointerException with this message, so get never hands
        // back null.
        Preconditions.checkNotNull(provideBasketViewModel, "Cannot return null from a non-@Nullable @Provides method");
        return provideBasketViewModel;
    }

    @Override
    public BasketViewModel get() {
        // Resolves the fragment before the factory, in argument order; if either provider fails,
        // the module is never called.
        return provideBasketViewModel(this.tabModule, this.fragmentProvider.get(), this.factoryProvider.get());
    }
}
