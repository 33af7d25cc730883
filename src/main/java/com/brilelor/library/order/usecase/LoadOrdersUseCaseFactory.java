/*
 * Supplies LoadOrdersUseCase objects for injection. get() resolves the dispatcher provider and
 * then the orders repository provider, and passes both to newInstance(), which constructs the use
 * case. Each get() yields a new LoadOrdersUseCase, while whether the dispatcher and repository are
 * shared depends on how the incoming providers are bound.
 */
package com.brilelor.library.order.usecase;

import com.brilelor.library.database.repository.OrdersDatabaseRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Implements c for LoadOrdersUseCase from a CoroutineDispatcher scope provider and an orders repository provider.
 */
public final class LoadOrdersUseCaseFactory implements Factory<LoadOrdersUseCase> {
  private final Provider<CoroutineDispatcher> scopeProvider;

  private final Provider<OrdersDatabaseRepository> ordersRepositoryProvider;

  public LoadOrdersUseCaseFactory(Provider<CoroutineDispatcher> scopeProvider,
      Provider<OrdersDatabaseRepository> ordersRepositoryProvider) {
    this.scopeProvider = scopeProvider;
    this.ordersRepositoryProvider = ordersRepositoryProvider;
  }

  public static LoadOrdersUseCaseFactory create(Provider<CoroutineDispatcher> scopeProvider,
      Provider<OrdersDatabaseRepository> ordersRepositoryProvider) {
    return new LoadOrdersUseCaseFactory(scopeProvider, ordersRepositoryProvider);
  }

  /**
   * Usable without providers, for example when both dependencies are already in hand.
   */
  public static LoadOrdersUseCase newInstance(CoroutineDispatcher scope,
      OrdersDatabaseRepository ordersRepository) {
    return new LoadOrdersUseCase(scope, ordersRepository);
  }

  @Override
  public LoadOrdersUseCase get() {
    return newInstance(scopeProvider.get(), ordersRepositoryProvider.get());
  }
}
