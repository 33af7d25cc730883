/*
 * Delivers a TrackingViewModel on each get() call. The two providers supply a MainActivity and a
 * TrackingViewModel.Factory, the static provideTrackingViewModel passes them to the module, and a
 * null result is rejected. The module and providers are fixed at construction and shared by every
 * call.
 */
package app.main.viewmodel.factory;

import com.brilelor.feature.main.view.MainActivity;
import com.brilelor.library.tracking.viewmodel.TrackingViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TrackingViewModelFactory implements Factory<TrackingViewModel> {
  private final ViewModelModule module;

  private final Provider<MainActivity> activityProvider;

  private final Provider<TrackingViewModel.Factory> factoryProvider;

  public TrackingViewModelFactory(ViewModelModule module, Provider<MainActivity> activityProvider,
      Provider<TrackingViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Static entry point that only wraps the constructor; the providers are not resolved here.
   */
  public static TrackingViewModelFactory create(ViewModelModule module,
      Provider<MainActivity> activityProvider,
      Provider<TrackingViewModel.Factory> factoryProvider) {
    return new TrackingViewModelFactory(module, activityProvider, factoryProvider);
  }

  public static TrackingViewModel provideTrackingViewModel(ViewModelModule module,
      MainActivity activity, TrackingViewModel.Factory factory) {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(module.provideTrackingViewModel(activity, factory), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TrackingViewModel get() {
    return provideTrackingViewModel(module, activityProvider.get(), factoryProvider.get());
  }
}
