/*
 * Dagger factory for UpdateJalravoOrderStageUseCase, which needs a CoroutineDispatcher and a
 * JalravoApiRepository. get resolves them from providers, while newUpdateJalravoOrderStageUseCase
 * takes them directly.
 */
package com.brilelor.library.integrations.usecase;

import com.brilelor.library.integrations.repository.JalravoApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UpdateJalravoOrderStageUseCaseFactory implements Factory<UpdateJalravoOrderStageUseCase> {
  /**
   * Supplies the CoroutineDispatcher that the use case receives first.
   */
  private final Provider<CoroutineDispatcher> scopeProvider;

  private final Provider<JalravoApiRepository> jalravoApiRepositoryProvider;

  public UpdateJalravoOrderStageUseCaseFactory(
      Provider<CoroutineDispatcher> scopeProvider,
      Provider<JalravoApiRepository> jalravoApiRepositoryProvider) {
    this.scopeProvider = scopeProvider;
    this.jalravoApiRepositoryProvider = jalravoApiRepositoryProvider;
  }

  /**
   * Resolves the dispatcher before the repository and builds a new use case on each call. If a
   * provider throws, no use case is created.
   */
  @Override
  public UpdateJalravoOrderStageUseCase get() {
    return new UpdateJalravoOrderStageUseCase(
        scopeProvider.get(), jalravoApiRepositoryProvider.get());
  }

  public static UpdateJalravoOrderStageUseCaseFactory create(
      Provider<CoroutineDispatcher> scopeProvider,
      Provider<JalravoApiRepository> jalravoApiRepositoryProvider) {
    return new UpdateJalravoOrderStageUseCaseFactory(
        scopeProvider, jalravoApiRepositoryProvider);
  }

  /**
   * Provider-free path that takes its arguments in the same order as get.
   */
  public static UpdateJalravoOrderStageUseCase newUpdateJalravoOrderStageUseCase(
      CoroutineDispatcher scope, JalravoApiRepository jalravoApiRepository) {
    return new UpdateJalravoOrderStageUseCase(scope, jalravoApiRepository);
  }
}
