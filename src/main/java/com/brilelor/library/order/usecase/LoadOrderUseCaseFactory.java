/*
 * Produces LoadOrderUseCase instances. The two providers kept by the constructor are resolved only
 * when get() runs, and their results go through newInstance() into a new LoadOrderUseCase each
 * time, so repeated get() calls never return the same object.
 */
package com.brilelor.library.order.usecase;

import com.brilelor.library.database.repository.OrdersDatabaseRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Implements c for LoadOrderUseCase from a CoroutineDispatcher scope provider and an orders repository provider.
 */
public final class LoadOrderUseCaseFactory implements Factory<LoadOrderUseCase> {
  private final Provider<CoroutineDispatcher> scopeProvider;

  private final Provider<OrdersDatabaseRepository> ordersRepositoryProvider;

  /**
   * Only stores the references; a null provider surfaces as a NullPointerException on the first
   * get(), not here.
   */
  public LoadOrderUseCaseFactory(Provider<CoroutineDispatcher> scopeProvider,
      Provider<OrdersDatabaseRepository> ordersRepositoryProvider) {
    this.scopeProvider = scopeProvider;
    this.ordersRepositoryProvider = ordersRepositoryProvider;
  }

  public static LoadOrderUseCaseFactory create(Provider<CoroutineDispatcher> scopeProvider,
      Provider<OrdersDatabaseRepository> ordersRepositoryProvider) {
    return new LoadOrderUseCaseFactory(scopeProvider, ordersRepositoryProvider);
  }

  public static LoadOrderUseCase newInstance(CoroutineDispatcher scope,
      OrdersDatabaseRepository ordersRepository) {
    return new LoadOrderUseCase(scope, ordersRepository);
  }

  @Override
  public LoadOrderUseCase get() {
    // Resolves the dispatcher first and the repository second.
    return newInstance(scopeProvider.get(), ordersRepositoryProvider.get());
  }
}
