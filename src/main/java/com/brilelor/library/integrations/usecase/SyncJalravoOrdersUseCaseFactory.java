/*
 * Supplies SyncJalravoOrdersUseCase with a coroutine dispatcher, settings and menu repositories,
 * the integrations Firestore and Jalravo API repositories, the order update use case, a sound
 * player and a printer view model. The constructor and create only store providers; these are
 * resolved when get runs, so building the factory touches none of the dependencies.
 * newSyncJalravoOrdersUseCase offers the same construction for callers that already hold concrete
 * instances. Both construction paths pass arguments in one fixed order, which must match the use
 * case constructor.
 */
package com.brilelor.library.integrations.usecase;

import com.brilelor.library.database.repository.MenuDatabaseRepository;
import com.brilelor.library.integrations.repository.JalravoApiRepository;
import com.brilelor.library.integrations.repository.IntegrationsFirestoreRepository;
import com.brilelor.library.order.usecase.UpdateOrderUseCase;
import com.brilelor.library.order.view.OrderSoundPlayer;
import com.brilelor.library.printer.viewmodel.PrinterViewModel;
import com.brilelor.library.settings.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Gathers the eight dependencies of the Jalravo order sync use case and builds it on demand.
 */
public final class SyncJalravoOrdersUseCaseFactory implements Factory<SyncJalravoOrdersUseCase> {
  /**
   * Provides the CoroutineDispatcher that the use case receives as its first constructor argument.
   */
  private final Provider<CoroutineDispatcher> scopeProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider;

  /**
   * A Firestore-backed integrations repository, distinct from the menu repository above; both are
   * passed to the use case.
   */
  private final Provider<IntegrationsFirestoreRepository> integrationsFirestoreRepositoryProvider;

  private final Provider<JalravoApiRepository> jalravoApiRepositoryProvider;

  private final Provider<UpdateOrderUseCase> updateOrderUseCaseProvider;

  private final Provider<OrderSoundPlayer> orderSoundPlayerProvider;

  private final Provider<PrinterViewModel> printerViewModelProvider;

  /**
   * Keeps the eight providers without calling them and defers all resolution to get.
   */
  public SyncJalravoOrdersUseCaseFactory(
      Provider<CoroutineDispatcher> scopeProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider,
      Provider<IntegrationsFirestoreRepository> integrationsFirestoreRepositoryProvider,
      Provider<JalravoApiRepository> jalravoApiRepositoryProvider,
      Provider<UpdateOrderUseCase> updateOrderUseCaseProvider,
      Provider<OrderSoundPlayer> orderSoundPlayerProvider,
      Provider<PrinterViewModel> printerViewModelProvider) {
    this.scopeProvider = scopeProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.menuDatabaseRepositoryProvider = menuDatabaseRepositoryProvider;
    this.integrationsFirestoreRepositoryProvider = integrationsFirestoreRepositoryProvider;
    this.jalravoApiRepositoryProvider = jalravoApiRepositoryProvider;
    this.updateOrderUseCaseProvider = updateOrderUseCaseProvider;
    this.orderSoundPlayerProvider = orderSoundPlayerProvider;
    this.printerViewModelProvider = printerViewModelProvider;
  }

  /**
   * Resolves the providers in field order and passes the results by position. Each call builds a
   * new use case, while whether the dependencies are shared depends on each provider. If any
   * provider throws, construction stops before the use case exists.
   */
  @Override
  public SyncJalravoOrdersUseCase get() {
    return new SyncJalravoOrdersUseCase(
        scopeProvider.get(),
        settingsRepositoryProvider.get(),
        menuDatabaseRepositoryProvider.get(),
        integrationsFirestoreRepositoryProvider.get(),
        jalravoApiRepositoryProvider.get(),
        updateOrderUseCaseProvider.get(),
        orderSoundPlayerProvider.get(),
        printerViewModelProvider.get());
  }

  /**
   * Static equivalent of the constructor; it returns a new factory on each call.
   */
  public static SyncJalravoOrdersUseCaseFactory create(
      Provider<CoroutineDispatcher> scopeProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider,
      Provider<IntegrationsFirestoreRepository> integrationsFirestoreRepositoryProvider,
      Provider<JalravoApiRepository> jalravoApiRepositoryProvider,
      Provider<UpdateOrderUseCase> updateOrderUseCaseProvider,
      Provider<OrderSoundPlayer> orderSoundPlayerProvider,
      Provider<PrinterViewModel> printerViewModelProvider) {
    return new SyncJalravoOrdersUseCaseFactory(
        scopeProvider,
        settingsRepositoryProvider,
        menuDatabaseRepositoryProvider,
        integrationsFirestoreRepositoryProvider,
        jalravoApiRepositoryProvider,
        updateOrderUseCaseProvider,
        orderSoundPlayerProvider,
        printerViewModelProvider);
  }

  /**
   * Constructs the use case directly from ready instances and bypasses the providers. The argument
   * order here must match get, since both feed the same constructor.
   */
  public static SyncJalravoOrdersUseCase newSyncJalravoOrdersUseCase(
      CoroutineDispatcher scope,
      SettingsRepository settingsRepository,
      MenuDatabaseRepository menuDatabaseRepository,
      IntegrationsFirestoreRepository integrationsFirestoreRepository,
      JalravoApiRepository jalravoApiRepository,
      UpdateOrderUseCase updateOrderUseCase,
      OrderSoundPlayer orderSoundPlayer,
      PrinterViewModel printerViewModel) {
    return new SyncJalravoOrdersUseCase(scope, settingsRepository, menuDatabaseRepository, integrationsFirestoreRepository, jalravoApiRepository, updateOrderUseCase, orderSoundPlayer, printerViewModel);
  }
}
