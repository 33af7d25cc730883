/*
 * Provides a Boolean to the graph by asking OnboardingModule.provideShowSettingsSetupFlag about
 * the current OnboardingFragment. The module instance is fixed at construction, while the fragment
 * is fetched from its provider on each get().
 */
package com.brilelor.feature.onboarding.injection;

import com.brilelor.feature.onboarding.view.OnboardingFragment;

public final class OnboardingShowSettingsSetupFlagFactory implements dagger.internal.Factory<Boolean> {
  private final OnboardingModule module;

  private final javax.inject.Provider<OnboardingFragment> fragmentProvider;

  public OnboardingShowSettingsSetupFlagFactory(OnboardingModule module,
      javax.inject.Provider<OnboardingFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static OnboardingShowSettingsSetupFlagFactory create(OnboardingModule module,
      javax.inject.Provider<OnboardingFragment> fragmentProvider) {
    return new OnboardingShowSettingsSetupFlagFactory(module, fragmentProvider);
  }

  /**
   * Static bridge to the module method, so the flag can be computed without going through a
   * provider.
   */
  public static boolean proxyProvideShowSettingsSetupFlag(OnboardingModule instance,
      OnboardingFragment fragment) {
    return instance.provideShowSettingsSetupFlag(fragment);
  }

  @Override
  public Boolean get() {
    // The module's boolean is autoboxed to Boolean, and the module is asked again on each call.
    return proxyProvideShowSettingsSetupFlag(module, fragmentProvider.get());
  }
}
