/*
 * Builds a fresh LoadDoneOrdersUseCase on every get(). It pulls a CoroutineDispatcher and an
 * OrdersDatabaseRepository from the two stored providers and passes them to the use case
 * constructor through newInstance(). create() is the static way to wrap the providers.
 */
package com.brilelor.library.order.usecase;

import com.brilelor.library.database.repository.OrdersDatabaseRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Implements c for LoadDoneOrdersUseCase from a CoroutineDispatcher scope provider and an orders repository
 * provider.
 */
public final class LoadDoneOrdersUseCaseFactory implements Factory<LoadDoneOrdersUseCase> {
  private final Provider<CoroutineDispatcher> scopeProvider;

  private final Provider<OrdersDatabaseRepository> ordersRepositoryProvider;

  public LoadDoneOrdersUseCaseFactory(Provider<CoroutineDispatcher> scopeProvider,
      Provider<OrdersDatabaseRepository> ordersRepositoryProvider) {
    this.scopeProvider = scopeProvider;
    this.ordersRepositoryProvider = ordersRepositoryProvider;
  }

  public static LoadDoneOrdersUseCaseFactory create(Provider<CoroutineDispatcher> scopeProvider,
      Provider<OrdersDatabaseRepository> ordersRepositoryProvider) {
    return new LoadDoneOrdersUseCaseFactory(scopeProvider, ordersRepositoryProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build the use case without any providers.
   */
  public static LoadDoneOrdersUseCase newInstance(CoroutineDispatcher scope,
      OrdersDatabaseRepository ordersRepository) {
    return new LoadDoneOrdersUseCase(scope, ordersRepository);
  }

  @Override
  public LoadDoneOrdersUseCase get() {
    // The dispatcher provider is asked before the repository provider, following Java's
    // left-to-right argument evaluation.
    return newInstance(scopeProvider.get(), ordersRepositoryProvider.get());
  }
}
