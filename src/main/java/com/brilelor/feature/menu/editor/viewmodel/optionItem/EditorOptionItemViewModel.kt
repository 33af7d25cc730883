/*
 * Drives the editor for one item inside a menu option, holding the edited name, price and labels
 * as unsaved form state. Field actions only copy the state, while save and delete run use cases
 * whose results come back through onResult. Either result first tells the shared MenuViewModel to
 * dismiss, then rewrites the form from the result. Reset discards edits by reloading the fields
 * from the stored option item.
 */
package com.brilelor.feature.menu.editor.viewmodel.optionItem

import app.base.viewmodel.BaseViewModel
import app.format.generateId
import com.brilelor.base.core.view.model.Menu2 as Menu
import com.brilelor.library.menu.usecase.DeleteOptionItemUseCase
import com.brilelor.library.menu.usecase.SaveOptionItemUseCase
import com.brilelor.library.menu.viewmodel.MenuEvent
import com.brilelor.library.menu.viewmodel.MenuViewModel
import java.math.BigDecimal
import javax.inject.Inject

/**
 * A null optionItem means a new item is being created; delete then does nothing.
 */
class EditorOptionItemViewModel(
    option: Menu.Option,
    optionItem: Menu.Option.OptionItem?,
    private val menuViewModel: MenuViewModel,
    private val saveOptionItemUseCase: SaveOptionItemUseCase,
    private val deleteOptionItemUseCase: DeleteOptionItemUseCase
) : BaseViewModel<EditorOptionItemAction, EditorOptionItemState>(
    initialState = EditorOptionItemState(
        option = option,
        optionItem = optionItem
    )
) {

    /**
     * Subscribes to both use cases' result streams; onResult handles only these two result types.
     */
    init {
        observeResult(saveOptionItemUseCase.result)
        observeResult(deleteOptionItemUseCase.result)
    }

    /**
     * Builds the item to save from the form: a new item gets a fresh id and a null orderPosition,
     * a null name becomes "" and a null price becomes zero.
     */
    private fun constructOptionItem(
        state: EditorOptionItemState
    ): Menu.Option.OptionItem = Menu.Option.OptionItem(
        id = state.optionItem?.id ?: generateId(),
        optionId = state.option.id,
        name = state.name.orEmpty(),
        price = state.price ?: BigDecimal.ZERO,
        orderPosition = state.optionItem?.orderPosition,
        labels = state.labels
    )

    /**
     * Only the success case marks the state deleted; an error keeps or resets isDeleted to false.
     */
    private fun onDeleteOptionItemResult(
        result: DeleteOptionItemUseCase.Result,
        state: EditorOptionItemState
    ): EditorOptionItemState = when (result) {
        DeleteOptionItemUseCase.Result.Success -> state.copy(isDeleted = true)
        DeleteOptionItemUseCase.Result.Error -> state.copy(isDeleted = false)
    }

    /**
     * The saved item replaces the stored one and refills the form; a null item clears the fields.
     */
    private fun onSaveOptionItemResult(
        result: SaveOptionItemUseCase.Result,
        state: EditorOptionItemState
    ): EditorOptionItemState = result.let {
        state.resetOptionItemState(result.optionItem)
    }

    /**
     * Overwrites all three form fields from the given item, so unsaved edits are lost; with null,
     * name and price become null and labels empty.
     */
    private fun EditorOptionItemState.resetOptionItemState(
        optionItem: Menu.Option.OptionItem?
    ): EditorOptionItemState = copy(
        optionItem = optionItem,
        name = optionItem?.name,
        price = optionItem?.price,
        labels = optionItem?.labels.orEmpty()
    )

    /**
     * Field updates only copy the state; save and delete go through executeAction and finish later
     * in onResult.
     */
    override fun onAction(action: EditorOptionItemAction, state: EditorOptionItemState) {
        when (action) {
            // ui actions
            EditorOptionItemAction.SaveOptionItem -> executeAction(
                useCase = saveOptionItemUseCase,
                argument = SaveOptionItemUseCase.Argument(
                    constructOptionItem(state = state)
                )
            )
            // Reads currentState instead of the state argument; when there is no stored item, no
            // delete runs.
            EditorOptionItemAction.DeleteOptionItem -> currentState.optionItem?.let {
                executeAction(
                    useCase = deleteOptionItemUseCase,
                    argument = DeleteOptionItemUseCase.Argument(it.id)
                )
            }
            // Rebuilds the fields from the item last stored in state, which is the one from the
            // constructor or the last save.
            EditorOptionItemAction.ResetOptionItem -> setState(
                newState = state.resetOptionItemState(
                    state.optionItem
                )
            )
            is EditorOptionItemAction.LoadOptionItem -> {}

            is EditorOptionItemAction.NameUpdated -> setState(newState = state.copy(name = action.name))
            is EditorOptionItemAction.PriceUpdated -> setState(newState = state.copy(price = action.price))
            is EditorOptionItemAction.LabelsUpdated -> setState(newState = state.copy(labels = action.labels))
        }
    }

    /**
     * Dismiss is dispatched for every save or delete result, success or error, before the new
     * state is computed; any other result leaves the state unchanged.
     */
    override fun onResult(
        result: Any,
        state: EditorOptionItemState
    ): EditorOptionItemState = state.let { es ->
        if (result is SaveOptionItemUseCase.Result) {
            menuViewModel.dispatch(MenuEvent.Dismiss)
            es.let {
                onSaveOptionItemResult(
                    result = result,
                    state = it
                )
            }
        } else if (result is DeleteOptionItemUseCase.Result) {
            menuViewModel.dispatch(MenuEvent.Dismiss)
            es.let {
                onDeleteOptionItemResult(
                    result = result,
                    state = it
                )
            }
        } else {
            es
        }
    }

    /**
     * Creates the view model as soon as the factory itself is built and hands that one instance to
     * ExistingViewModelFactory.
     */
    class Factory @Inject constructor(
        option: Menu.Option,
        optionItem: Menu.Option.OptionItem?,
        menuViewModel: MenuViewModel,
        saveOptionItemUseCase: SaveOptionItemUseCase,
        deleteOptionItemUseCase: DeleteOptionItemUseCase
    ) : BaseViewModel.ExistingViewModelFactory(
        EditorOptionItemViewModel(
            option = option,
            optionItem = optionItem,
            menuViewModel = menuViewModel,
            saveOptionItemUseCase = saveOptionItemUseCase,
            deleteOptionItemUseCase = deleteOptionItemUseCase
        )
    )

}
