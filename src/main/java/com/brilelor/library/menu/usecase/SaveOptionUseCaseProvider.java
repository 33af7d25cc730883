/*
 * Builds SaveOptionUseCase objects for Dagger from a provided CoroutineDispatcher and
 * MenuDatabaseRepository. The providers are kept unresolved until get runs. Each get call resolves
 * both and forwards them to newInstance, which builds the use case and can also be used directly.
 */
package com.brilelor.library.menu.usecase;

import com.brilelor.library.database.repository.MenuDatabaseRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SaveOptionUseCaseProvider implements Factory<SaveOptionUseCase> {
  private final Provider<CoroutineDispatcher> coroutineScopeProvider;

  private final Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider;

  public SaveOptionUseCaseProvider(Provider<CoroutineDispatcher> coroutineScopeProvider,
      Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.menuDatabaseRepositoryProvider = menuDatabaseRepositoryProvider;
  }

  /**
   * Nothing is cached, so each call returns a different SaveOptionUseCase built from what the
   * providers return at that moment.
   */
  @Override
  public SaveOptionUseCase get() {
    return newInstance(coroutineScopeProvider.get(), menuDatabaseRepositoryProvider.get());
  }

  public static SaveOptionUseCaseProvider create(Provider<CoroutineDispatcher> coroutineScopeProvider,
      Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider) {
    return new SaveOptionUseCaseProvider(coroutineScopeProvider, menuDatabaseRepositoryProvider);
  }

  public static SaveOptionUseCase newInstance(CoroutineDispatcher coroutineScope,
      MenuDatabaseRepository menuDatabaseRepository) {
    return new SaveOptionUseCase(coroutineScope, menuDatabaseRepository);
  }
}
