/*
 * Provides the OnboardingViewModel by passing the current OnboardingFragment and an
 * OnboardingViewModel.Factory to OnboardingModule.provideViewModel. The result is checked for null
 * before it is returned. The module is fixed at construction, while both arguments come from
 * providers on each get().
 */
package com.brilelor.feature.onboarding.injection;

import com.brilelor.feature.onboarding.view.OnboardingFragment;
import com.brilelor.feature.onboarding.viewmodel.OnboardingViewModel;

public final class OnboardingViewModelProvider implements dagger.internal.Factory<OnboardingViewModel> {
  private final OnboardingModule module;

  private final javax.inject.Provider<OnboardingFragment> fragmentProvider;

  private final javax.inject.Provider<OnboardingViewModel.Factory> factoryProvider;

  public OnboardingViewModelProvider(OnboardingModule module,
      javax.inject.Provider<OnboardingFragment> fragmentProvider,
      javax.inject.Provider<OnboardingViewModel.Factory> factoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  public static OnboardingViewModelProvider create(OnboardingModule module,
      javax.inject.Provider<OnboardingFragment> fragmentProvider,
      javax.inject.Provider<OnboardingViewModel.Factory> factoryProvider) {
    return new OnboardingViewModelProvider(module, fragmentProvider, factoryProvider);
  }

  public static OnboardingViewModel proxyProvideOnboardingViewModel(OnboardingModule instance,
      OnboardingFragment fragment, OnboardingViewModel.Factory factory) {
    // The module decides how the view model is obtained; this class only forwards the fragment and
    // the factory to it.
    OnboardingViewModel viewModel = instance.provideViewModel(fragment, factory);
    // A null from the module makes checkNotNull throw a NullPointerException with this message, so
    // no injection site receives null.
    dagger.internal.Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }

  @Override
  public OnboardingViewModel get() {
    // The fragment is fetched before the factory, matching the module method's parameter order.
    return proxyProvideOnboardingViewModel(module, fragmentProvider.get(), factoryProvider.get());
  }
}
