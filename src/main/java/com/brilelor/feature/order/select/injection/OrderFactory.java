/*
 * Supplies the Order that OrderSelectItemModule derives from the current MenuItemFragment. It asks
 * the module afresh on every get and refuses a null result.
 */
package com.brilelor.feature.order.select.injection;

import com.brilelor.base.core.view.model.Order;
import com.brilelor.feature.order.select.view.MenuItemFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderFactory implements Factory<Order> {
    private final Provider<MenuItemFragment> fragmentProvider;
    private final OrderSelectItemModule module;

    public OrderFactory(OrderSelectItemModule orderSelectItemModule, Provider<MenuItemFragment> fragmentProvider) {
        this.module = orderSelectItemModule;
        this.fragmentProvider = fragmentProvider;
    }

    public static OrderFactory create(OrderSelectItemModule orderSelectItemModule, Provider<MenuItemFragment> fragmentProvider) {
        return new OrderFactory(orderSelectItemModule, fragmentProvider);
    }

    public static Order provideOrder(OrderSelectItemModule orderSelectItemModule, MenuItemFragment menuItemFragment) {
        Order provideOrder = orderSelectItemModule.provideOrder(menuItemFragment);
        // Throws NullPointerException with this message when the module returns null, so get never
        // returns null.
        Preconditions.checkNotNull(provideOrder, "Cannot return null from a non-@Nullable @Provides method");
        return provideOrder;
    }

    @Override
    public Order get() {
        // Looks up the fragment through its provider on each call and passes it, with the held
        // module, to provideOrder.
        return provideOrder(this.module, this.fragmentProvider.get());
    }
}
