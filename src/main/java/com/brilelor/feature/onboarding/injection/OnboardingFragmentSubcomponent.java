package com.brilelor.feature.onboarding.injection;

import com.brilelor.feature.onboarding.view.OnboardingFragment;
import dagger.android.AndroidInjector;

/**
 * A sub-component for dynamically injecting a {@link OnboardingFragment}.
 */
public interface OnboardingFragmentSubcomponent extends AndroidInjector<OnboardingFragment> {

  /**
   * Factory that creates this subcomponent for one OnboardingFragment.
   */
  interface Builder extends AndroidInjector.Factory<OnboardingFragment> {}
}
