/*
 * Declares the dagger.android injector for OrderCreateFragment, with a nested factory type that
 * creates that injector from a fragment instance.
 */
package com.brilelor.feature.order.select.injection;

import com.brilelor.feature.order.select.view.OrderCreateFragment;

import dagger.android.AndroidInjector;

public interface OrderCreateFragmentSubcomponent extends AndroidInjector<OrderCreateFragment> {

    interface OrderCreateFragmentSubcomponentBuilder extends AndroidInjector.Factory<OrderCreateFragment> {
    }
}
