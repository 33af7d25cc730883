/*
 * Declares a dagger-android injector for SumupAuthorizationFragment. Its Builder extends
 * AndroidInjector.Factory, whose create method takes the fragment instance.
 */
package app.ui.injection;

import com.brilelor.feature.payments.view.SumupAuthorizationFragment;

import dagger.android.AndroidInjector;

public interface SumupAuthorizationFragmentSubcomponent extends AndroidInjector<SumupAuthorizationFragment> {  /** * The factory that generates this subcomponent. */
    interface Builder extends AndroidInjector.Factory<SumupAuthorizationFragment> {
    }
}
