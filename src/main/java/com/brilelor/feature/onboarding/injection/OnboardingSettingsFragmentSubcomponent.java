/*
 * Declares the Dagger Android injector that performs member injection on an
 * OnboardingSettingsFragment.
 */
package com.brilelor.feature.onboarding.injection;

import com.brilelor.feature.onboarding.view.OnboardingSettingsFragment;
import dagger.android.AndroidInjector;

/**
 * A sub-component for dynamically injecting a {@link OnboardingSettingsFragment}.
 */
public interface OnboardingSettingsFragmentSubcomponent
    extends AndroidInjector<OnboardingSettingsFragment> {

  /**
   * Factory type that creates the injector for a given settings fragment instance.
   */
  interface Builder extends AndroidInjector.Factory<OnboardingSettingsFragment> {}
}
