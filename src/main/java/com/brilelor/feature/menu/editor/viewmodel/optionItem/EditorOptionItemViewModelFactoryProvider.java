/*
 * Supplies EditorOptionItemViewModel.Factory objects to the Dagger graph. Five providers are
 * stored: an Option, an OptionItem, the MenuViewModel, and the save and delete option-item use
 * cases. Each get() reads all five in that order and builds a new Factory through newInstance. The
 * static create and newInstance methods offer the same construction to code without an instance.
 */
package com.brilelor.feature.menu.editor.viewmodel.optionItem;

import com.brilelor.base.core.view.model.Menu2.Option;
import com.brilelor.base.core.view.model.Menu2.Option.OptionItem;
import com.brilelor.library.menu.usecase.DeleteOptionItemUseCase;
import com.brilelor.library.menu.usecase.SaveOptionItemUseCase;
import com.brilelor.library.menu.viewmodel.MenuViewModel;

public final class EditorOptionItemViewModelFactoryProvider implements dagger.internal.Factory<EditorOptionItemViewModel.Factory> {
  /**
   * The Option and OptionItem come from separate bindings, so the graph has to supply both for the
   * Factory to be built.
   */
  private final javax.inject.Provider<Option> optionProvider;

  private final javax.inject.Provider<OptionItem> optionItemProvider;

  private final javax.inject.Provider<MenuViewModel> menuViewModelProvider;

  private final javax.inject.Provider<SaveOptionItemUseCase> saveOptionItemUseCaseProvider;

  private final javax.inject.Provider<DeleteOptionItemUseCase> deleteOptionItemUseCaseProvider;

  public EditorOptionItemViewModelFactoryProvider(javax.inject.Provider<Option> optionProvider,
      javax.inject.Provider<OptionItem> optionItemProvider,
      javax.inject.Provider<MenuViewModel> menuViewModelProvider,
      javax.inject.Provider<SaveOptionItemUseCase> saveOptionItemUseCaseProvider,
      javax.inject.Provider<DeleteOptionItemUseCase> deleteOptionItemUseCaseProvider) {
    this.optionProvider = optionProvider;
    this.optionItemProvider = optionItemProvider;
    this.menuViewModelProvider = menuViewModelProvider;
    this.saveOptionItemUseCaseProvider = saveOptionItemUseCaseProvider;
    this.deleteOptionItemUseCaseProvider = deleteOptionItemUseCaseProvider;
  }

  public static EditorOptionItemViewModelFactoryProvider create(
      javax.inject.Provider<Option> optionProvider, javax.inject.Provider<OptionItem> optionItemProvider,
      javax.inject.Provider<MenuViewModel> menuViewModelProvider,
      javax.inject.Provider<SaveOptionItemUseCase> saveOptionItemUseCaseProvider,
      javax.inject.Provider<DeleteOptionItemUseCase> deleteOptionItemUseCaseProvider) {
    return new EditorOptionItemViewModelFactoryProvider(optionProvider, optionItemProvider, menuViewModelProvider, saveOptionItemUseCaseProvider, deleteOptionItemUseCaseProvider);
  }

  /**
   * Argument order mirrors the Factory constructor: option, option item, view model, save use
   * case, delete use case.
   */
  public static EditorOptionItemViewModel.Factory newInstance(Option option, OptionItem optionItem,
      MenuViewModel menuViewModel, SaveOptionItemUseCase saveOptionItemUseCase,
      DeleteOptionItemUseCase deleteOptionItemUseCase) {
    return new EditorOptionItemViewModel.Factory(option, optionItem, menuViewModel, saveOptionItemUseCase, deleteOptionItemUseCase);
  }

  @Override
  public EditorOptionItemViewModel.Factory get() {
    // Dependencies are fetched anew on every call, and a new Factory is returned each time.
    return newInstance(optionProvider.get(), optionItemProvider.get(), menuViewModelProvider.get(), saveOptionItemUseCaseProvider.get(), deleteOptionItemUseCaseProvider.get());
  }
}
