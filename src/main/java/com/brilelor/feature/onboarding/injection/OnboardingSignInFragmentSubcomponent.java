/*
 * Declares the Dagger Android injector that performs member injection on an
 * OnboardingSignInFragment.
 */
package com.brilelor.feature.onboarding.injection;

import com.brilelor.feature.onboarding.view.OnboardingSignInFragment;
import dagger.android.AndroidInjector;

/**
 * A sub-component for dynamically injecting a {@link OnboardingSignInFragment}.
 */
public interface OnboardingSignInFragmentSubcomponent
    extends AndroidInjector<OnboardingSignInFragment> {

  /**
   * Factory type that creates the injector for a given sign-in fragment instance.
   */
  interface Builder extends AndroidInjector.Factory<OnboardingSignInFragment> {}
}
