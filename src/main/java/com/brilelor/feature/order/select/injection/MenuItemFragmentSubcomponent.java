/*
 * Declares the dagger.android injector for MenuItemFragment, with a nested factory type that
 * creates it from a fragment instance.
 */
package com.brilelor.feature.order.select.injection;

import com.brilelor.feature.order.select.view.MenuItemFragment;

import dagger.android.AndroidInjector;

public interface MenuItemFragmentSubcomponent extends AndroidInjector<MenuItemFragment> {

    interface MenuItemFragmentSubcomponentBuilder extends AndroidInjector.Factory<MenuItemFragment> {
    }
}
