package com.brilelor.library.order.usecase;

import com.brilelor.library.database.repository.OrdersDatabaseRepository;

import f.a.c;
import javax.inject.Provider;
import kotlinx.coroutines.c0;

/**
 * Implements c for LoadOrderUseCase from a c0 scope provider and an orders repository provider.
 */
public final class LoadOrderUseCaseFactory implements c<LoadOrderUseCase> {
  private final Provider<c0> scopeProvider;

  private final Provider<OrdersDatabaseRepository> ordersRepositoryProvider;

  public LoadOrderUseCaseFactory(Provider<c0> scopeProvider,
      Provider<OrdersDatabaseRepository> ordersRepositoryProvider) {
    this.scopeProvider = scopeProvider;
    this.ordersRepositoryProvider = ordersRepositoryProvider;
  }

  public static LoadOrderUseCaseFactory create(Provider<c0> scopeProvider,
      Provider<OrdersDatabaseRepository> ordersRepositoryProvider) {
    return new LoadOrderUseCaseFactory(scopeProvider, ordersRepositoryProvider);
  }

  /**
   * Argument order must match the LoadOrderUseCase constructor: scope first, then repository.
   */
  public static LoadOrderUseCase newInstance(c0 scope,
      OrdersDatabaseRepository ordersRepository) {
    return new LoadOrderUseCase(scope, ordersRepository);
  }

  @Override
  public LoadOrderUseCase get() {
    // Resolves both providers on every call and returns a new use case each time.
    return newInstance(scopeProvider.get(), ordersRepositoryProvider.get());
  }
}
