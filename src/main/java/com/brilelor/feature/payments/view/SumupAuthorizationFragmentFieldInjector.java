/*
 * Assigns the settings and payments view models to a SumupAuthorizationFragment's fields; the
 * PaymentsViewModel lands in the field named viewModel, and each call overwrites any earlier
 * value.
 */
package com.brilelor.feature.payments.view;

import com.brilelor.library.payments.viewmodel.PaymentsViewModel;
import com.brilelor.library.settings.viewmodel.SettingsViewModel;

public final class SumupAuthorizationFragmentFieldInjector {
  public static void injectSettingsViewModel(SumupAuthorizationFragment instance,
      SettingsViewModel settingsViewModel) {
    instance.settingsViewModel = settingsViewModel;
  }

  public static void injectViewModel(SumupAuthorizationFragment instance,
      PaymentsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
