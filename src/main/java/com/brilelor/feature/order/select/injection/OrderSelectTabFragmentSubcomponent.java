/*
 * Declares the dagger.android injector for OrderSelectTabFragment, with a nested factory type that
 * creates that injector from a fragment instance.
 */
package com.brilelor.feature.order.select.injection;

import com.brilelor.feature.order.select.view.OrderSelectTabFragment;

import dagger.android.AndroidInjector;

public interface OrderSelectTabFragmentSubcomponent extends AndroidInjector<OrderSelectTabFragment> {

    interface OrderSelectTabFragmentSubcomponentBuilder extends AndroidInjector.Factory<OrderSelectTabFragment> {
    }
}
