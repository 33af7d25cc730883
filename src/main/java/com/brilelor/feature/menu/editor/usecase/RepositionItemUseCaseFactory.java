package com.brilelor.feature.menu.editor.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A factory that generates new {@link RepositionItemUseCase} objects.
 * @param <T> Type of the object to move.
 */
public final class RepositionItemUseCaseFactory<T>
    implements Factory<RepositionItemUseCase<T>> {
  /**
   * Coroutine dispatcher.
   */
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Constructor for class {@link RepositionItemUseCaseFactory}.
   *
   * @param dispatcher Coroutine dispatcher.
   */
  public RepositionItemUseCaseFactory(final Provider<CoroutineDispatcher> dispatcher) {
    // The provider is kept rather than its value, so the dispatcher is fetched anew on every get()
    // instead of once at construction.
    this.dispatcher = dispatcher;
  }

  /**
   * Create a new RepositionItemUseCaseFactory.
   *
   * @param dispatcher Dispatcher.
   * @param <T>        Type of the object to move.
   * @return A RepositionItemUseCaseFactory instance.
   */
  public static <T> RepositionItemUseCaseFactory<T> create(
      final Provider<CoroutineDispatcher> dispatcher) {
    return new RepositionItemUseCaseFactory<>(dispatcher);
  }

  /**
   * Create a new RepositionItemUseCase.
   *
   * @param dispatcher Coroutine dispatcher.
   * @param <T>        Type of the object to move.
   * @return RepositionItemUseCase instance.
   */
  public static <T> RepositionItemUseCase<T> newInstance(final CoroutineDispatcher dispatcher) {
    return new RepositionItemUseCase<>(dispatcher);
  }

  /**
   * Gets a result.
   *
   * @return a RepositionItemUseCase instance.
   */
  @Override
  public RepositionItemUseCase<T> get() {
    // Builds a new use case per call. T is fixed only by the caller's declared type and is not
    // checked at runtime, because of erasure.
    return newInstance(dispatcher.get());
  }
}
