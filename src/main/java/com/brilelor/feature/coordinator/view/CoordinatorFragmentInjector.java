/*
 * Places an AuthManager and a SettingsViewModel into a CoordinatorFragment's fields through two
 * static setters. The fragment's fields must be reachable from this package, and each call
 * overwrites the previous reference.
 */
package com.brilelor.feature.coordinator.view;

import com.brilelor.base.core.datasource.auth.AuthManager;
import com.brilelor.library.settings.viewmodel.SettingsViewModel;

public final class CoordinatorFragmentInjector {
  public static final void injectAuthManager(CoordinatorFragment paramCoordinatorFragment, AuthManager paramAuthManager) {
    paramCoordinatorFragment.authManager = paramAuthManager;
  }

  public static final void injectSettingsViewModel(CoordinatorFragment paramCoordinatorFragment, SettingsViewModel paramSettingsViewModel) {
    paramCoordinatorFragment.settingsViewModel = paramSettingsViewModel;
  }
}
