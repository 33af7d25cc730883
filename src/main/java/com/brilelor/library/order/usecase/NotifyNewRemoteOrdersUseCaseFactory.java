/*
 * Wires NotifyNewRemoteOrdersUseCase to a sound player, a settings repository and a printer view
 * model, each held as a Provider. get() resolves the three in that order and passes them through
 * newInstance() into a new use case, so every call returns a distinct
 * NotifyNewRemoteOrdersUseCase. Unlike the order-loading factories in this package, it takes no
 * CoroutineDispatcher.
 */
package com.brilelor.library.order.usecase;

import com.brilelor.library.order.view.OrderSoundPlayer;
import com.brilelor.library.printer.viewmodel.PrinterViewModel;
import com.brilelor.library.settings.repository.SettingsRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotifyNewRemoteOrdersUseCaseFactory implements Factory<NotifyNewRemoteOrdersUseCase> {
  private final Provider<OrderSoundPlayer> orderSoundPlayerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * The use case receives the PrinterViewModel object itself, taken from this provider, not a
   * factory that would make one.
   */
  private final Provider<PrinterViewModel> printerViewModelProvider;

  public NotifyNewRemoteOrdersUseCaseFactory(Provider<OrderSoundPlayer> orderSoundPlayerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<PrinterViewModel> printerViewModelProvider) {
    this.orderSoundPlayerProvider = orderSoundPlayerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.printerViewModelProvider = printerViewModelProvider;
  }

  /**
   * Returns the same object as the public constructor and serves as the static entry point.
   */
  public static NotifyNewRemoteOrdersUseCaseFactory create(
      Provider<OrderSoundPlayer> orderSoundPlayerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<PrinterViewModel> printerViewModelProvider) {
    return new NotifyNewRemoteOrdersUseCaseFactory(orderSoundPlayerProvider, settingsRepositoryProvider, printerViewModelProvider);
  }

  public static NotifyNewRemoteOrdersUseCase newInstance(OrderSoundPlayer orderSoundPlayer,
      SettingsRepository settingsRepository, PrinterViewModel printerViewModel) {
    return new NotifyNewRemoteOrdersUseCase(orderSoundPlayer, settingsRepository, printerViewModel);
  }

  @Override
  public NotifyNewRemoteOrdersUseCase get() {
    return newInstance(orderSoundPlayerProvider.get(), settingsRepositoryProvider.get(), printerViewModelProvider.get());
  }
}
