package com.brilelor.library.order.usecase;

import com.brilelor.library.database.repository.OrdersDatabaseRepository;

import f.a.c;
import javax.inject.Provider;
import kotlinx.coroutines.c0;

/**
 * Implements c for LoadDoneOrdersUseCase from a c0 scope provider and an orders repository
 * provider.
 */
public final class LoadDoneOrdersUseCaseFactory implements c<LoadDoneOrdersUseCase> {
  private final Provider<c0> scopeProvider;

  private final Provider<OrdersDatabaseRepository> ordersRepositoryProvider;

  public LoadDoneOrdersUseCaseFactory(Provider<c0> scopeProvider,
      Provider<OrdersDatabaseRepository> ordersRepositoryProvider) {
    this.scopeProvider = scopeProvider;
    this.ordersRepositoryProvider = ordersRepositoryProvider;
  }

  public static LoadDoneOrdersUseCaseFactory create(Provider<c0> scopeProvider,
      Provider<OrdersDatabaseRepository> ordersRepositoryProvider) {
    return new LoadDoneOrdersUseCaseFactory(scopeProvider, ordersRepositoryProvider);
  }

  /**
   * Argument order must match the LoadDoneOrdersUseCase constructor: scope first, then repository.
   */
  public static LoadDoneOrdersUseCase newInstance(c0 scope,
      OrdersDatabaseRepository ordersRepository) {
    return new LoadDoneOrdersUseCase(scope, ordersRepository);
  }

  @Override
  public LoadDoneOrdersUseCase get() {
    // Resolves both providers on every call and returns a new use case each time.
    return newInstance(scopeProvider.get(), ordersRepositoryProvider.get());
  }
}
