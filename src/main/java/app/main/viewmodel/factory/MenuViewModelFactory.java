/*
 * Resolves a MenuViewModel for the Dagger graph: get() draws a MainActivity and a
 * MenuViewModel.Factory from the stored providers and passes them to the module's
 * provideMenuViewModel. The static provideMenuViewModel does the module call and the null check,
 * so it behaves the same whether reached via get() or called directly with ready values.
 */
package app.main.viewmodel.factory;

import com.brilelor.feature.main.view.MainActivity;
import com.brilelor.library.menu.viewmodel.MenuViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MenuViewModelFactory implements Factory<MenuViewModel> {
  private final ViewModelModule module;

  private final Provider<MainActivity> activityProvider;

  private final Provider<MenuViewModel.Factory> factoryProvider;

  public MenuViewModelFactory(ViewModelModule module, Provider<MainActivity> activityProvider,
      Provider<MenuViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MenuViewModelFactory create(ViewModelModule module,
      Provider<MainActivity> activityProvider, Provider<MenuViewModel.Factory> factoryProvider) {
    return new MenuViewModelFactory(module, activityProvider, factoryProvider);
  }

  public static MenuViewModel provideMenuViewModel(ViewModelModule module, MainActivity activity,
      MenuViewModel.Factory factory) {
    // checkNotNull throws a NullPointerException with this message when the module yields null.
    return Preconditions.checkNotNull(module.provideMenuViewModel(activity, factory), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MenuViewModel get() {
    // The activity provider is queried first, then the factory provider, following Java's
    // left-to-right argument order.
    return provideMenuViewModel(module, activityProvider.get(), factoryProvider.get());
  }
}
