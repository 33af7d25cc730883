/*
 * Declares the dagger.android injector for MenuFragment, with a nested factory type that builds it
 * from a fragment instance.
 */
package com.brilelor.feature.order.select.injection;

import com.brilelor.feature.order.select.view.MenuFragment;

import dagger.android.AndroidInjector;

public interface MenuFragmentSubcomponent extends AndroidInjector<MenuFragment> {

    interface MenuFragmentSubcomponentBuilder extends AndroidInjector.Factory<MenuFragment> {
    }

}
