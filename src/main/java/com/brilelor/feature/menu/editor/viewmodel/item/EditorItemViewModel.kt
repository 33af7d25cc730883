/*
 * Runs the editor for one menu item. UI actions either change a field of EditorItemState directly
 * or start a use case, and the results registered in init come back through onResult, which turns
 * each one into a new state. Loading an item starts two more steps: the repositioned order is
 * recomputed, and all options are reloaded. The reload then starts the copyable-option selection,
 * so that list is refreshed after every load and save. Edits stay in separate state fields until
 * SaveItem builds a Menu.Item from them, and both save and delete dispatch Dismiss to the shared
 * MenuViewModel.
 */
package com.brilelor.feature.menu.editor.viewmodel.item

import app.base.viewmodel.BaseViewModel
import app.format.generateId
import com.brilelor.base.core.view.model.Menu2 as Menu
import com.brilelor.feature.menu.editor.usecase.RepositionItemUseCase
import com.brilelor.feature.menu.editor.usecase.SelectCopyableOptionsUseCase
import com.brilelor.feature.menu.editor.usecase.UpdateRepositionedItemsUseCase
import com.brilelor.library.menu.usecase.DeleteItemUseCase
import com.brilelor.library.menu.usecase.LoadAllOptionsUseCase
import com.brilelor.library.menu.usecase.LoadItemUseCase
import com.brilelor.library.menu.usecase.SaveItemUseCase
import com.brilelor.library.menu.viewmodel.MenuEvent
import com.brilelor.library.menu.viewmodel.MenuViewModel
import java.math.BigDecimal
import javax.inject.Inject

private typealias MenuOption = Menu.Option

/**
 * The first state comes from the category and the optional item; a null item means a new item,
 * which gets a fresh id when it is saved.
 */
