package com.brilelor.library.order.usecase;

import com.brilelor.library.database.repository.OrdersDatabaseRepository;

import f.a.c;
import javax.inject.Provider;
import kotlinx.coroutines.c0;

/**
 * Implements c for LoadOrdersUseCase from a c0 scope provider and an orders repository provider.
 */
public final class LoadOrdersUseCaseFactory implements c<LoadOrdersUseCase> {
  private final Provider<c0> scopeProvider;

  private final Provider<OrdersDatabaseRepository> ordersRepositoryProvider;

  public LoadOrdersUseCaseFactory(Provider<c0> scopeProvider,
      Provider<OrdersDatabaseRepository> ordersRepositoryProvider) {
    this.scopeProvider = scopeProvider;
    this.ordersRepositoryProvider = ordersRepositoryProvider;
  }

  public static LoadOrdersUseCaseFactory create(Provider<c0> scopeProvider,
      Provider<OrdersDatabaseRepository> ordersRepositoryProvider) {
    return new LoadOrdersUseCaseFactory(scopeProvider, ordersRepositoryProvider);
  }

  /**
   * Argument order must match the LoadOrdersUseCase constructor: scope first, then repository.
   */
  public static LoadOrdersUseCase newInstance(c0 scope,
      OrdersDatabaseRepository ordersRepository) {
    return new LoadOrdersUseCase(scope, ordersRepository);
  }

  @Override
  public LoadOrdersUseCase get() {
    // Resolves both providers on every call and returns a new use case each time.
    return newInstance(scopeProvider.get(), ordersRepositoryProvider.get());
  }
}
