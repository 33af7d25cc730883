/*
 * Builds SaveCategoryUseCase objects for Dagger from a provided CoroutineDispatcher and
 * MenuDatabaseRepository. Storing the providers resolves nothing. get resolves both, dispatcher
 * first, on each call and passes them to newInstance, which does the construction and is also open
 * to direct callers.
 */
package com.brilelor.library.menu.usecase;

import com.brilelor.library.database.repository.MenuDatabaseRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SaveCategoryUseCaseProvider implements Factory<SaveCategoryUseCase> {
  private final Provider<CoroutineDispatcher> coroutineScopeProvider;

  private final Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider;

  public SaveCategoryUseCaseProvider(Provider<CoroutineDispatcher> coroutineScopeProvider,
      Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.menuDatabaseRepositoryProvider = menuDatabaseRepositoryProvider;
  }

  /**
   * Nothing is cached, so repeated calls create separate SaveCategoryUseCase objects, each built
   * from what the providers return at that moment.
   */
  @Override
  public SaveCategoryUseCase get() {
    return newInstance(coroutineScopeProvider.get(), menuDatabaseRepositoryProvider.get());
  }

  public static SaveCategoryUseCaseProvider create(
      Provider<CoroutineDispatcher> coroutineScopeProvider,
      Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider) {
    return new SaveCategoryUseCaseProvider(coroutineScopeProvider, menuDatabaseRepositoryProvider);
  }

  public static SaveCategoryUseCase newInstance(CoroutineDispatcher coroutineScope,
      MenuDatabaseRepository menuDatabaseRepository) {
    return new SaveCategoryUseCase(coroutineScope, menuDatabaseRepository);
  }
}
