/*
 * Builds LoadCategoryUseCase objects for Dagger from a provided CoroutineDispatcher and
 * MenuDatabaseRepository. The providers are stored untouched at construction. get resolves both
 * each time it runs and hands them in that order to newInstance, which creates the use case.
 */
package com.brilelor.library.menu.usecase;

import com.brilelor.library.database.repository.MenuDatabaseRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class LoadCategoryUseCaseProvider implements Factory<LoadCategoryUseCase> {
  private final Provider<CoroutineDispatcher> coroutineScopeProvider;

  private final Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider;

  public LoadCategoryUseCaseProvider(Provider<CoroutineDispatcher> coroutineScopeProvider,
      Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.menuDatabaseRepositoryProvider = menuDatabaseRepositoryProvider;
  }

  /**
   * Every call yields a separate use case. A failure in the first provider stops the call before
   * the repository is requested.
   */
  @Override
  public LoadCategoryUseCase get() {
    return newInstance(coroutineScopeProvider.get(), menuDatabaseRepositoryProvider.get());
  }

  public static LoadCategoryUseCaseProvider create(
      Provider<CoroutineDispatcher> coroutineScopeProvider,
      Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider) {
    return new LoadCategoryUseCaseProvider(coroutineScopeProvider, menuDatabaseRepositoryProvider);
  }

  public static LoadCategoryUseCase newInstance(CoroutineDispatcher coroutineScope,
      MenuDatabaseRepository menuDatabaseRepository) {
    return new LoadCategoryUseCase(coroutineScope, menuDatabaseRepository);
  }
}
