/*
 * Supplies a SettingsViewModel.Factory to Dagger, built from the sync, load and update settings
 * use cases, each taken from its own provider. create wraps the three providers, newInstance
 * builds from ready use cases, and get pulls one of each and passes them on in the order sync,
 * load, update. That order is fixed by the SettingsViewModel.Factory constructor, so every step
 * has to keep it.
 */
package com.brilelor.library.settings.viewmodel;

import com.brilelor.library.settings.usecase.LoadSettingsUseCase;
import com.brilelor.library.settings.usecase.SyncSettingsUseCase;
import com.brilelor.library.settings.usecase.UpdateSettingsUseCase;

/**
 * The outer class is the Dagger factory; the object it produces is itself the nested type named
 * Factory inside SettingsViewModel.
 */
public final class SettingsViewModelFactoryFactory
    implements dagger.internal.Factory<SettingsViewModel.Factory> {
  private final javax.inject.Provider<SyncSettingsUseCase> syncSettingsUseCaseProvider;

  private final javax.inject.Provider<LoadSettingsUseCase> loadUseCaseProvider;

  private final javax.inject.Provider<UpdateSettingsUseCase> updateSettingsUseCaseProvider;

  public SettingsViewModelFactoryFactory(
      javax.inject.Provider<SyncSettingsUseCase> syncSettingsUseCaseProvider,
      javax.inject.Provider<LoadSettingsUseCase> loadUseCaseProvider,
      javax.inject.Provider<UpdateSettingsUseCase> updateSettingsUseCaseProvider) {
    this.syncSettingsUseCaseProvider = syncSettingsUseCaseProvider;
    this.loadUseCaseProvider = loadUseCaseProvider;
    this.updateSettingsUseCaseProvider = updateSettingsUseCaseProvider;
  }

  public static SettingsViewModelFactoryFactory create(
      javax.inject.Provider<SyncSettingsUseCase> syncSettingsUseCaseProvider,
      javax.inject.Provider<LoadSettingsUseCase> loadUseCaseProvider,
      javax.inject.Provider<UpdateSettingsUseCase> updateSettingsUseCaseProvider) {
    return new SettingsViewModelFactoryFactory(syncSettingsUseCaseProvider, loadUseCaseProvider, updateSettingsUseCaseProvider);
  }

  /**
   * The three parameters are all use case types, but they are distinct classes, so swapping two of
   * them is a compile error rather than a silent mix-up.
   */
  public static SettingsViewModel.Factory newInstance(SyncSettingsUseCase syncSettingsUseCase,
      LoadSettingsUseCase loadUseCase, UpdateSettingsUseCase updateSettingsUseCase) {
    return new SettingsViewModel.Factory(syncSettingsUseCase, loadUseCase, updateSettingsUseCase);
  }

  @Override
  public SettingsViewModel.Factory get() {
    // Each call fetches the three use cases anew and returns a new SettingsViewModel.Factory;
    // through their own factories each use case may in turn pull a new SettingsRepository, unless
    // its provider is scoped.
    return newInstance(syncSettingsUseCaseProvider.get(), loadUseCaseProvider.get(), updateSettingsUseCaseProvider.get());
  }
}
