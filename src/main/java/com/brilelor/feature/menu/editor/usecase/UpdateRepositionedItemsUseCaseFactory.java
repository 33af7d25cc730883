package com.brilelor.feature.menu.editor.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A factory that generates new {@link UpdateRepositionedItemsUseCase} objects.
 * @param <T> Type of the object to move.
 */
public final class UpdateRepositionedItemsUseCaseFactory<T>
    implements Factory<UpdateRepositionedItemsUseCase<T>> {

  /**
   * Coroutine dispatcher.
   */
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Constructor for class {@link UpdateRepositionedItemsUseCaseFactory}.
   *
   * @param dispatcher Coroutine dispatcher.
   */
  public UpdateRepositionedItemsUseCaseFactory(final Provider<CoroutineDispatcher> dispatcher) {
    // Stores the provider itself, and no dispatcher is fetched until get() runs.
    this.dispatcher = dispatcher;
  }

  /**
   * Create a new UpdateRepositionedItemsUseCaseFactory.
   *
   * @param dispatcher Dispatcher.
   * @param <T>        Type of the object to move.
   * @return A UpdateRepositionedItemsUseCaseFactory instance.
   */
  public static <T> UpdateRepositionedItemsUseCaseFactory<T> create(
      final Provider<CoroutineDispatcher> dispatcher) {
    return new UpdateRepositionedItemsUseCaseFactory<>(dispatcher);
  }

  /**
   * Create a new UpdateRepositionedItemsUseCase.
   *
   * @param dispatcher Coroutine dispatcher.
   * @param <T>        Type of the object to move.
   * @return UpdateRepositionedItemsUseCase instance.
   */
  public static <T> UpdateRepositionedItemsUseCase<T> newInstance(
      final CoroutineDispatcher dispatcher) {
    // The type argument is inferred from the caller's target type. Nothing ties it to the
    // dispatcher, so any T compiles here.
    return new UpdateRepositionedItemsUseCase<>(dispatcher);
  }

  /**
   * Gets a result.
   *
   * @return an UpdateRepositionedItemsUseCase instance.
   */
  @Override
  public UpdateRepositionedItemsUseCase<T> get() {
    // Fetches the dispatcher and builds a new use case on every call. Because of erasure, T goes
    // unchecked at runtime, and callers must keep it consistent with the items they pass.
    return newInstance(dispatcher.get());
  }
}
