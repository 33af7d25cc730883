/*
 * Builds DeleteItemUseCase objects for Dagger from a provided CoroutineDispatcher and
 * MenuDatabaseRepository. The constructor and create store the providers without resolving them.
 * get asks each provider once per call and passes the results to newInstance, which does the
 * actual construction.
 */
package com.brilelor.library.menu.usecase;

import com.brilelor.library.database.repository.MenuDatabaseRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DeleteItemUseCaseProvider implements Factory<DeleteItemUseCase> {
  private final Provider<CoroutineDispatcher> coroutineScopeProvider;

  private final Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider;

  public DeleteItemUseCaseProvider(Provider<CoroutineDispatcher> coroutineScopeProvider,
      Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.menuDatabaseRepositoryProvider = menuDatabaseRepositoryProvider;
  }

  /**
   * The dispatcher provider is asked first, then the repository provider. If the first throws, the
   * repository is never requested and no use case is built.
   */
  @Override
  public DeleteItemUseCase get() {
    return newInstance(coroutineScopeProvider.get(), menuDatabaseRepositoryProvider.get());
  }

  public static DeleteItemUseCaseProvider create(Provider<CoroutineDispatcher> coroutineScopeProvider,
      Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider) {
    return new DeleteItemUseCaseProvider(coroutineScopeProvider, menuDatabaseRepositoryProvider);
  }

  public static DeleteItemUseCase newInstance(CoroutineDispatcher coroutineScope,
      MenuDatabaseRepository menuDatabaseRepository) {
    return new DeleteItemUseCase(coroutineScope, menuDatabaseRepository);
  }
}
