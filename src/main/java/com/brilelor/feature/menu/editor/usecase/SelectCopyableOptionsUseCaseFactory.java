package com.brilelor.feature.menu.editor.usecase;

import dagger.internal.Factory;

/**
 * A factory that generates new {@link SelectCopyableOptionsUseCase} objects.
 */
public final class SelectCopyableOptionsUseCaseFactory
    implements Factory<SelectCopyableOptionsUseCase> {

  /**
   * Get the shared SelectCopyableOptionsUseCaseFactory.
   *
   * @return the shared SelectCopyableOptionsUseCaseFactory instance.
   */
  public static SelectCopyableOptionsUseCaseFactory create() {
    // Every call returns the one shared factory held by Holder. The JVM initialises Holder on
    // first access, which makes this lazy and thread-safe without any locking.
    return Holder.INSTANCE;
  }

  /**
   * Create a new SelectCopyableOptionsUseCase.
   *
   * @return a new SelectCopyableOptionsUseCase instance.
   */
  public static SelectCopyableOptionsUseCase newInstance() {
    return new SelectCopyableOptionsUseCase();
  }

  /**
   * Gets a result.
   *
   * @return a SelectCopyableOptionsUseCase instance.
   */
  @Override
  public SelectCopyableOptionsUseCase get() {
    // The factory is shared but the use case is not: each call yields a new instance.
    return newInstance();
  }

  /**
   * Holder inner class for lazy initialisation (so that the factory instance is only created when
   * really needed).
   */
  private static final class Holder {
    private static final SelectCopyableOptionsUseCaseFactory INSTANCE =
        new SelectCopyableOptionsUseCaseFactory();
  }
}
