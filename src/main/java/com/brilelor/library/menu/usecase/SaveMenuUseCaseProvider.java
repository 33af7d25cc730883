/*
 * Builds SaveMenuUseCase objects for Dagger from a provided CoroutineDispatcher and
 * MenuDatabaseRepository. The providers are stored as given. get resolves both once per call and
 * hands them to newInstance, which creates the use case and can also be called directly.
 */
package com.brilelor.library.menu.usecase;

import com.brilelor.library.database.repository.MenuDatabaseRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SaveMenuUseCaseProvider implements Factory<SaveMenuUseCase> {
  private final Provider<CoroutineDispatcher> coroutineScopeProvider;

  private final Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider;

  public SaveMenuUseCaseProvider(Provider<CoroutineDispatcher> coroutineScopeProvider,
      Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.menuDatabaseRepositoryProvider = menuDatabaseRepositoryProvider;
  }

  /**
   * No instance is kept between calls; each call builds a separate SaveMenuUseCase from newly
   * requested dependencies.
   */
  @Override
  public SaveMenuUseCase get() {
    return newInstance(coroutineScopeProvider.get(), menuDatabaseRepositoryProvider.get());
  }

  public static SaveMenuUseCaseProvider create(Provider<CoroutineDispatcher> coroutineScopeProvider,
      Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider) {
    return new SaveMenuUseCaseProvider(coroutineScopeProvider, menuDatabaseRepositoryProvider);
  }

  public static SaveMenuUseCase newInstance(CoroutineDispatcher coroutineScope,
      MenuDatabaseRepository menuDatabaseRepository) {
    return new SaveMenuUseCase(coroutineScope, menuDatabaseRepository);
  }
}
