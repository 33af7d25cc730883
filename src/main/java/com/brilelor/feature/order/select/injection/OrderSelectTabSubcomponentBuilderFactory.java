/*
 * Supplies the OrderSelectTabSubcomponentBuilder nested in OrderSelectTabFragment by asking
 * OrderSelectTabModule for the builder that matches the current OrderSelectTabFragment. get
 * resolves the fragment on every call and passes it, with the held module, to
 * provideSubcomponentBuilder, which checks the result.
 */
package com.brilelor.feature.order.select.injection;

import com.brilelor.feature.order.select.view.OrderSelectTabFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderSelectTabSubcomponentBuilderFactory implements Factory<OrderSelectTabFragment.OrderSelectTabComponents.OrderSelectTabSubcomponentBuilder> {
    private final Provider<OrderSelectTabFragment> fragmentProvider;
    private final OrderSelectTabModule tabModule;

    public OrderSelectTabSubcomponentBuilderFactory(OrderSelectTabModule orderSelectTabModule, Provider<OrderSelectTabFragment> fragmentProvider) {
        this.tabModule = orderSelectTabModule;
        this.fragmentProvider = fragmentProvider;
    }

    public static OrderSelectTabSubcomponentBuilderFactory create(OrderSelectTabModule orderSelectTabModule, Provider<OrderSelectTabFragment> fragmentProvider) {
        return new OrderSelectTabSubcomponentBuilderFactory(orderSelectTabModule, fragmentProvider);
    }

    public static OrderSelectTabFragment.OrderSelectTabComponents.OrderSelectTabSubcomponentBuilder provideSubcomponentBuilder(OrderSelectTabModule orderSelectTabModule, OrderSelectTabFragment orderSelectTabFragment) {
        // The builder comes from the module method provideOrderSelectMode, and the local variable
        // keeps that method's name.
        OrderSelectTabFragment.OrderSelectTabComponents.OrderSelectTabSubcomponentBuilder provideOrderSelectMode = orderSelectTabModule.provideOrderSelectMode(orderSelectTabFragment);
        // Rejects a null builder by throwing NullPointerException with this message.
        Preconditions.checkNotNull(provideOrderSelectMode, "Cannot return null from a non-@Nullable @Provides method");
        return provideOrderSelectMode;
    }

    @Override
    public OrderSelectTabFragment.OrderSelectTabComponents.OrderSelectTabSubcomponentBuilder get() {
        // Every call makes a new fragment lookup and a new module call; no builder is cached here.
        return provideSubcomponentBuilder(this.tabModule, this.fragmentProvider.get());
    }
}
