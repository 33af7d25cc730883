/*
 * Builds an EditorCategoryViewModel.Factory from eight dependencies held as providers. The
 * constructor and create only store the providers, so nothing is resolved until get runs. get asks
 * each provider for a value in field order and hands the results to newInstance, which calls the
 * EditorCategoryViewModel.Factory constructor. newInstance can also be called directly with
 * already-resolved values, which skips the providers entirely.
 */
package com.brilelor.feature.menu.editor.viewmodel.category;

import com.brilelor.base.core.view.model.Menu2;
import com.brilelor.feature.menu.editor.usecase.RepositionItemUseCase;
import com.brilelor.feature.menu.editor.usecase.UpdateRepositionedItemsUseCase;
import com.brilelor.library.menu.usecase.DeleteCategoryUseCase;
import com.brilelor.library.menu.usecase.LoadCategoryUseCase;
import com.brilelor.library.menu.usecase.SaveCategoryUseCase;
import com.brilelor.library.menu.viewmodel.MenuViewModel;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A factory that generates new {@link EditorCategoryViewModel.Factory} objects.
 */
public final class EditorCategoryViewModelFactory implements Factory<EditorCategoryViewModel.Factory> {
    /**
     * Supplies the Menu2 passed first to the built factory; it is read once per get call.
     */
    private final Provider<Menu2> coreModel;
    /**
     * Supplies the Menu2.Category passed second; the item factory passes the same type first,
     * without a Menu2 before it.
     */
    private final Provider<Menu2.Category> coreModelOptions;
    private final Provider<MenuViewModel> menuViewModel;
    private final Provider<SaveCategoryUseCase> saveCategoryUseCase;
    private final Provider<LoadCategoryUseCase> loadCategoryUseCase;
    private final Provider<DeleteCategoryUseCase> deleteCategoryUseCase;
    /**
     * Both use-case providers here take Menu2.Item as their type argument, whereas
     * EditorItemViewModelFactory takes the same use cases typed to Menu2.Option.
     */
    private final Provider<RepositionItemUseCase<Menu2.Item>> repositionItemUseCase;
    private final Provider<UpdateRepositionedItemsUseCase<Menu2.Item>> updateRepositionedItemsUseCase;

    /**
     * Stores the providers without calling them and without null checks, so a null provider
     * surfaces only as a NullPointerException once get runs.
     */
    public EditorCategoryViewModelFactory(
            Provider<Menu2> coreModel,
            Provider<Menu2.Category> coreModelOptions,
            Provider<MenuViewModel> menuViewModel,
            Provider<SaveCategoryUseCase> saveCategoryUseCase,
            Provider<LoadCategoryUseCase> loadCategoryUseCase,
            Provider<DeleteCategoryUseCase> deleteCategoryUseCase,
            Provider<RepositionItemUseCase<Menu2.Item>> repositionItemUseCase,
            Provider<UpdateRepositionedItemsUseCase<Menu2.Item>> updateRepositionedItemsUseCase
    ) {
        this.coreModel = coreModel;
        this.coreModelOptions = coreModelOptions;
        this.menuViewModel = menuViewModel;
        this.saveCategoryUseCase = saveCategoryUseCase;
        this.loadCategoryUseCase = loadCategoryUseCase;
        this.deleteCategoryUseCase = deleteCategoryUseCase;
        this.repositionItemUseCase = repositionItemUseCase;
        this.updateRepositionedItemsUseCase = updateRepositionedItemsUseCase;
    }

    /**
     * Static equivalent of the constructor; it passes the eight providers through unchanged and in
     * the same order.
     */
    public static EditorCategoryViewModelFactory create(
            Provider<Menu2> coreModel,
            Provider<Menu2.Category> coreModelOptions,
            Provider<MenuViewModel> menuViewModel,
            Provider<SaveCategoryUseCase> saveCategoryUseCase,
            Provider<LoadCategoryUseCase> loadCategoryUseCase,
            Provider<DeleteCategoryUseCase> deleteCategoryUseCase,
            Provider<RepositionItemUseCase<Menu2.Item>> repositionItemUseCase,
            Provider<UpdateRepositionedItemsUseCase<Menu2.Item>> updateRepositionedItemsUseCase
    ) {
        return new EditorCategoryViewModelFactory(
                coreModel,
                coreModelOptions,
                menuViewModel,
                saveCategoryUseCase,
                loadCategoryUseCase,
                deleteCategoryUseCase,
                repositionItemUseCase,
                updateRepositionedItemsUseCase
        );
    }

    /**
     * Arguments go by position, so their order must match the EditorCategoryViewModel.Factory
     * constructor; every call returns a fresh Factory instance.
     */
    public static EditorCategoryViewModel.Factory newInstance(
            Menu2 coreModel,
            Menu2.Category coreModelOptions,
            MenuViewModel menuViewModel,
            SaveCategoryUseCase saveCategoryUseCase,
            LoadCategoryUseCase loadCategoryUseCase,
            DeleteCategoryUseCase deleteCategoryUseCase,
            RepositionItemUseCase<Menu2.Item> repositionItemUseCase,
            UpdateRepositionedItemsUseCase<Menu2.Item> updateRepositionedItemsUseCase
    ) {
        return new EditorCategoryViewModel.Factory(
                coreModel,
                coreModelOptions,
                menuViewModel,
                saveCategoryUseCase,
                loadCategoryUseCase,
                deleteCategoryUseCase,
                repositionItemUseCase,
                updateRepositionedItemsUseCase
        );
    }

    @Override
    public EditorCategoryViewModel.Factory get() {
        // Java evaluates these arguments left to right, so the providers are queried in field
        // order; if one throws, later ones are never called and no Factory is built. Whether
        // repeated get calls share dependency instances depends on each provider, but the returned
        // Factory itself is always new.
        return newInstance(
                coreModel.get(),
                coreModelOptions.get(),
                menuViewModel.get(),
                saveCategoryUseCase.get(),
                loadCategoryUseCase.get(),
                deleteCategoryUseCase.get(),
                repositionItemUseCase.get(),
                updateRepositionedItemsUseCase.get()
        );
    }
}
