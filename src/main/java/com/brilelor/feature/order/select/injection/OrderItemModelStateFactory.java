/*
 * Supplies a Basket.BasketItem from OrderSelectItemModule.provideBasketItem for the current
 * MenuItemFragment. get resolves the fragment and passes it, with the held module, to
 * provideOrderItemModelState, which calls the module and checks the result.
 */
package com.brilelor.feature.order.select.injection;

import com.brilelor.base.core.view.model.Basket;
import com.brilelor.feature.order.select.view.MenuItemFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderItemModelStateFactory implements Factory<Basket.BasketItem> {
    private final Provider<MenuItemFragment> fragmentProvider;
    private final OrderSelectItemModule module;

    public OrderItemModelStateFactory(OrderSelectItemModule orderSelectItemModule, Provider<MenuItemFragment> fragmentProvider) {
        this.module = orderSelectItemModule;
        this.fragmentProvider = fragmentProvider;
    }

    public static OrderItemModelStateFactory create(OrderSelectItemModule orderSelectItemModule, Provider<MenuItemFragment> fragmentProvider) {
        return new OrderItemModelStateFactory(orderSelectItemModule, fragmentProvider);
    }

    public static Basket.BasketItem provideOrderItemModelState(OrderSelectItemModule orderSelectItemModule, MenuItemFragment menuItemFragment) {
        Basket.BasketItem provideBasketItem = orderSelectItemModule.provideBasketItem(menuItemFragment);
        // If the module yields null, this throws NullPointerException carrying the message below,
        // rather than handing null back through get.
        Preconditions.checkNotNull(provideBasketItem, "Cannot return null from a non-@Nullable @Provides method");
        return provideBasketItem;
    }

    @Override
    public Basket.BasketItem get() {
        // Nothing is cached: each call repeats the fragment lookup and the module call.
        return provideOrderItemModelState(this.module, this.fragmentProvider.get());
    }
}
