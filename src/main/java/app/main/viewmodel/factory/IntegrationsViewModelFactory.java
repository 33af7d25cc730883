/*
 * Builds an IntegrationsViewModel whenever get() is called. The MainActivity and
 * IntegrationsViewModel.Factory held by two providers are resolved and passed together to the
 * module's provideIntegrationsViewModel, whose result is checked for null before return. This
 * class keeps no cache, so repeated calls reach the module again.
 */
package app.main.viewmodel.factory;

import com.brilelor.feature.main.view.MainActivity;
import com.brilelor.library.integrations.viewmodel.IntegrationsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IntegrationsViewModelFactory implements Factory<IntegrationsViewModel> {
  private final ViewModelModule module;

  private final Provider<MainActivity> activityProvider;

  private final Provider<IntegrationsViewModel.Factory> factoryProvider;

  public IntegrationsViewModelFactory(ViewModelModule module, Provider<MainActivity> activityProvider,
      Provider<IntegrationsViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  public static IntegrationsViewModelFactory create(ViewModelModule module,
      Provider<MainActivity> activityProvider,
      Provider<IntegrationsViewModel.Factory> factoryProvider) {
    // Returns a fresh instance on every call. The providers are stored, not resolved, so no
    // activity or factory is needed yet.
    return new IntegrationsViewModelFactory(module, activityProvider, factoryProvider);
  }

  public static IntegrationsViewModel provideIntegrationsViewModel(ViewModelModule module,
      MainActivity activity, IntegrationsViewModel.Factory factory) {
    // A null result from the module surfaces as a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideIntegrationsViewModel(activity, factory), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IntegrationsViewModel get() {
    return provideIntegrationsViewModel(module, activityProvider.get(), factoryProvider.get());
  }
}
