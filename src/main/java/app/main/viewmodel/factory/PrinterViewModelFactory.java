/*
 * Yields a PrinterViewModel each time get() runs by resolving a MainActivity and a
 * PrinterViewModel.Factory through the two providers. It hands them to the module's
 * providePrinterViewModel. The create method and constructor only store the module and providers;
 * no value is fetched until get().
 */
package app.main.viewmodel.factory;

import com.brilelor.feature.main.view.MainActivity;
import com.brilelor.library.printer.viewmodel.PrinterViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PrinterViewModelFactory implements Factory<PrinterViewModel> {
  private final ViewModelModule module;

  private final Provider<MainActivity> activityProvider;

  private final Provider<PrinterViewModel.Factory> factoryProvider;

  public PrinterViewModelFactory(ViewModelModule module, Provider<MainActivity> activityProvider,
      Provider<PrinterViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  public static PrinterViewModelFactory create(ViewModelModule module,
      Provider<MainActivity> activityProvider,
      Provider<PrinterViewModel.Factory> factoryProvider) {
    return new PrinterViewModelFactory(module, activityProvider, factoryProvider);
  }

  public static PrinterViewModel providePrinterViewModel(ViewModelModule module,
      MainActivity activity, PrinterViewModel.Factory factory) {
    // A null from the module becomes a NullPointerException with this message, so no null leaves
    // this method.
    return Preconditions.checkNotNull(module.providePrinterViewModel(activity, factory), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PrinterViewModel get() {
    // Arguments are evaluated left to right: the activity provider runs before the factory
    // provider.
    return providePrinterViewModel(module, activityProvider.get(), factoryProvider.get());
  }
}
