/*
 * Supplies IntegrationsViewModel.Factory objects to a Dagger graph from injected providers of an
 * OrdersViewModel and the two Jalravo order use cases. The constructor and create only store the
 * three providers, and nothing is resolved at that point. Each get call resolves all three and
 * passes them to newInstance, which builds the Factory. newInstance can also be called on its own
 * with objects that are already resolved, and then no providers are involved.
 */
package com.brilelor.library.integrations.viewmodel;

import com.brilelor.library.integrations.usecase.SyncJalravoOrdersUseCase;
import com.brilelor.library.integrations.usecase.UpdateJalravoOrderStageUseCase;
import com.brilelor.library.order.viewmodel.OrdersViewModel;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class IntegrationsViewModelFactoryProvider implements Factory<IntegrationsViewModel.Factory> {
  private final Provider<OrdersViewModel> ordersViewModelProvider;

  private final Provider<SyncJalravoOrdersUseCase> syncJalravoOrdersUseCaseProvider;

  private final Provider<UpdateJalravoOrderStageUseCase> updateJalravoOrderStageUseCaseProvider;

  public IntegrationsViewModelFactoryProvider(
      Provider<OrdersViewModel> ordersViewModelProvider,
      Provider<SyncJalravoOrdersUseCase> syncJalravoOrdersUseCaseProvider,
      Provider<UpdateJalravoOrderStageUseCase> updateJalravoOrderStageUseCaseProvider) {
    this.ordersViewModelProvider = ordersViewModelProvider;
    this.syncJalravoOrdersUseCaseProvider = syncJalravoOrdersUseCaseProvider;
    this.updateJalravoOrderStageUseCaseProvider = updateJalravoOrderStageUseCaseProvider;
  }

  /**
   * Every call builds a new Factory, since no result is kept. The providers are asked in argument
   * order, the orders view model first. If one of them throws, the later ones are never requested
   * and no Factory is returned.
   */
  @Override
  public IntegrationsViewModel.Factory get() {
    return newInstance(ordersViewModelProvider.get(), syncJalravoOrdersUseCaseProvider.get(), updateJalravoOrderStageUseCaseProvider.get());
  }

  public static IntegrationsViewModelFactoryProvider create(
      Provider<OrdersViewModel> ordersViewModelProvider,
      Provider<SyncJalravoOrdersUseCase> syncJalravoOrdersUseCaseProvider,
      Provider<UpdateJalravoOrderStageUseCase> updateJalravoOrderStageUseCaseProvider) {
    return new IntegrationsViewModelFactoryProvider(ordersViewModelProvider, syncJalravoOrdersUseCaseProvider, updateJalravoOrderStageUseCaseProvider);
  }

  public static IntegrationsViewModel.Factory newInstance(OrdersViewModel ordersViewModel,
      SyncJalravoOrdersUseCase syncJalravoOrdersUseCase,
      UpdateJalravoOrderStageUseCase updateJalravoOrderStageUseCase) {
    return new IntegrationsViewModel.Factory(ordersViewModel, syncJalravoOrdersUseCase, updateJalravoOrderStageUseCase);
  }
}
