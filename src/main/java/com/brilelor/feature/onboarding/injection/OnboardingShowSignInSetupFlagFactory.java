/*
 * Provides a Boolean to the graph by asking OnboardingModule.provideShowSignInSetupFlag about the
 * current OnboardingFragment. The module instance is fixed at construction, while the fragment is
 * fetched on each get().
 */
package com.brilelor.feature.onboarding.injection;

import com.brilelor.feature.onboarding.view.OnboardingFragment;

public final class OnboardingShowSignInSetupFlagFactory implements dagger.internal.Factory<Boolean> {
  private final OnboardingModule module;

  private final javax.inject.Provider<OnboardingFragment> fragmentProvider;

  public OnboardingShowSignInSetupFlagFactory(OnboardingModule module,
      javax.inject.Provider<OnboardingFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static OnboardingShowSignInSetupFlagFactory create(OnboardingModule module,
      javax.inject.Provider<OnboardingFragment> fragmentProvider) {
    return new OnboardingShowSignInSetupFlagFactory(module, fragmentProvider);
  }

  /**
   * Static bridge to the module method, usable without a provider.
   */
  public static boolean proxyProvideShowSignInSetupFlag(OnboardingModule instance,
      OnboardingFragment fragment) {
    return instance.provideShowSignInSetupFlag(fragment);
  }

  @Override
  public Boolean get() {
    // The module's boolean is autoboxed to Boolean, and the module is asked again on every call.
    return proxyProvideShowSignInSetupFlag(module, fragmentProvider.get());
  }
}
