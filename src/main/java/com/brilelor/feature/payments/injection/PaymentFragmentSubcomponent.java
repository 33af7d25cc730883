/*
 * Declares the injector for PaymentFragment, with a Builder that is the AndroidInjector factory
 * for that fragment type.
 */
package com.brilelor.feature.payments.injection;

import com.brilelor.feature.payments.view.PaymentFragment;

import dagger.android.AndroidInjector;

public interface PaymentFragmentSubcomponent extends AndroidInjector<PaymentFragment> {
  interface Builder extends AndroidInjector.Factory<PaymentFragment> { }
}
