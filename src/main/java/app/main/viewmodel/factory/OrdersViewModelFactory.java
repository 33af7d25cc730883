/*
 * Turns two providers, one for MainActivity and one for OrdersViewModel.Factory, into an
 * OrdersViewModel. On each get() call it passes their current values to the module's
 * provideOrdersViewModel. The module instance is shared by every call and does the construction;
 * this class only collects arguments and rejects a null result.
 */
package app.main.viewmodel.factory;

import com.brilelor.feature.main.view.MainActivity;
import com.brilelor.library.order.viewmodel.OrdersViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrdersViewModelFactory implements Factory<OrdersViewModel> {
  /**
   * Module whose provideOrdersViewModel builds the view model; kept for every get() call.
   */
  private final ViewModelModule module;

  private final Provider<MainActivity> activityProvider;

  private final Provider<OrdersViewModel.Factory> factoryProvider;

  public OrdersViewModelFactory(ViewModelModule module, Provider<MainActivity> activityProvider,
      Provider<OrdersViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  public static OrdersViewModelFactory create(ViewModelModule module,
      Provider<MainActivity> activityProvider,
      Provider<OrdersViewModel.Factory> factoryProvider) {
    return new OrdersViewModelFactory(module, activityProvider, factoryProvider);
  }

  public static OrdersViewModel provideOrdersViewModel(ViewModelModule module, MainActivity activity,
      OrdersViewModel.Factory factory) {
    // A null result throws a NullPointerException with this message rather than being returned.
    return Preconditions.checkNotNull(module.provideOrdersViewModel(activity, factory), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OrdersViewModel get() {
    return provideOrdersViewModel(module, activityProvider.get(), factoryProvider.get());
  }
}
