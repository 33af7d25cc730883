/*
 * Builds an EditorItemViewModel.Factory from ten dependencies, following the same
 * provider-then-newInstance path as the category factory. The constructor and create only keep the
 * providers; get resolves each one and newInstance passes the values by position to the
 * EditorItemViewModel.Factory constructor. Compared with the category set, it takes a Menu2.Item
 * where that one takes a Menu2, adds LoadAllOptionsUseCase and SelectCopyableOptionsUseCase
 * providers, and types its reposition use cases to Menu2.Option.
 */
package com.brilelor.feature.menu.editor.viewmodel.item;

import com.brilelor.base.core.view.model.Menu2;
import com.brilelor.feature.menu.editor.usecase.RepositionItemUseCase;
import com.brilelor.feature.menu.editor.usecase.SelectCopyableOptionsUseCase;
import com.brilelor.feature.menu.editor.usecase.UpdateRepositionedItemsUseCase;
import com.brilelor.library.menu.usecase.DeleteItemUseCase;
import com.brilelor.library.menu.usecase.LoadAllOptionsUseCase;
import com.brilelor.library.menu.usecase.LoadItemUseCase;
import com.brilelor.library.menu.usecase.SaveItemUseCase;
import com.brilelor.library.menu.viewmodel.MenuViewModel;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A factory that generates new {@link EditorItemViewModel.Factory} objects.
 */
public final class EditorItemViewModelFactory implements Factory<EditorItemViewModel.Factory> {
    /**
     * Supplies the Menu2.Category passed first to the built factory; the category factory passes
     * this type second, after a Menu2.
     */
    private final Provider<Menu2.Category> coreModelOptions;
    /**
     * Supplies the Menu2.Item passed second; it is resolved once per get call.
     */
    private final Provider<Menu2.Item> coreModelItem;
    private final Provider<MenuViewModel> menuViewModel;
    private final Provider<SaveItemUseCase> saveItemUseCase;
    private final Provider<LoadItemUseCase> loadItemUseCase;
    private final Provider<LoadAllOptionsUseCase> loadAllOptionsUseCase;
    /**
     * SelectCopyableOptionsUseCaseFactory builds this use case with a no-argument constructor, so
     * it is the one dependency here that needs nothing of its own.
     */
    private final Provider<SelectCopyableOptionsUseCase> selectCopyableOptionsUseCase;
    private final Provider<DeleteItemUseCase> deleteItemUseCase;
    /**
     * Typed to Menu2.Option rather than Menu2.Item; RepositionItemUseCaseFactory.newInstance needs
     * only a CoroutineDispatcher whatever the type argument.
     */
    private final Provider<RepositionItemUseCase<Menu2.Option>> repositionItemUseCase;
    /**
     * Also typed to Menu2.Option, matching the reposition use case above.
     */
    private final Provider<UpdateRepositionedItemsUseCase<Menu2.Option>> updateRepositionedItemsUseCase;

    /**
     * Keeps the ten providers unresolved and unchecked; a null one fails only when get
     * dereferences it.
     */
    public EditorItemViewModelFactory(
            Provider<Menu2.Category> coreModelOptions,
            Provider<Menu2.Item> coreModelItem,
            Provider<MenuViewModel> menuViewModel,
            Provider<SaveItemUseCase> saveItemUseCase,
            Provider<LoadItemUseCase> loadItemUseCase,
            Provider<LoadAllOptionsUseCase> loadAllOptionsUseCase,
            Provider<SelectCopyableOptionsUseCase> selectCopyableOptionsUseCase,
            Provider<DeleteItemUseCase> deleteItemUseCase,
            Provider<RepositionItemUseCase<Menu2.Option>> repositionItemUseCase,
            Provider<UpdateRepositionedItemsUseCase<Menu2.Option>> updateRepositionedItemsUseCase
    ) {
        this.coreModelOptions = coreModelOptions;
        this.coreModelItem = coreModelItem;
        this.menuViewModel = menuViewModel;
        this.saveItemUseCase = saveItemUseCase;
        this.loadItemUseCase = loadItemUseCase;
        this.loadAllOptionsUseCase = loadAllOptionsUseCase;
        this.selectCopyableOptionsUseCase = selectCopyableOptionsUseCase;
        this.deleteItemUseCase = deleteItemUseCase;
        this.repositionItemUseCase = repositionItemUseCase;
        this.updateRepositionedItemsUseCase = updateRepositionedItemsUseCase;
    }

    /**
     * Static counterpart to the constructor, with the identical parameter order.
     */
    public static EditorItemViewModelFactory create(
            Provider<Menu2.Category> coreModelOptions,
            Provider<Menu2.Item> coreModelItem,
            Provider<MenuViewModel> menuViewModel,
            Provider<SaveItemUseCase> saveItemUseCase,
            Provider<LoadItemUseCase> loadItemUseCase,
            Provider<LoadAllOptionsUseCase> loadAllOptionsUseCase,
            Provider<SelectCopyableOptionsUseCase> selectCopyableOptionsUseCase,
            Provider<DeleteItemUseCase> deleteItemUseCase,
            Provider<RepositionItemUseCase<Menu2.Option>> repositionItemUseCase,
            Provider<UpdateRepositionedItemsUseCase<Menu2.Option>> updateRepositionedItemsUseCase
    ) {
        return new EditorItemViewModelFactory(
                coreModelOptions,
                coreModelItem,
                menuViewModel,
                saveItemUseCase,
                loadItemUseCase,
                loadAllOptionsUseCase,
                selectCopyableOptionsUseCase,
                deleteItemUseCase,
                repositionItemUseCase,
                updateRepositionedItemsUseCase
        );
    }

    /**
     * Positional call, so the order here must stay aligned with the EditorItemViewModel.Factory
     * constructor; each call makes a new Factory.
     */
    public static EditorItemViewModel.Factory newInstance(
            Menu2.Category coreModelOptions,
            Menu2.Item coreModelItem,
            MenuViewModel menuViewModel,
            SaveItemUseCase saveItemUseCase,
            LoadItemUseCase loadItemUseCase,
            LoadAllOptionsUseCase loadAllOptionsUseCase,
            SelectCopyableOptionsUseCase selectCopyableOptionsUseCase,
            DeleteItemUseCase deleteItemUseCase,
            RepositionItemUseCase<Menu2.Option> repositionItemUseCase,
            UpdateRepositionedItemsUseCase<Menu2.Option> updateRepositionedItemsUseCase
    ) {
        return new EditorItemViewModel.Factory(
                coreModelOptions,
                coreModelItem,
                menuViewModel,
                saveItemUseCase,
                loadItemUseCase,
                loadAllOptionsUseCase,
                selectCopyableOptionsUseCase,
                deleteItemUseCase,
                repositionItemUseCase,
                updateRepositionedItemsUseCase
        );
    }

    @Override
    public EditorItemViewModel.Factory get() {
        // Arguments resolve left to right, so coreModelOptions is requested first and
        // updateRepositionedItemsUseCase last; an exception from any provider stops the rest and
        // nothing is returned. For example, if loadAllOptionsUseCase.get throws, the selection,
        // delete and both reposition providers are never asked.
        return newInstance(
                coreModelOptions.get(),
                coreModelItem.get(),
                menuViewModel.get(),
                saveItemUseCase.get(),
                loadItemUseCase.get(),
                loadAllOptionsUseCase.get(),
                selectCopyableOptionsUseCase.get(),
                deleteItemUseCase.get(),
                repositionItemUseCase.get(),
                updateRepositionedItemsUseCase.get()
        );
    }
}
