/*
 * Builds SaveItemUseCase objects for Dagger from providers of a CoroutineDispatcher and a
 * MenuDatabaseRepository. The constructor and create keep the providers unresolved. get resolves
 * them on every call and forwards them to newInstance, which also accepts already resolved values
 * from direct callers.
 */
package com.brilelor.library.menu.usecase;

import com.brilelor.library.database.repository.MenuDatabaseRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SaveItemUseCaseProvider implements Factory<SaveItemUseCase> {
  private final Provider<CoroutineDispatcher> coroutineScopeProvider;

  private final Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider;

  public SaveItemUseCaseProvider(Provider<CoroutineDispatcher> coroutineScopeProvider,
      Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.menuDatabaseRepositoryProvider = menuDatabaseRepositoryProvider;
  }

  /**
   * A new use case is returned each time. The repository is requested only after the dispatcher
   * provider has returned.
   */
  @Override
  public SaveItemUseCase get() {
    return newInstance(coroutineScopeProvider.get(), menuDatabaseRepositoryProvider.get());
  }

  public static SaveItemUseCaseProvider create(Provider<CoroutineDispatcher> coroutineScopeProvider,
      Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider) {
    return new SaveItemUseCaseProvider(coroutineScopeProvider, menuDatabaseRepositoryProvider);
  }

  public static SaveItemUseCase newInstance(CoroutineDispatcher coroutineScope,
      MenuDatabaseRepository menuDatabaseRepository) {
    return new SaveItemUseCase(coroutineScope, menuDatabaseRepository);
  }
}
