/*
 * Drives the menu editor. onAction turns each action into either a use case call or a direct state
 * change. Every use case result comes back through onResult, which picks a handler by the result's
 * type and returns the next state. The pending category order is built up by moves, reconciled
 * after a load, written into the categories on save, and cleared by save or reset. A shared menu
 * view model supplies the starting menu and receives the save and dismiss events.
 */
package com.brilelor.feature.menu.editor.viewmodel.menu

import app.base.viewmodel.BaseViewModel
import com.brilelor.base.core.view.model.Menu2 as Menu
import com.brilelor.feature.menu.editor.usecase.RepositionItemUseCase
import com.brilelor.feature.menu.editor.usecase.UpdateRepositionedItemsUseCase
import com.brilelor.library.menu.usecase.LoadMenuUseCase
import com.brilelor.library.menu.usecase.SaveMenuUseCase
import com.brilelor.library.menu.viewmodel.MenuEvent
import com.brilelor.library.menu.viewmodel.MenuViewModel
import javax.inject.Inject

class EditorMenuViewModel(
    private val menuViewModel: MenuViewModel,
    private val saveMenuUseCase: SaveMenuUseCase,
    private val loadMenuUseCase: LoadMenuUseCase,
    private val repositionItemUseCase: RepositionItemUseCase<Menu.Category>,
    private val updateRepositionedItemsUseCase: UpdateRepositionedItemsUseCase<Menu.Category>,
) : BaseViewModel<EditorMenuAction, EditorMenuState>(
    EditorMenuState(menuViewModel.currentState.menu)
) {

    /**
     * The four observed result streams match the four typed branches in onResult.
     */
    init {
        observeResult(saveMenuUseCase.result)
        observeResult(loadMenuUseCase.result)
        observeResult(repositionItemUseCase.result)
        observeResult(updateRepositionedItemsUseCase.result)
    }

    /**
     * The id and lastModified are kept, and with no pending order the categories pass through
     * unchanged. For example, a pending order [B, A] gives B orderPosition 0 and A orderPosition
     * 1.
     */
    private fun constructMenu(state: EditorMenuState): Menu {
        return Menu(
            id = state.menu.id,
            lastModified = state.menu.lastModified,
            categories =
                if (state.repositionedItems.isEmpty()) state.menu.categories
                // each repositioned item takes its index in the new order as position
                else state.repositionedItems.mapIndexed { index, item ->
                    item.copy(orderPosition = index)
                }
        )
    }

    private fun onLoadMenuResult(result: LoadMenuUseCase.Result, state: EditorMenuState): EditorMenuState {
        return when (result) {
            is LoadMenuUseCase.Result.Empty -> {
                // With nothing loaded, the current menu goes to the shared menu view model to be
                // saved, and the state is left as it is.
                menuViewModel.dispatch(MenuEvent.SaveMenu(currentState.menu))
                state
            }

            is LoadMenuUseCase.Result.Content -> {
                // Reconciliation runs as a separate use case whose result arrives later through
                // onResult. So the menu is replaced now, and repositionedItems changes only when
                // that result arrives.
                executeAction(
                    updateRepositionedItemsUseCase,
                    UpdateRepositionedItemsUseCase.Argument(
                        originalItems = result.menu.categories,
                        reorderedItems = state.repositionedItems
                    )
                )
                state.copy(menu = result.menu)
            }
        }
    }

    private fun onRepositionItemResult(
        result: RepositionItemUseCase.Result<Menu.Category>,
        state: EditorMenuState
    ): EditorMenuState {
        // The returned list replaces the pending order entirely.
        return state.copy(repositionedItems = result.newRepositionedItems)
    }

    private fun onSaveMenuResult(result: SaveMenuUseCase.Result, state: EditorMenuState): EditorMenuState {
        // The saved menu from the result becomes the current menu, and the pending order is
        // cleared, so repositioned becomes false.
        return resetMenuState(state, result.menu)
    }

    private fun onUpdateRepositionedItemsResult(
        result: UpdateRepositionedItemsUseCase.Result<Menu.Category>,
        state: EditorMenuState
    ): EditorMenuState {
        return state.copy(repositionedItems = result.newRepositionedItems)
    }

    private fun resetMenuState(state: EditorMenuState, menu: Menu): EditorMenuState {
        return state.copy(menu = menu, repositionedItems = emptyList())
    }

    override fun onAction(action: EditorMenuAction, state: EditorMenuState) {
        when (action) {
            is EditorMenuAction.LoadMenu -> {
                executeTask(loadMenuUseCase)
            }

            is EditorMenuAction.ItemMoved -> {
                // Both the menu's own categories and the existing pending order are passed, so
                // each move is computed on top of earlier unsaved moves.
                executeAction(
                    repositionItemUseCase,
                    RepositionItemUseCase.Argument(
                        newPosition = action.newPosition,
                        item = action.item,
                        originalItems = state.menu.categories,
                        repositionedItems = state.repositionedItems
                    )
                )
            }

            is EditorMenuAction.ResetAction -> {
                // Reset keeps the current menu and only drops the pending order.
                setState(resetMenuState(state, state.menu))
            }

            is EditorMenuAction.SaveAction -> {
                // The menu to save is built from the state at the moment the action is handled.
                executeAction(saveMenuUseCase, SaveMenuUseCase.Argument(constructMenu(state)))
            }
        }
    }

    override fun onResult(result: Any, state: EditorMenuState): EditorMenuState {
        return when (result) {
            is LoadMenuUseCase.Result -> {
                onLoadMenuResult(result, state)
            }

            is RepositionItemUseCase.Result<*> -> {
                // Generic type arguments are erased at runtime, so this check matches any
                // RepositionItemUseCase.Result. The cast to Menu.Category is unchecked, and it
                // relies on the injected use case being typed for Menu.Category.
                onRepositionItemResult(result as RepositionItemUseCase.Result<Menu.Category>, state)
            }

            is SaveMenuUseCase.Result -> {
                // Dismiss is sent to the shared menu view model before the state is reset to the
                // saved menu.
                menuViewModel.dispatch(MenuEvent.Dismiss)
                onSaveMenuResult(result, state)
            }

            is UpdateRepositionedItemsUseCase.Result<*> -> {
                onUpdateRepositionedItemsResult(result as UpdateRepositionedItemsUseCase.Result<Menu.Category>, state)
            }

            else -> {
                state
            }
        }
    }

    /**
     * Builds a single EditorMenuViewModel from the injected dependencies and passes that instance
     * to ExistingViewModelFactory.
     */
    class Factory @Inject constructor(
        menuViewModel: MenuViewModel,
        saveMenuUseCase: SaveMenuUseCase,
        loadMenuUseCase: LoadMenuUseCase,
        repositionItemUseCase: RepositionItemUseCase<Menu.Category>,
        updateRepositionedItemsUseCase: UpdateRepositionedItemsUseCase<Menu.Category>,
    ) : BaseViewModel.ExistingViewModelFactory(
        EditorMenuViewModel(
            menuViewModel,
            saveMenuUseCase,
            loadMenuUseCase,
            repositionItemUseCase,
            updateRepositionedItemsUseCase
        )
    )

}
