/*
 * Stores a SettingsViewModel in the viewModel field of an OnboardingSettingsFragment, replacing
 * any earlier value without checks.
 */
package com.brilelor.feature.onboarding.view;

import com.brilelor.library.settings.viewmodel.SettingsViewModel;

public final class OnboardingSettingsFragmentInjector {
    public static void setViewModel(OnboardingSettingsFragment instance, SettingsViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
