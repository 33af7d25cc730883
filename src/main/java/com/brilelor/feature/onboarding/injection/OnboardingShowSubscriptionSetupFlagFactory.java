/*
 * Provides a Boolean to the graph by asking OnboardingModule.provideShowSubscriptionSetupFlag
 * about the current OnboardingFragment. The module instance is fixed at construction, while the
 * fragment is fetched from its provider on each get().
 */
package com.brilelor.feature.onboarding.injection;

import com.brilelor.feature.onboarding.view.OnboardingFragment;

public final class OnboardingShowSubscriptionSetupFlagFactory implements dagger.internal.Factory<Boolean> {
  private final OnboardingModule module;

  private final javax.inject.Provider<OnboardingFragment> fragmentProvider;

  public OnboardingShowSubscriptionSetupFlagFactory(OnboardingModule module,
      javax.inject.Provider<OnboardingFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static OnboardingShowSubscriptionSetupFlagFactory create(OnboardingModule module,
      javax.inject.Provider<OnboardingFragment> fragmentProvider) {
    return new OnboardingShowSubscriptionSetupFlagFactory(module, fragmentProvider);
  }

  /**
   * Static bridge to the module method, so the flag can be computed without a provider.
   */
  public static boolean proxyProvideShowSubscriptionSetupFlag(OnboardingModule instance,
      OnboardingFragment fragment) {
    return instance.provideShowSubscriptionSetupFlag(fragment);
  }

  @Override
  public Boolean get() {
    // The module's boolean is autoboxed to Boolean, and the module is asked again on every call.
    return proxyProvideShowSubscriptionSetupFlag(module, fragmentProvider.get());
  }
}
