/*
 * Provides a PaymentsViewModel: get() fetches a MainActivity and a PaymentsViewModel.Factory from
 * their providers. The static providePaymentsViewModel passes both to the module and null-checks
 * the result. Because the logic sits in the static method, it can run with ready values as well as
 * through get().
 */
package app.main.viewmodel.factory;

import com.brilelor.feature.main.view.MainActivity;
import com.brilelor.library.payments.viewmodel.PaymentsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentsViewModelFactory implements Factory<PaymentsViewModel> {
  private final ViewModelModule module;

  private final Provider<MainActivity> activityProvider;

  /**
   * Resolved only inside get(), not at construction, so each call sees whatever factory the
   * provider yields at that moment.
   */
  private final Provider<PaymentsViewModel.Factory> factoryProvider;

  public PaymentsViewModelFactory(ViewModelModule module, Provider<MainActivity> activityProvider,
      Provider<PaymentsViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  public static PaymentsViewModelFactory create(ViewModelModule module,
      Provider<MainActivity> activityProvider,
      Provider<PaymentsViewModel.Factory> factoryProvider) {
    return new PaymentsViewModelFactory(module, activityProvider, factoryProvider);
  }

  public static PaymentsViewModel providePaymentsViewModel(ViewModelModule module,
      MainActivity activity, PaymentsViewModel.Factory factory) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.providePaymentsViewModel(activity, factory), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PaymentsViewModel get() {
    return providePaymentsViewModel(module, activityProvider.get(), factoryProvider.get());
  }
}
