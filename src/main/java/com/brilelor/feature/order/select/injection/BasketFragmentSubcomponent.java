/*
 * Declares the dagger.android injector type for BasketFragment, with a nested factory type that
 * creates such an injector from a fragment instance.
 */
package com.brilelor.feature.order.select.injection;

import com.brilelor.feature.order.select.view.BasketFragment;

import dagger.android.AndroidInjector;

public interface BasketFragmentSubcomponent extends AndroidInjector<BasketFragment> {

    interface BasketFragmentSubcomponentBuilder extends AndroidInjector.Factory<BasketFragment> {
    }
}
