package com.brilelor.library.menu.usecase;

import com.brilelor.library.database.repository.MenuDatabaseRepository;

import f.a.c;
import javax.inject.Provider;
import kotlinx.coroutines.c0;

/**
 * Supplies LoadMenuUseCase. Each get() builds a new use case from the scope and the menu
 * repository, resolved at that moment.
 */
public final class LoadMenuUseCaseProvider implements c<LoadMenuUseCase> {
  private final Provider<c0> coroutineScopeProvider;

  private final Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider;

  public LoadMenuUseCaseProvider(Provider<c0> coroutineScopeProvider,
      Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.menuDatabaseRepositoryProvider = menuDatabaseRepositoryProvider;
  }

  @Override
  public LoadMenuUseCase get() {
    // The scope is resolved before the repository. This matches the constructor order used by
    // newInstance.
    return newInstance(coroutineScopeProvider.get(), menuDatabaseRepositoryProvider.get());
  }

  public static LoadMenuUseCaseProvider create(Provider<c0> coroutineScopeProvider,
      Provider<MenuDatabaseRepository> menuDatabaseRepositoryProvider) {
    return new LoadMenuUseCaseProvider(coroutineScopeProvider, menuDatabaseRepositoryProvider);
  }

  /**
   * Builds the use case from given instances without going through the providers.
   */
  public static LoadMenuUseCase newInstance(c0 coroutineScope,
      MenuDatabaseRepository menuDatabaseRepository) {
    return new LoadMenuUseCase(coroutineScope, menuDatabaseRepository);
  }
}
