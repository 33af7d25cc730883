package com.brilelor.feature.onboarding.injection;

import com.brilelor.feature.onboarding.view.OnboardingSyncFragment;
import dagger.android.AndroidInjector;

/**
 * A sub-component for dynamically injecting a {@link OnboardingSyncFragment}.
 */
public interface OnboardingSyncFragmentSubcomponent extends AndroidInjector<OnboardingSyncFragment> {

  /**
   * Factory that creates this subcomponent for one OnboardingSyncFragment.
   */
  interface Builder extends AndroidInjector.Factory<OnboardingSyncFragment> {}
}
