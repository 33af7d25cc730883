/*
 * Supplies a BillingViewModel on each get() call. It fetches a MainActivity and a
 * BillingViewModel.Factory from their providers and hands both to the module's
 * provideBillingViewModel. The static provide method can also be called directly with ready
 * values; get() only gathers its arguments from the providers.
 */
package app.main.viewmodel.factory;

import com.brilelor.feature.main.view.MainActivity;
import com.brilelor.library.billing.viewmodel.BillingViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BillingViewModelFactory implements Factory<BillingViewModel> {
  private final ViewModelModule module;

  private final Provider<MainActivity> activityProvider;

  private final Provider<BillingViewModel.Factory> factoryProvider;

  public BillingViewModelFactory(ViewModelModule module, Provider<MainActivity> activityProvider,
      Provider<BillingViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  public static BillingViewModelFactory create(ViewModelModule module,
      Provider<MainActivity> activityProvider,
      Provider<BillingViewModel.Factory> factoryProvider) {
    return new BillingViewModelFactory(module, activityProvider, factoryProvider);
  }

  public static BillingViewModel provideBillingViewModel(ViewModelModule module, MainActivity activity,
      BillingViewModel.Factory factory) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // callers never receive null.
    return Preconditions.checkNotNull(module.provideBillingViewModel(activity, factory), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BillingViewModel get() {
    // Java evaluates arguments left to right, so the activity provider is queried before the
    // factory provider.
    return provideBillingViewModel(module, activityProvider.get(), factoryProvider.get());
  }
}
