/*
 * Builds DeleteOptionUseCase objects for Dagger from a provided CoroutineDispatcher and
 * MenuDatabaseRepository. The providers are kept as given. get resolves them on each call and
 * passes them to newInstance, which can also be called directly to build the use case from objects
 * that are already resolved.
 */
package com.brilelor.library.menu.usecase;

import com.brilelor.library.database.repository.MenuDatabaseRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DeleteOptionUseCaseProvider implements Factory<DeleteOptionUseCase> {
  private final Provider<CoroutineDispatcher> coroutineScopeProvider;

  private final Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider;

  public DeleteOptionUseCaseProvider(Provider<CoroutineDispatcher> coroutineScopeProvider,
      Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.menuDatabaseRepositoryProvider = menuDatabaseRepositoryProvider;
  }

  /**
   * A new DeleteOptionUseCase comes back from every call. If the dispatcher provider throws, the
   * repository provider is never called.
   */
  @Override
  public DeleteOptionUseCase get() {
    return newInstance(coroutineScopeProvider.get(), menuDatabaseRepositoryProvider.get());
  }

  public static DeleteOptionUseCaseProvider create(Provider<CoroutineDispatcher> coroutineScopeProvider,
      Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider) {
    return new DeleteOptionUseCaseProvider(coroutineScopeProvider, menuDatabaseRepositoryProvider);
  }

  public static DeleteOptionUseCase newInstance(CoroutineDispatcher coroutineScope,
      MenuDatabaseRepository menuDatabaseRepository) {
    return new DeleteOptionUseCase(coroutineScope, menuDatabaseRepository);
  }
}
