package com.brilelor.feature.menu.editor.usecase;

import com.brilelor.library.database.repository.MenuDatabaseRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A factory that generates new {@link CopyOptionsToItemUseCase} objects.
 */
public final class CopyOptionsToItemUseCaseFactory implements Factory<CopyOptionsToItemUseCase> {

  /**
   * Coroutine dispatcher.
   */
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Menu database repository.
   */
  private final Provider<MenuDatabaseRepository> repository;

  /**
   * Constructor for class {@link CopyOptionsToItemUseCaseFactory}.
   *
   * @param dispatcher Coroutine dispatcher.
   * @param repository Menu database repository.
   */
  public CopyOptionsToItemUseCaseFactory(final Provider<CoroutineDispatcher> dispatcher,
                                         final Provider<MenuDatabaseRepository> repository) {
    // Only the providers are stored. Nothing is resolved here, so the dispatcher and repository
    // are whatever the providers hand out when get() later runs.
    this.dispatcher = dispatcher;
    this.repository = repository;
  }

  /**
   * Create a new CopyOptionsToItemUseCaseFactory instance.
   * @param dispatcher Dispatcher.
   * @param repository Repository.
   * @return CopyOptionsToItemUseCaseFactory instance.
   */
  public static CopyOptionsToItemUseCaseFactory create(
      final Provider<CoroutineDispatcher> dispatcher,
      final Provider<MenuDatabaseRepository> repository) {
    // Builds a new factory on every call and caches nothing, so callers that want one shared
    // factory must keep the returned instance themselves.
    return new CopyOptionsToItemUseCaseFactory(dispatcher, repository);
  }

  /**
   * Create a new CopyOptionsToItemUseCase.
   *
   * @param dispatcher Coroutine dispatcher.
   * @param repository Menu database repository.
   * @return CopyOptionsToItemUseCase instance.
   */
  public static CopyOptionsToItemUseCase newInstance(final CoroutineDispatcher dispatcher,
                                                     final MenuDatabaseRepository repository) {
    return new CopyOptionsToItemUseCase(dispatcher, repository);
  }

  /**
   * Gets a result.
   *
   * @return a CopyOptionsToItemUseCase instance.
   */
  @Override
  public CopyOptionsToItemUseCase get() {
    // Both providers are queried again on each call and a fresh use case is built, so two calls
    // never return the same instance from this factory.
    return newInstance(dispatcher.get(), repository.get());
  }
}
