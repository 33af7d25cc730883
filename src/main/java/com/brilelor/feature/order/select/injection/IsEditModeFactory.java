/*
 * Asks OrderSelectItemModule whether edit mode applies to the current MenuItemFragment and exposes
 * the answer as a Boolean provider, fetching the fragment anew on each get.
 */
package com.brilelor.feature.order.select.injection;

import com.brilelor.feature.order.select.view.MenuItemFragment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class IsEditModeFactory implements Factory<Boolean> {
    private final Provider<MenuItemFragment> fragmentProvider;
    private final OrderSelectItemModule module;

    public IsEditModeFactory(OrderSelectItemModule orderSelectItemModule, Provider<MenuItemFragment> fragmentProvider) {
        this.module = orderSelectItemModule;
        this.fragmentProvider = fragmentProvider;
    }

    public static IsEditModeFactory create(OrderSelectItemModule orderSelectItemModule, Provider<MenuItemFragment> fragmentProvider) {
        return new IsEditModeFactory(orderSelectItemModule, fragmentProvider);
    }

    public static boolean provideIsEditMode(OrderSelectItemModule orderSelectItemModule, MenuItemFragment menuItemFragment) {
        return orderSelectItemModule.provideIsEditMode(menuItemFragment);
    }

    @Override
    public Boolean get() {
        // The primitive result is autoboxed, and there is no null check because a boolean cannot
        // be null.
        return provideIsEditMode(this.module, this.fragmentProvider.get());
    }
}