class EditorItemViewModel(
    category: Menu.Category,
    item: Menu.Item?,
    private val menuViewModel: MenuViewModel,
    private val saveItemUseCase: SaveItemUseCase,
    private val loadItemUseCase: LoadItemUseCase,
    private val loadAllOptionsUseCase: LoadAllOptionsUseCase,
    private val selectCopyableOptionsUseCase: SelectCopyableOptionsUseCase,
    private val deleteItemUseCase: DeleteItemUseCase,
    private val repositionItemUseCase: RepositionItemUseCase<MenuOption>,
    private val updateRepositionedItemsUseCase: UpdateRepositionedItemsUseCase<MenuOption>,
) : BaseViewModel<EditorItemAction, EditorItemState>(EditorItemState(category, item)) {

    /**
     * The view model is built as soon as the factory is constructed, and ExistingViewModelFactory
     * hands back that same instance.
     */
    class Factory @Inject constructor(
        category: Menu.Category,
        item: Menu.Item?,
        menuViewModel: MenuViewModel,
        saveItemUseCase: SaveItemUseCase,
        loadItemUseCase: LoadItemUseCase,
        loadAllOptionsUseCase: LoadAllOptionsUseCase,
        selectCopyableOptionsUseCase: SelectCopyableOptionsUseCase,
        deleteItemUseCase: DeleteItemUseCase,
        repositionItemUseCase: RepositionItemUseCase<MenuOption>,
        updateRepositionedItemsUseCase: UpdateRepositionedItemsUseCase<MenuOption>,
    ) : BaseViewModel.ExistingViewModelFactory(
        EditorItemViewModel(
            category,
            item,
            menuViewModel,
            saveItemUseCase,
            loadItemUseCase,
            loadAllOptionsUseCase,
            selectCopyableOptionsUseCase,
            deleteItemUseCase,
            repositionItemUseCase,
            updateRepositionedItemsUseCase,
        )
    )

    /**
     * Registers the result of each of the seven use cases; each result type matched in onResult
     * comes from one of these.
     */
    init {
        observeResult(saveItemUseCase.result)
        observeResult(loadItemUseCase.result)
        observeResult(loadAllOptionsUseCase.result)
        observeResult(selectCopyableOptionsUseCase.result)
        observeResult(deleteItemUseCase.result)
        observeResult(repositionItemUseCase.result)
        observeResult(updateRepositionedItemsUseCase.result)
    }

    override fun onAction(action: EditorItemAction, state: EditorItemState) {
        when (action) {
            EditorItemAction.SaveItem -> {
                // The item is built only from the edited fields in state, so edits that were never
                // dispatched as actions are not saved.
                val newItem = constructItem(state)
                executeAction(saveItemUseCase, SaveItemUseCase.Argument(newItem))
            }

            EditorItemAction.DeleteItem -> {
                // An item that was never loaded or saved has no id to delete, so the action is
                // ignored.
                val oldItem = state.item ?: return
                executeAction(deleteItemUseCase, DeleteItemUseCase.Argument(oldItem.id))
            }

            // Drops unsaved edits and any option reordering, restoring every field from the item
            // last loaded or saved.
            EditorItemAction.ResetItem -> setState(resetItemState(state, state.item))

            is EditorItemAction.LoadItem -> executeAction(
                loadItemUseCase,
                LoadItemUseCase.Argument(action.id)
            )

            // Copyable options are recomputed from scratch: all options are loaded here and
            // filtered in onLoadAllOptionsResult.
            EditorItemAction.SelectCopyOptions -> {
                executeTask(loadAllOptionsUseCase)
            }

            is EditorItemAction.ItemNameUpdated -> setState(state.copy(name = action.name))
            is EditorItemAction.ItemDescriptionUpdated -> setState(state.copy(description = action.description))
            is EditorItemAction.ItemPriceUpdated -> setState(state.copy(price = action.price))
            is EditorItemAction.ItemStockUpdated -> setState(state.copy(stock = action.stock))
            is EditorItemAction.ItemLabelsUpdated -> setState(state.copy(labels = action.labels))

            is EditorItemAction.ItemOptionMoved -> {
                // Passes both the stored order and the order moved so far, so consecutive moves
                // build on each other; a new item starts from an empty list.
                val originalItems = state.item?.options ?: emptyList()
                executeAction(
                    repositionItemUseCase,
                    RepositionItemUseCase.Argument(
                        action.newPosition,
                        action.option,
                        originalItems,
                        state.repositionedItems,
                    )
                )
            }
        }
    }

    /**
     * Results are told apart by their runtime type, and any unknown result leaves the state
     * unchanged.
     */
    override fun onResult(result: Any, state: EditorItemState): EditorItemState = when (result) {
        is SaveItemUseCase.Result -> {
            // Dismiss is sent to the menu before the saved item is applied to this state.
            menuViewModel.dispatch(MenuEvent.Dismiss)
            onSaveItemResult(result, state)
        }
        is LoadItemUseCase.Result -> {
            onLoadItemResult(result, state)
        }
        is LoadAllOptionsUseCase.Result -> {
            onLoadAllOptionsResult(result, state)
        }
        // The copyable options, from SelectCopyableOptionsUseCase.
        is List<*> -> state.copy(existingOptions = result.filterIsInstance<MenuOption>())
        is DeleteItemUseCase.Result -> {
            menuViewModel.dispatch(MenuEvent.Dismiss)
            onDeleteItemResult(result, state)
        }
        is RepositionItemUseCase.Result<*> -> {
            // The cast is unchecked because generics are erased at runtime; the use case observed
            // here is declared with MenuOption.
            onRepositionItemResult(
                result as RepositionItemUseCase.Result<MenuOption>,
                state
            )
        }
        is UpdateRepositionedItemsUseCase.Result<*> -> {
            onUpdateRepositionedItemsResult(
                result as UpdateRepositionedItemsUseCase.Result<MenuOption>,
                state
            )
        }
        else -> state
    }

    /**
     * Missing fields get defaults: an empty name and description and a zero price. The id and
     * orderPosition are kept when an existing item is edited.
     */
    private fun constructItem(state: EditorItemState) = Menu.Item(
        id = state.item?.id ?: generateId(),
        categoryId = state.category.id,
        name = state.name.orEmpty(),
        description = state.description.orEmpty(),
        price = state.price ?: BigDecimal.ZERO,
        stock = state.stock,
        orderPosition = state.item?.orderPosition,
        labels = state.labels,
        options = when {
            // After any move, positions are rewritten from list index, so three reordered options
            // get 0, 1 and 2 whatever their old positions were; with no moves, the stored options
            // are saved unchanged.
            state.repositionedItems.isEmpty() -> state.item?.options.orEmpty()
            else -> state.repositionedItems.mapIndexed { index, option ->
                option.copy(orderPosition = index)
            }
        },
    )

    private fun onLoadItemResult(result: LoadItemUseCase.Result, state: EditorItemState) =
        when (result) {
            is LoadItemUseCase.Result.Content -> {
                // Returns the new item at once, while the repositioned order and the option lists
                // arrive later as separate results.
                executeAction(
                    updateRepositionedItemsUseCase,
                    UpdateRepositionedItemsUseCase.Argument(
                        result.item.options,
                        state.repositionedItems,
                    )
                )

                // The copyable options depend on the item's own options, so they are picked again.
                executeTask(loadAllOptionsUseCase)

                state.copy(item = result.item)
            }
            // If no item is found, the current state and edits are kept.
            LoadItemUseCase.Result.Empty -> state
        }

    /**
     * Only the options whose content the item lacks are offered for copying; they arrive as the
     * result of SelectCopyableOptionsUseCase.
     */
    private fun onLoadAllOptionsResult(
        result: LoadAllOptionsUseCase.Result,
        state: EditorItemState
    ): EditorItemState {
        // State is returned unchanged here, and the filtered options arrive later through the List
        // branch of onResult.
        executeAction(
            selectCopyableOptionsUseCase,
            SelectCopyableOptionsUseCase.Argument(state.item?.options.orEmpty(), result.options)
        )
        return state
    }

    /**
     * The use case returns the complete new order, which replaces the previous list instead of
     * being merged into it.
     */
    private fun onRepositionItemResult(
        result: RepositionItemUseCase.Result<MenuOption>,
        state: EditorItemState
    ) = state.copy(
        repositionedItems = result.newRepositionedItems,
    )

    /**
     * Replaces the reordering so that it matches the freshly loaded item's options.
     */
    private fun onUpdateRepositionedItemsResult(
        result: UpdateRepositionedItemsUseCase.Result<MenuOption>,
        state: EditorItemState
    ) = state.copy(
        repositionedItems = result.newRepositionedItems,
    )

    /**
     * Reloading the options refreshes the copyable list for the saved item, and the reset makes
     * the saved item the new baseline for edits.
     */
    private fun onSaveItemResult(result: SaveItemUseCase.Result, state: EditorItemState): EditorItemState {
        executeTask(loadAllOptionsUseCase)
        return resetItemState(state, result.item)
    }

    private fun onDeleteItemResult(result: DeleteItemUseCase.Result, state: EditorItemState) =
        when (result) {
            // A failed delete sets isDeleted back to false, so the editor stays on the item.
            DeleteItemUseCase.Result.Success -> state.copy(isDeleted = true)
            DeleteItemUseCase.Result.Failure -> state.copy(isDeleted = false)
        }

    /**
     * With a null item every field clears, giving a blank form. repositionedItems is always
     * emptied, so the next save uses the item's stored option order.
     */
    private fun resetItemState(state: EditorItemState, item: Menu.Item?) = state.copy(
        item = item,
        name = item?.name,
        description = item?.description,
        price = item?.price,
        stock = item?.stock ?: -1,
        labels = item?.labels.orEmpty(),
        repositionedItems = emptyList(),
    )
}
