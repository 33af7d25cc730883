/*
 * Supplies EditorOptionCopyViewModel.Factory objects to the Dagger graph. Each get() reads an
 * Item, a List of Option, the MenuViewModel and a CopyOptionsToItemUseCase from the stored
 * providers. It then builds a new Factory through newInstance. The static create and newInstance
 * methods expose the same steps without an instance.
 */
package com.brilelor.feature.menu.editor.viewmodel.optionCopy;

import com.brilelor.base.core.view.model.Menu2.Item;
import com.brilelor.base.core.view.model.Menu2.Option;
import com.brilelor.feature.menu.editor.usecase.CopyOptionsToItemUseCase;
import com.brilelor.library.menu.viewmodel.MenuViewModel;

import java.util.List;

public final class EditorOptionCopyViewModelFactoryProvider implements dagger.internal.Factory<EditorOptionCopyViewModel.Factory> {
  private final javax.inject.Provider<Item> menuProvider;

  /**
   * Keyed on the parameterized type List<Option>, so a binding for exactly that list type must
   * exist. Its value reaches the Factory as existingOptions.
   */
  private final javax.inject.Provider<List<Option>> optionsProvider;

  private final javax.inject.Provider<MenuViewModel> menuViewModelProvider;

  private final javax.inject.Provider<CopyOptionsToItemUseCase> copyOptionsToItemUseCaseProvider;

  public EditorOptionCopyViewModelFactoryProvider(javax.inject.Provider<Item> menuProvider,
      javax.inject.Provider<List<Option>> optionsProvider,
      javax.inject.Provider<MenuViewModel> menuViewModelProvider,
      javax.inject.Provider<CopyOptionsToItemUseCase> copyOptionsToItemUseCaseProvider) {
    this.menuProvider = menuProvider;
    this.optionsProvider = optionsProvider;
    this.menuViewModelProvider = menuViewModelProvider;
    this.copyOptionsToItemUseCaseProvider = copyOptionsToItemUseCaseProvider;
  }

  public static EditorOptionCopyViewModelFactoryProvider create(
      javax.inject.Provider<Item> menuProvider,
      javax.inject.Provider<List<Option>> optionsProvider,
      javax.inject.Provider<MenuViewModel> menuViewModelProvider,
      javax.inject.Provider<CopyOptionsToItemUseCase> copyOptionsToItemUseCaseProvider) {
    return new EditorOptionCopyViewModelFactoryProvider(menuProvider, optionsProvider, menuViewModelProvider, copyOptionsToItemUseCaseProvider);
  }

  /**
   * Values are passed by position in constructor order: menu, existing options, view model, copy
   * use case.
   */
  public static EditorOptionCopyViewModel.Factory newInstance(Item menu,
      List<Option> existingOptions, MenuViewModel menuViewModel,
      CopyOptionsToItemUseCase copyOptionsToItemUseCase) {
    return new EditorOptionCopyViewModel.Factory(menu, existingOptions, menuViewModel, copyOptionsToItemUseCase);
  }

  @Override
  public EditorOptionCopyViewModel.Factory get() {
    // Each call asks all four providers again and returns a new Factory.
    return newInstance(menuProvider.get(), optionsProvider.get(), menuViewModelProvider.get(), copyOptionsToItemUseCaseProvider.get());
  }
}
