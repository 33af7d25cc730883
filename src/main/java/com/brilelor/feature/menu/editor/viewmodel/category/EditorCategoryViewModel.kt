package com.brilelor.feature.menu.editor.viewmodel.category

import app.base.viewmodel.BaseViewModel
import app.format.generateId
import com.brilelor.base.core.view.model.Menu2 as Menu
import com.brilelor.feature.menu.editor.usecase.RepositionItemUseCase
import com.brilelor.feature.menu.editor.usecase.UpdateRepositionedItemsUseCase
import com.brilelor.library.menu.usecase.DeleteCategoryUseCase
import com.brilelor.library.menu.usecase.LoadCategoryUseCase
import com.brilelor.library.menu.usecase.SaveCategoryUseCase
import com.brilelor.library.menu.viewmodel.MenuEvent
import com.brilelor.library.menu.viewmodel.MenuViewModel
import javax.inject.Inject

/**
 * Editor of one category of the menu: its name and the order of its items; a null category
 * creates a new one. Saves and deletes tell menuViewModel with Dismiss.
 */
class EditorCategoryViewModel(
    menu: Menu,
    category: Menu.Category?,
    private val menuViewModel: MenuViewModel,
    private val saveCategoryUseCase: SaveCategoryUseCase,
    private val loadCategoryUseCase: LoadCategoryUseCase,
    private val deleteCategoryUseCase: DeleteCategoryUseCase,
    private val repositionItemUseCase: RepositionItemUseCase<Menu.Item>,
    private val updateRepositionedItemsUseCase: UpdateRepositionedItemsUseCase<Menu.Item>,
) : BaseViewModel<CategoryAction, EditorCategoryState>(EditorCategoryState(menu, category)) {

    /**
     * onResult only sees results of the use cases observed here; one left out would never update
     * the state.
     */
    init {
        observeResult(saveCategoryUseCase.result)
        observeResult(loadCategoryUseCase.result)
        observeResult(deleteCategoryUseCase.result)
        observeResult(repositionItemUseCase.result)
        observeResult(updateRepositionedItemsUseCase.result)
    }

    override fun onAction(action: CategoryAction, state: EditorCategoryState) {
        when (action) {
            // Builds the category from the state as it is now, typed name and pending order
            // included.
            CategoryAction.SaveCategory -> executeAction(saveCategoryUseCase, SaveCategoryUseCase.Argument(constructCategory(state)))

            CategoryAction.DeleteCategory -> {
                // A category that was never saved has nothing to delete.
                val category = state.category ?: return
                executeAction(deleteCategoryUseCase, DeleteCategoryUseCase.Argument(category.id))
            }

            // Drops the typed name and pending moves, back to the category as last loaded or
            // saved.
            CategoryAction.ResetCategory -> setState(resetCategoryState(state, state.category))

            is CategoryAction.LoadCategory -> executeAction(loadCategoryUseCase, LoadCategoryUseCase.Argument(action.id))

            is CategoryAction.NameUpdated -> setState(state.copy(name = action.name))

            is CategoryAction.ItemMoved -> executeAction(
                repositionItemUseCase,
                RepositionItemUseCase.Argument(
                    action.newPosition,
                    action.item,
                    state.category?.items.orEmpty(),
                    state.repositionedItems,
                )
            )
        }
    }

    /**
     * Each result maps the current state to the next one.
     */
    override fun onResult(result: Any, state: EditorCategoryState): EditorCategoryState = when (result) {
        is SaveCategoryUseCase.Result -> {
            // Dismiss is sent for every save result; the returned category then becomes the
            // baseline.
            menuViewModel.dispatch(MenuEvent.Dismiss)
            // The saved category becomes the new baseline, without pending moves.
            resetCategoryState(state, result.category)
        }
        is LoadCategoryUseCase.Result -> onLoadCategoryResult(result, state)
        is DeleteCategoryUseCase.Result -> {
            menuViewModel.dispatch(MenuEvent.Dismiss)
            // Only Success marks the category deleted and closes the screen; any other result
            // leaves isDeleted false, though Dismiss is still sent.
            state.copy(isDeleted = result == DeleteCategoryUseCase.Result.Success)
        }
        // The generic types are erased; this view model only runs the Menu.Item use cases.
        is RepositionItemUseCase.Result<*> ->
            state.copy(repositionedItems = (result as RepositionItemUseCase.Result<Menu.Item>).newRepositionedItems)
        is UpdateRepositionedItemsUseCase.Result<*> ->
            state.copy(repositionedItems = (result as UpdateRepositionedItemsUseCase.Result<Menu.Item>).newRepositionedItems)
        else -> state
    }

    /**
     * A new category gets a fresh id; moved items take their index in the new order as position.
     */
    private fun constructCategory(state: EditorCategoryState) = Menu.Category(
        id = state.category?.id ?: generateId(),
        menuId = state.menu.id,
        name = state.name.orEmpty(),
        orderPosition = state.category?.orderPosition,
        items = when {
            // With no moves the items keep their stored positions; with moves each takes its new
            // index, e.g. A,B,C dragged to C,A,B gives C 0, A 1, B 2.
            state.repositionedItems.isEmpty() -> state.category?.items.orEmpty()
            else -> state.repositionedItems.mapIndexed { index, item -> item.copy(orderPosition = index) }
        },
    )

    /**
     * The reloaded category replaces the base one; the typed name stays and pending moves are
     * merged against its items.
     */
    private fun onLoadCategoryResult(result: LoadCategoryUseCase.Result, state: EditorCategoryState) = when (result) {
        is LoadCategoryUseCase.Result.Content -> {
            // The merge result comes back through onResult and replaces repositionedItems.
            executeAction(
                updateRepositionedItemsUseCase,
                UpdateRepositionedItemsUseCase.Argument(result.category.items, state.repositionedItems)
            )
            state.copy(category = result.category)
        }
        // An empty load keeps the category already in the state.
        LoadCategoryUseCase.Result.EmptyCategoryResult -> state
    }

    /**
     * A null category clears the name too, as for a new one.
     */
    private fun resetCategoryState(state: EditorCategoryState, category: Menu.Category?) = state.copy(
        category = category,
        name = category?.name,
        repositionedItems = emptyList(),
    )

    /**
     * Builds the view model once with the injected arguments and use cases and hands that
     * instance to the base factory.
     */
    class Factory @Inject constructor(
        menu: Menu,
        category: Menu.Category?,
        menuViewModel: MenuViewModel,
        saveCategoryUseCase: SaveCategoryUseCase,
        loadCategoryUseCase: LoadCategoryUseCase,
        deleteCategoryUseCase: DeleteCategoryUseCase,
        repositionItemUseCase: RepositionItemUseCase<Menu.Item>,
        updateRepositionedItemsUseCase: UpdateRepositionedItemsUseCase<Menu.Item>,
    ) : BaseViewModel.ExistingViewModelFactory(
        EditorCategoryViewModel(
            menu,
            category,
            menuViewModel,
            saveCategoryUseCase,
            loadCategoryUseCase,
            deleteCategoryUseCase,
            repositionItemUseCase,
            updateRepositionedItemsUseCase,
        )
    )
}
