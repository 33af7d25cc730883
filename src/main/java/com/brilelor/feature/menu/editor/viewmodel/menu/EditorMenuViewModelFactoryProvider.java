/*
 * Supplies EditorMenuViewModel.Factory objects to the Dagger graph. Five providers, one for each
 * argument of the Factory constructor, are stored when the class is built. Each get() asks every
 * provider for a value in the Factory's parameter order and passes them through newInstance to
 * that constructor. The static create and newInstance methods give the same two steps to code that
 * has no instance of this class.
 */
package com.brilelor.feature.menu.editor.viewmodel.menu;

import com.brilelor.base.core.view.model.Menu2.Category;
import com.brilelor.feature.menu.editor.usecase.RepositionItemUseCase;
import com.brilelor.feature.menu.editor.usecase.UpdateRepositionedItemsUseCase;
import com.brilelor.library.menu.usecase.LoadMenuUseCase;
import com.brilelor.library.menu.usecase.SaveMenuUseCase;
import com.brilelor.library.menu.viewmodel.MenuViewModel;

public final class EditorMenuViewModelFactoryProvider implements dagger.internal.Factory<EditorMenuViewModel.Factory> {
  /**
   * Providers are held rather than values, so nothing is looked up until get() runs, and the
   * lookup is repeated on every call.
   */
  private final javax.inject.Provider<MenuViewModel> menuViewModelProvider;

  private final javax.inject.Provider<SaveMenuUseCase> saveMenuUseCaseProvider;

  private final javax.inject.Provider<LoadMenuUseCase> loadMenuUseCaseProvider;

  /**
   * Both use-case providers here are keyed on Category as the type argument, so the graph needs
   * bindings for exactly RepositionItemUseCase<Category> and
   * UpdateRepositionedItemsUseCase<Category>.
   */
  private final javax.inject.Provider<RepositionItemUseCase<Category>> repositionItemUseCaseProvider;

  private final javax.inject.Provider<UpdateRepositionedItemsUseCase<Category>> updateRepositionedItemsUseCaseProvider;

  public EditorMenuViewModelFactoryProvider(javax.inject.Provider<MenuViewModel> menuViewModelProvider,
      javax.inject.Provider<SaveMenuUseCase> saveMenuUseCaseProvider,
      javax.inject.Provider<LoadMenuUseCase> loadMenuUseCaseProvider,
      javax.inject.Provider<RepositionItemUseCase<Category>> repositionItemUseCaseProvider,
      javax.inject.Provider<UpdateRepositionedItemsUseCase<Category>> updateRepositionedItemsUseCaseProvider) {
    this.menuViewModelProvider = menuViewModelProvider;
    this.saveMenuUseCaseProvider = saveMenuUseCaseProvider;
    this.loadMenuUseCaseProvider = loadMenuUseCaseProvider;
    this.repositionItemUseCaseProvider = repositionItemUseCaseProvider;
    this.updateRepositionedItemsUseCaseProvider = updateRepositionedItemsUseCaseProvider;
  }

  /**
   * Same as the constructor; no provider is called at this point.
   */
  public static EditorMenuViewModelFactoryProvider create(
      javax.inject.Provider<MenuViewModel> menuViewModelProvider,
      javax.inject.Provider<SaveMenuUseCase> saveMenuUseCaseProvider,
      javax.inject.Provider<LoadMenuUseCase> loadMenuUseCaseProvider,
      javax.inject.Provider<RepositionItemUseCase<Category>> repositionItemUseCaseProvider,
      javax.inject.Provider<UpdateRepositionedItemsUseCase<Category>> updateRepositionedItemsUseCaseProvider) {
    return new EditorMenuViewModelFactoryProvider(menuViewModelProvider, saveMenuUseCaseProvider, loadMenuUseCaseProvider, repositionItemUseCaseProvider, updateRepositionedItemsUseCaseProvider);
  }

  public static EditorMenuViewModel.Factory newInstance(MenuViewModel menuViewModel,
      SaveMenuUseCase saveMenuUseCase, LoadMenuUseCase loadMenuUseCase,
      RepositionItemUseCase<Category> repositionItemUseCase,
      UpdateRepositionedItemsUseCase<Category> updateRepositionedItemsUseCase) {
    return new EditorMenuViewModel.Factory(menuViewModel, saveMenuUseCase, loadMenuUseCase, repositionItemUseCase, updateRepositionedItemsUseCase);
  }

  @Override
  public EditorMenuViewModel.Factory get() {
    // Each call builds a new Factory; whether its arguments are fresh or shared depends on how
    // each provider is bound. If any provider throws, no Factory is built.
    return newInstance(menuViewModelProvider.get(), saveMenuUseCaseProvider.get(), loadMenuUseCaseProvider.get(), repositionItemUseCaseProvider.get(), updateRepositionedItemsUseCaseProvider.get());
  }
}
