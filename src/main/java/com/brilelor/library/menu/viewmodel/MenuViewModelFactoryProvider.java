/*
 * Supplies MenuViewModel.Factory objects, the nested factory of the menu view model rather than
 * the view model itself, by holding one Provider for each menu use case: load, save, sync and
 * upload. create() or the constructor only wraps the four providers. get() pulls one instance from
 * each provider and hands them to newInstance(), which calls the Factory constructor. So each
 * get() returns a new Factory, and whether the use cases inside it are shared depends on how the
 * incoming providers are bound.
 */
package com.brilelor.library.menu.viewmodel;

import com.brilelor.library.menu.usecase.LoadMenuUseCase;
import com.brilelor.library.menu.usecase.SaveMenuUseCase;
import com.brilelor.library.menu.usecase.SyncMenuUseCase;
import com.brilelor.library.menu.usecase.UploadMenuUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MenuViewModelFactoryProvider implements Factory<MenuViewModel.Factory> {
  private final Provider<LoadMenuUseCase> loadMenuUseCaseProvider;

  private final Provider<SaveMenuUseCase> saveMenuUseCaseProvider;

  private final Provider<SyncMenuUseCase> syncMenuUseCaseProvider;

  private final Provider<UploadMenuUseCase> uploadMenuUseCaseProvider;

  /**
   * Stores the providers without calling them, so no use case is built until get() runs; a null
   * provider shows up only there, as a NullPointerException.
   */
  public MenuViewModelFactoryProvider(Provider<LoadMenuUseCase> loadMenuUseCaseProvider,
      Provider<SaveMenuUseCase> saveMenuUseCaseProvider, Provider<SyncMenuUseCase> syncMenuUseCaseProvider,
      Provider<UploadMenuUseCase> uploadMenuUseCaseProvider) {
    this.loadMenuUseCaseProvider = loadMenuUseCaseProvider;
    this.saveMenuUseCaseProvider = saveMenuUseCaseProvider;
    this.syncMenuUseCaseProvider = syncMenuUseCaseProvider;
    this.uploadMenuUseCaseProvider = uploadMenuUseCaseProvider;
  }

  public static MenuViewModelFactoryProvider create(
      Provider<LoadMenuUseCase> loadMenuUseCaseProvider,
      Provider<SaveMenuUseCase> saveMenuUseCaseProvider, Provider<SyncMenuUseCase> syncMenuUseCaseProvider,
      Provider<UploadMenuUseCase> uploadMenuUseCaseProvider) {
    return new MenuViewModelFactoryProvider(loadMenuUseCaseProvider, saveMenuUseCaseProvider, syncMenuUseCaseProvider, uploadMenuUseCaseProvider);
  }

  public static MenuViewModel.Factory newInstance(LoadMenuUseCase loadMenuUseCase,
      SaveMenuUseCase saveMenuUseCase, SyncMenuUseCase syncMenuUseCase,
      UploadMenuUseCase uploadMenuUseCase) {
    return new MenuViewModel.Factory(loadMenuUseCase, saveMenuUseCase, syncMenuUseCase, uploadMenuUseCase);
  }

  @Override
  public MenuViewModel.Factory get() {
    // Java evaluates these arguments left to right, so the providers are asked in the order load,
    // save, sync, upload, and if one throws, the later ones are not asked.
    return newInstance(loadMenuUseCaseProvider.get(), saveMenuUseCaseProvider.get(), syncMenuUseCaseProvider.get(), uploadMenuUseCaseProvider.get());
  }
}
