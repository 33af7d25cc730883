/*
 * Supplies EditorOptionViewModel.Factory objects to the Dagger graph. Eight providers are stored,
 * one for each Factory constructor argument: an Item, an Option, the MenuViewModel, save, load and
 * delete option use cases, and two reposition use cases keyed on OptionItem. Each get() pulls one
 * value from every provider in that order and hands them to newInstance, which calls the Factory
 * constructor. The static create and newInstance methods let other code build the binding, or the
 * Factory itself from ready values, without a provider instance.
 */
package com.brilelor.feature.menu.editor.viewmodel.option;

import com.brilelor.base.core.view.model.Menu2.Item;
import com.brilelor.base.core.view.model.Menu2.Option;
import com.brilelor.base.core.view.model.Menu2.Option.OptionItem;
import com.brilelor.feature.menu.editor.usecase.RepositionItemUseCase;
import com.brilelor.feature.menu.editor.usecase.UpdateRepositionedItemsUseCase;
import com.brilelor.library.menu.usecase.DeleteOptionUseCase;
import com.brilelor.library.menu.usecase.LoadOptionUseCase;
import com.brilelor.library.menu.usecase.SaveOptionUseCase;
import com.brilelor.library.menu.viewmodel.MenuViewModel;

public final class EditorOptionViewModelFactoryProvider implements dagger.internal.Factory<EditorOptionViewModel.Factory> {
  /**
   * This provider yields an Item even though it is named menuProvider, and its value becomes the
   * Factory's first argument.
   */
  private final javax.inject.Provider<Item> menuProvider;

  /**
   * Provides the Option that is passed as the second Factory argument.
   */
  private final javax.inject.Provider<Option> optionProvider;

  private final javax.inject.Provider<MenuViewModel> menuViewModelProvider;

  private final javax.inject.Provider<SaveOptionUseCase> saveOptionUseCaseProvider;

  private final javax.inject.Provider<LoadOptionUseCase> loadOptionUseCaseProvider;

  private final javax.inject.Provider<DeleteOptionUseCase> deleteOptionUseCaseProvider;

  /**
   * Keyed on OptionItem, not Category, so these bindings are separate from the ones the menu
   * editor factory uses.
   */
  private final javax.inject.Provider<RepositionItemUseCase<OptionItem>> repositionItemUseCaseProvider;

  private final javax.inject.Provider<UpdateRepositionedItemsUseCase<OptionItem>> updateRepositionedItemsUseCaseProvider;

  public EditorOptionViewModelFactoryProvider(javax.inject.Provider<Item> menuProvider,
      javax.inject.Provider<Option> optionProvider, javax.inject.Provider<MenuViewModel> menuViewModelProvider,
      javax.inject.Provider<SaveOptionUseCase> saveOptionUseCaseProvider,
      javax.inject.Provider<LoadOptionUseCase> loadOptionUseCaseProvider,
      javax.inject.Provider<DeleteOptionUseCase> deleteOptionUseCaseProvider,
      javax.inject.Provider<RepositionItemUseCase<OptionItem>> repositionItemUseCaseProvider,
      javax.inject.Provider<UpdateRepositionedItemsUseCase<OptionItem>> updateRepositionedItemsUseCaseProvider) {
    this.menuProvider = menuProvider;
    this.optionProvider = optionProvider;
    this.menuViewModelProvider = menuViewModelProvider;
    this.saveOptionUseCaseProvider = saveOptionUseCaseProvider;
    this.loadOptionUseCaseProvider = loadOptionUseCaseProvider;
    this.deleteOptionUseCaseProvider = deleteOptionUseCaseProvider;
    this.repositionItemUseCaseProvider = repositionItemUseCaseProvider;
    this.updateRepositionedItemsUseCaseProvider = updateRepositionedItemsUseCaseProvider;
  }

  public static EditorOptionViewModelFactoryProvider create(
      javax.inject.Provider<Item> menuProvider, javax.inject.Provider<Option> optionProvider,
      javax.inject.Provider<MenuViewModel> menuViewModelProvider,
      javax.inject.Provider<SaveOptionUseCase> saveOptionUseCaseProvider,
      javax.inject.Provider<LoadOptionUseCase> loadOptionUseCaseProvider,
      javax.inject.Provider<DeleteOptionUseCase> deleteOptionUseCaseProvider,
      javax.inject.Provider<RepositionItemUseCase<OptionItem>> repositionItemUseCaseProvider,
      javax.inject.Provider<UpdateRepositionedItemsUseCase<OptionItem>> updateRepositionedItemsUseCaseProvider) {
    // Stores the providers only; none of them is called until get().
    return new EditorOptionViewModelFactoryProvider(menuProvider, optionProvider, menuViewModelProvider, saveOptionUseCaseProvider, loadOptionUseCaseProvider, deleteOptionUseCaseProvider, repositionItemUseCaseProvider, updateRepositionedItemsUseCaseProvider);
  }

  /**
   * Argument order must match the Factory constructor's parameter order, because values are passed
   * by position.
   */
  public static EditorOptionViewModel.Factory newInstance(Item menu, Option option,
      MenuViewModel menuViewModel, SaveOptionUseCase saveOptionUseCase,
      LoadOptionUseCase loadOptionUseCase, DeleteOptionUseCase deleteOptionUseCase,
      RepositionItemUseCase<OptionItem> repositionItemUseCase,
      UpdateRepositionedItemsUseCase<OptionItem> updateRepositionedItemsUseCase) {
    return new EditorOptionViewModel.Factory(menu, option, menuViewModel, saveOptionUseCase, loadOptionUseCase, deleteOptionUseCase, repositionItemUseCase, updateRepositionedItemsUseCase);
  }

  @Override
  public EditorOptionViewModel.Factory get() {
    // Every call pulls all eight dependencies again and returns a new Factory. An exception from
    // any provider stops the call before the Factory is built.
    return newInstance(menuProvider.get(), optionProvider.get(), menuViewModelProvider.get(), saveOptionUseCaseProvider.get(), loadOptionUseCaseProvider.get(), deleteOptionUseCaseProvider.get(), repositionItemUseCaseProvider.get(), updateRepositionedItemsUseCaseProvider.get());
  }
}
