/*
 * Builds DeleteOptionItemUseCase objects for Dagger from providers of a CoroutineDispatcher and a
 * MenuDatabaseRepository. Storing the providers, in the constructor or in create, resolves
 * nothing. Only get resolves them, once per call, and forwards them to newInstance. newInstance
 * also serves callers that already hold both objects.
 */
package com.brilelor.library.menu.usecase;

import com.brilelor.library.database.repository.MenuDatabaseRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DeleteOptionItemUseCaseProvider implements Factory<DeleteOptionItemUseCase> {
  private final Provider<CoroutineDispatcher> coroutineScopeProvider;

  private final Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider;

  public DeleteOptionItemUseCaseProvider(Provider<CoroutineDispatcher> coroutineScopeProvider,
      Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.menuDatabaseRepositoryProvider = menuDatabaseRepositoryProvider;
  }

  /**
   * Each call returns a new use case; no earlier result is kept. Both dependencies are fetched
   * again in argument order, dispatcher first.
   */
  @Override
  public DeleteOptionItemUseCase get() {
    return newInstance(coroutineScopeProvider.get(), menuDatabaseRepositoryProvider.get());
  }

  public static DeleteOptionItemUseCaseProvider create(
      Provider<CoroutineDispatcher> coroutineScopeProvider,
      Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider) {
    return new DeleteOptionItemUseCaseProvider(coroutineScopeProvider, menuDatabaseRepositoryProvider);
  }

  public static DeleteOptionItemUseCase newInstance(CoroutineDispatcher coroutineScope,
      MenuDatabaseRepository menuDatabaseRepository) {
    return new DeleteOptionItemUseCase(coroutineScope, menuDatabaseRepository);
  }
}
