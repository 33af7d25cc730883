/*
 * Declares the Dagger Android injector that performs member injection on an
 * OnboardingBillingFragment.
 */
package com.brilelor.feature.onboarding.injection;

import com.brilelor.feature.onboarding.view.OnboardingBillingFragment;
import dagger.android.AndroidInjector;

/**
 * A sub-component for dynamically injecting a {@link OnboardingBillingFragment}.
 */
public interface OnboardingBillingFragmentSubcomponent
    extends AndroidInjector<OnboardingBillingFragment> {

  /**
   * Factory type that creates the injector for a given fragment instance.
   */
  interface Builder extends AndroidInjector.Factory<OnboardingBillingFragment> {}
}
