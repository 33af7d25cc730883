/*
 * Supplies the Basket that OrderSelectItemModule.provideBasket builds for the current
 * MenuItemFragment, calling the module on every get. provideOrderItemModel, despite its name,
 * returns that Basket.
 */
package com.brilelor.feature.order.select.injection;

import com.brilelor.base.core.view.model.Basket;
import com.brilelor.feature.order.select.view.MenuItemFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderItemModelFactory implements Factory<Basket> {
    private final Provider<MenuItemFragment> fragmentProvider;
    private final OrderSelectItemModule module;

    public OrderItemModelFactory(OrderSelectItemModule orderSelectItemModule, Provider<MenuItemFragment> fragmentProvider) {
        this.module = orderSelectItemModule;
        this.fragmentProvider = fragmentProvider;
    }

    public static OrderItemModelFactory create(OrderSelectItemModule orderSelectItemModule, Provider<MenuItemFragment> fragmentProvider) {
        return new OrderItemModelFactory(orderSelectItemModule, fragmentProvider);
    }

    public static Basket provideOrderItemModel(OrderSelectItemModule orderSelectItemModule, MenuItemFragment menuItemFragment) {
        Basket provideBasket = orderSelectItemModule.provideBasket(menuItemFragment);
        // A null basket from the module raises NullPointerException with this message instead of
        // being returned.
        Preconditions.checkNotNull(provideBasket, "Cannot return null from a non-@Nullable @Provides method");
        return provideBasket;
    }

    @Override
    public Basket get() {
        // Each call fetches the fragment again, so the basket follows whichever fragment that
        // provider currently yields.
        return provideOrderItemModel(this.module, this.fragmentProvider.get());
    }
}
