package com.brilelor.feature.menu.editor.viewmodel.option

import app.base.viewmodel.BaseViewModel
import app.format.generateId
import com.brilelor.base.core.view.model.Menu2 as Menu
import com.brilelor.feature.menu.editor.usecase.RepositionItemUseCase
import com.brilelor.feature.menu.editor.usecase.UpdateRepositionedItemsUseCase
import com.brilelor.library.menu.usecase.DeleteOptionUseCase
import com.brilelor.library.menu.usecase.LoadOptionUseCase
import com.brilelor.library.menu.usecase.SaveOptionUseCase
import com.brilelor.library.menu.viewmodel.MenuEvent
import com.brilelor.library.menu.viewmodel.MenuViewModel
import javax.inject.Inject

/**
 * Shortens the nested type in the use case and factory signatures.
 */
private typealias OptionItem = Menu.Option.OptionItem

/**
 * Editor of one option of an item: its name, how many of its option items may be chosen and their
 * order; a null option creates a new one. Saves and deletes tell menuViewModel with Dismiss.
 */
class EditorOptionViewModel(
    item: Menu.Item,
    option: Menu.Option?,
    private val menuViewModel: MenuViewModel,
    private val saveOptionUseCase: SaveOptionUseCase,
    private val loadOptionUseCase: LoadOptionUseCase,
    private val deleteOptionUseCase: DeleteOptionUseCase,
    private val repositionItemUseCase: RepositionItemUseCase<OptionItem>,
    private val updateRepositionedItemsUseCase: UpdateRepositionedItemsUseCase<OptionItem>,
) : BaseViewModel<EditorOptionAction, EditorOptionState>(EditorOptionState(item, option)) {

    /**
     * onResult only sees results of the use cases observed here; one left out would never update
     * the state.
     */
    init {
        observeResult(saveOptionUseCase.result)
        observeResult(loadOptionUseCase.result)
        observeResult(deleteOptionUseCase.result)
        observeResult(repositionItemUseCase.result)
        observeResult(updateRepositionedItemsUseCase.result)
    }

    override fun onAction(action: EditorOptionAction, state: EditorOptionState) {
        when (action) {
            // Builds the option from the state as it is now, typed values and pending order
            // included.
            EditorOptionAction.Save -> executeAction(saveOptionUseCase, SaveOptionUseCase.Argument(constructOption(state)))

            EditorOptionAction.Delete -> {
                // An option that was never saved has nothing to delete.
                val option = state.option ?: return
                executeAction(deleteOptionUseCase, DeleteOptionUseCase.Argument(option.id))
            }

            // Drops the edits and pending moves, back to the option as last loaded or saved.
            EditorOptionAction.Cancel -> setState(resetOptionState(state, state.option))

            is EditorOptionAction.LoadOption -> executeAction(loadOptionUseCase, LoadOptionUseCase.Argument(action.id))

            is EditorOptionAction.NameUpdated -> setState(state.copy(name = action.name))
            is EditorOptionAction.MinChoicesUpdated -> setState(state.copy(minChoices = action.minChoices))
            is EditorOptionAction.MaxChoicesUpdated -> setState(state.copy(maxChoices = action.maxChoices))

            is EditorOptionAction.ItemMoved -> executeAction(
                repositionItemUseCase,
                RepositionItemUseCase.Argument(
                    action.newPosition,
                    action.item,
                    state.option?.items.orEmpty(),
                    state.repositionedItems,
                )
            )
        }
    }

    /**
     * Each result maps the current state to the next one.
     */
    override fun onResult(result: Any, state: EditorOptionState): EditorOptionState = when (result) {
        is SaveOptionUseCase.Result -> {
            // Dismiss is sent for every save result; the returned option then becomes the
            // baseline.
            menuViewModel.dispatch(MenuEvent.Dismiss)
            // The saved option becomes the new baseline, without pending moves.
            resetOptionState(state, result.option)
        }
        is LoadOptionUseCase.Result -> onLoadOptionResult(result, state)
        is DeleteOptionUseCase.Result -> {
            menuViewModel.dispatch(MenuEvent.Dismiss)
            // Only Success marks the option deleted and closes the screen; any other result leaves
            // isDeleted false, though Dismiss is still sent.
            state.copy(isDeleted = result == DeleteOptionUseCase.Result.Success)
        }
        // The generic types are erased; this view model only runs the option-item use cases.
        is RepositionItemUseCase.Result<*> ->
            state.copy(repositionedItems = (result as RepositionItemUseCase.Result<OptionItem>).newRepositionedItems)
        is UpdateRepositionedItemsUseCase.Result<*> ->
            state.copy(repositionedItems = (result as UpdateRepositionedItemsUseCase.Result<OptionItem>).newRepositionedItems)
        else -> state
    }

    /**
     * A new option gets a fresh id, unset limits become 0 (none required) and 1 (one at most);
     * moved option items take their index in the new order as position.
     */
    private fun constructOption(state: EditorOptionState) = Menu.Option(
        id = state.option?.id ?: generateId(),
        itemId = state.item.id,
        name = state.name.orEmpty(),
        minChoices = state.minChoices ?: 0,
        maxChoices = state.maxChoices ?: 1,
        orderPosition = state.option?.orderPosition,
        items = when {
            // With no moves the option items keep their stored positions; with moves each takes
            // its new index, e.g. X,Y dragged to Y,X gives Y 0, X 1.
            state.repositionedItems.isEmpty() -> state.option?.items.orEmpty()
            else -> state.repositionedItems.mapIndexed { index, item -> item.copy(orderPosition = index) }
        },
    )

    /**
     * The reloaded option replaces the base one; typed values stay and pending moves are merged
     * against its option items.
     */
    private fun onLoadOptionResult(result: LoadOptionUseCase.Result, state: EditorOptionState) = when (result) {
        is LoadOptionUseCase.Result.Content -> {
            // The merge result comes back through onResult and replaces repositionedItems.
            executeAction(
                updateRepositionedItemsUseCase,
                UpdateRepositionedItemsUseCase.Argument(result.option.items, state.repositionedItems)
            )
            state.copy(option = result.option)
        }
        // An empty load keeps the option already in the state.
        LoadOptionUseCase.Result.LoadOptionResultNone -> state
    }

    /**
     * A null option clears the name and both limits, which constructOption turns back into 0 and
     * 1.
     */
    private fun resetOptionState(state: EditorOptionState, option: Menu.Option?) = state.copy(
        option = option,
        name = option?.name,
        minChoices = option?.minChoices,
        maxChoices = option?.maxChoices,
        repositionedItems = emptyList(),
    )

    /**
     * Builds the view model once with the injected arguments and use cases and hands that
     * instance to the base factory.
     */
    class Factory @Inject constructor(
        item: Menu.Item,
        option: Menu.Option?,
        menuViewModel: MenuViewModel,
        saveOptionUseCase: SaveOptionUseCase,
        loadOptionUseCase: LoadOptionUseCase,
        deleteOptionUseCase: DeleteOptionUseCase,
        repositionItemUseCase: RepositionItemUseCase<OptionItem>,
        updateRepositionedItemsUseCase: UpdateRepositionedItemsUseCase<OptionItem>,
    ) : BaseViewModel.ExistingViewModelFactory(
        EditorOptionViewModel(
            item,
            option,
            menuViewModel,
            saveOptionUseCase,
            loadOptionUseCase,
            deleteOptionUseCase,
            repositionItemUseCase,
            updateRepositionedItemsUseCase,
        )
    )
}
