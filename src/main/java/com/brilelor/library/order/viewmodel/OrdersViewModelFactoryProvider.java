/*
 * Provides OrdersViewModel.Factory, the nested factory of the orders view model, rather than the
 * view model itself. It keeps four use-case providers, for loading, syncing, updating and
 * notifying. get() resolves them in that order before newInstance() calls the Factory constructor.
 * Every call produces a new Factory, and the use cases inside it are new or shared according to
 * their own providers.
 */
package com.brilelor.library.order.viewmodel;

import com.brilelor.library.order.usecase.LoadOrdersUseCase;
import com.brilelor.library.order.usecase.NotifyNewRemoteOrdersUseCase;
import com.brilelor.library.order.usecase.SyncOrdersUseCase;
import com.brilelor.library.order.usecase.UpdateOrderUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrdersViewModelFactoryProvider implements Factory<OrdersViewModel.Factory> {
  private final Provider<LoadOrdersUseCase> loadOrdersUseCaseProvider;

  private final Provider<SyncOrdersUseCase> syncOrdersUseCaseProvider;

  private final Provider<UpdateOrderUseCase> updateOrderUseCaseProvider;

  /**
   * Unlike the load, sync and update use cases, whose factories here take a CoroutineDispatcher,
   * this notification use case is built without one.
   */
  private final Provider<NotifyNewRemoteOrdersUseCase> notifyNewRemoteOrdersUseCaseProvider;

  /**
   * Stores the providers only, so nothing is resolved until get(), and a null provider is noticed
   * only at that point.
   */
  public OrdersViewModelFactoryProvider(Provider<LoadOrdersUseCase> loadOrdersUseCaseProvider,
      Provider<SyncOrdersUseCase> syncOrdersUseCaseProvider,
      Provider<UpdateOrderUseCase> updateOrderUseCaseProvider,
      Provider<NotifyNewRemoteOrdersUseCase> notifyNewRemoteOrdersUseCaseProvider) {
    this.loadOrdersUseCaseProvider = loadOrdersUseCaseProvider;
    this.syncOrdersUseCaseProvider = syncOrdersUseCaseProvider;
    this.updateOrderUseCaseProvider = updateOrderUseCaseProvider;
    this.notifyNewRemoteOrdersUseCaseProvider = notifyNewRemoteOrdersUseCaseProvider;
  }

  public static OrdersViewModelFactoryProvider create(
      Provider<LoadOrdersUseCase> loadOrdersUseCaseProvider,
      Provider<SyncOrdersUseCase> syncOrdersUseCaseProvider,
      Provider<UpdateOrderUseCase> updateOrderUseCaseProvider,
      Provider<NotifyNewRemoteOrdersUseCase> notifyNewRemoteOrdersUseCaseProvider) {
    return new OrdersViewModelFactoryProvider(loadOrdersUseCaseProvider, syncOrdersUseCaseProvider, updateOrderUseCaseProvider, notifyNewRemoteOrdersUseCaseProvider);
  }

  public static OrdersViewModel.Factory newInstance(LoadOrdersUseCase loadOrdersUseCase,
      SyncOrdersUseCase syncOrdersUseCase, UpdateOrderUseCase updateOrderUseCase,
      NotifyNewRemoteOrdersUseCase notifyNewRemoteOrdersUseCase) {
    return new OrdersViewModel.Factory(loadOrdersUseCase, syncOrdersUseCase, updateOrderUseCase, notifyNewRemoteOrdersUseCase);
  }

  @Override
  public OrdersViewModel.Factory get() {
    // Left-to-right evaluation gives the order load, sync, update, notify; if one throws, the
    // later providers are not called and no Factory is returned.
    return newInstance(loadOrdersUseCaseProvider.get(), syncOrdersUseCaseProvider.get(), updateOrderUseCaseProvider.get(), notifyNewRemoteOrdersUseCaseProvider.get());
  }
}
