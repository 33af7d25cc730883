/*
 * Builds SettingsViewModel instances for injection. get() obtains a MainActivity and a
 * SettingsViewModel.Factory from the stored providers and passes them to the module's
 * provideSettingsViewModel, which does the construction. The result goes through checkNotNull
 * before being returned.
 */
package app.main.viewmodel.factory;

import com.brilelor.feature.main.view.MainActivity;
import com.brilelor.library.settings.viewmodel.SettingsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {
  private final ViewModelModule module;

  /**
   * Queried on every get() call, so the activity is looked up at that moment rather than when this
   * factory is created.
   */
  private final Provider<MainActivity> activityProvider;

  private final Provider<SettingsViewModel.Factory> factoryProvider;

  public SettingsViewModelFactory(ViewModelModule module, Provider<MainActivity> activityProvider,
      Provider<SettingsViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  public static SettingsViewModelFactory create(ViewModelModule module,
      Provider<MainActivity> activityProvider,
      Provider<SettingsViewModel.Factory> factoryProvider) {
    return new SettingsViewModelFactory(module, activityProvider, factoryProvider);
  }

  public static SettingsViewModel provideSettingsViewModel(ViewModelModule module,
      MainActivity activity, SettingsViewModel.Factory factory) {
    // When the module returns null, a NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(module.provideSettingsViewModel(activity, factory), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SettingsViewModel get() {
    return provideSettingsViewModel(module, activityProvider.get(), factoryProvider.get());
  }
}
