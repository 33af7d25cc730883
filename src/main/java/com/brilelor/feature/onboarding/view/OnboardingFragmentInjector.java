/*
 * Stores the given OnboardingViewModel in an OnboardingFragment's viewModel field, replacing any
 * earlier value without checks.
 */
package com.brilelor.feature.onboarding.view;

import com.brilelor.feature.onboarding.viewmodel.OnboardingViewModel;

public final class OnboardingFragmentInjector {
    public static void setViewModel(OnboardingFragment instance, OnboardingViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
