package com.brilelor.library.menu.usecase;

import com.brilelor.library.database.repository.MenuDatabaseRepository;

import f.a.c;
import javax.inject.Provider;
import kotlinx.coroutines.c0;

/**
 * Supplies DeleteOptionUseCase. Each get() builds a new use case from the scope and the menu
 * repository, resolved at that moment.
 */
public final class DeleteOptionUseCaseProvider implements c<DeleteOptionUseCase> {
  private final Provider<c0> coroutineScopeProvider;

  private final Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider;

  public DeleteOptionUseCaseProvider(Provider<c0> coroutineScopeProvider,
      Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.menuDatabaseRepositoryProvider = menuDatabaseRepositoryProvider;
  }

  @Override
  public DeleteOptionUseCase get() {
    // The scope is resolved before the repository. This matches the constructor order used by
    // newInstance.
    return newInstance(coroutineScopeProvider.get(), menuDatabaseRepositoryProvider.get());
  }

  public static DeleteOptionUseCaseProvider create(Provider<c0> coroutineScopeProvider,
      Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider) {
    return new DeleteOptionUseCaseProvider(coroutineScopeProvider, menuDatabaseRepositoryProvider);
  }

  /**
   * Builds the use case from given instances without going through the providers.
   */
  public static DeleteOptionUseCase newInstance(c0 coroutineScope,
      MenuDatabaseRepository menuDatabaseRepository) {
    return new DeleteOptionUseCase(coroutineScope, menuDatabaseRepository);
  }
}
