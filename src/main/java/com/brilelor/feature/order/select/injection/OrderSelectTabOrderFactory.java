/*
 * Supplies the Order that OrderSelectTabModule derives from the current OrderSelectTabFragment.
 * get fetches the fragment through its provider, and provideOrder calls the module and rejects a
 * null result.
 */
package com.brilelor.feature.order.select.injection;

import com.brilelor.base.core.view.model.Order;
import com.brilelor.feature.order.select.view.OrderSelectTabFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderSelectTabOrderFactory implements Factory<Order> {
    private final Provider<OrderSelectTabFragment> fragmentProvider;
    /**
     * Stored as an instance rather than a provider, so every call reuses this one module.
     */
    private final OrderSelectTabModule tabModule;

    public OrderSelectTabOrderFactory(OrderSelectTabModule orderSelectTabModule, Provider<OrderSelectTabFragment> fragmentProvider) {
        this.tabModule = orderSelectTabModule;
        this.fragmentProvider = fragmentProvider;
    }

    public static OrderSelectTabOrderFactory create(OrderSelectTabModule orderSelectTabModule, Provider<OrderSelectTabFragment> fragmentProvider) {
        return new OrderSelectTabOrderFactory(orderSelectTabModule, fragmentProvider);
    }

    public static Order provideOrder(OrderSelectTabModule orderSelectTabModule, OrderSelectTabFragment orderSelectTabFragment) {
        Order provideOrder = orderSelectTabModule.provideOrder(orderSelectTabFragment);
        // A null order makes this throw NullPointerException with the message below, so get
        // returns only non-null orders.
        Preconditions.checkNotNull(provideOrder, "Cannot return null from a non-@Nullable @Provides method");
        return provideOrder;
    }

    @Override
    public Order get() {
        // The fragment is looked up anew on every call.
        return provideOrder(this.tabModule, this.fragmentProvider.get());
    }
}
