/*
 * Drives a screen that copies chosen options onto a menu item. Checkbox actions rebuild the
 * selected set in state. Confirm passes the item and that set to the copy use case, whose results
 * come back through onResult. On success it asks the menu view model to dismiss and marks the
 * state copied; on error the state is left as it was. The nested Factory builds the view model at
 * injection time and passes it to the base factory.
 */
package com.brilelor.feature.menu.editor.viewmodel.optionCopy

import app.base.viewmodel.BaseViewModel
import com.brilelor.base.core.view.model.Menu2 as Menu
import com.brilelor.feature.menu.editor.usecase.CopyOptionsToItemUseCase
import com.brilelor.library.menu.viewmodel.MenuEvent
import com.brilelor.library.menu.viewmodel.MenuViewModel
import javax.inject.Inject

class EditorOptionCopyViewModel(
    item: Menu.Item,
    existingOptions: List<Menu.Option>,
    private val menuViewModel: MenuViewModel,
    private val copyOptionsToItemUseCase: CopyOptionsToItemUseCase
) : BaseViewModel<EditorOptionCopyAction, EditorOptionCopyState>(
    EditorOptionCopyState(item = item, existingOptions = existingOptions)
) {

    init {
        // Results of the copy use case are delivered to onResult
        observeResult(copyOptionsToItemUseCase.result)
    }

    override fun onAction(action: EditorOptionCopyAction, state: EditorOptionCopyState) {
        when (action) {
            EditorOptionCopyAction.Confirm -> {
                executeAction(
                    copyOptionsToItemUseCase,
                    CopyOptionsToItemUseCase.Argument(
                        item = state.item,
                        options = state.selectedOptions
                    )
                )
            }
            is EditorOptionCopyAction.UpdateSelectedOptionState -> {
                // Builds a fresh mutable set so the current state is not changed in place; adding
                // an option already selected, or removing one not selected, leaves the set
                // unchanged.
                val selectedOptions = state.selectedOptions.toMutableSet()

                if (action.isChecked) {
                    selectedOptions.add(action.option)
                } else {
                    selectedOptions.remove(action.option)
                }

                setState(state.copy(selectedOptions = selectedOptions))
            }
        }
    }

    /**
     * Any result not from the copy use case returns the state unchanged.
     */
    override fun onResult(result: Any, state: EditorOptionCopyState): EditorOptionCopyState =
        if (result is CopyOptionsToItemUseCase.Result) onCopyOptionsToItemResult(result, state) else state

    private fun onCopyOptionsToItemResult(
        result: CopyOptionsToItemUseCase.Result,
        state: EditorOptionCopyState
    ): EditorOptionCopyState {
        return when (result) {
            CopyOptionsToItemUseCase.Result.Success -> {
                // Dismiss is dispatched before the copied state is returned.
                menuViewModel.dispatch(MenuEvent.Dismiss)

                state.copy(isCopied = true)
            }
            // On error the selection stays in state.
            CopyOptionsToItemUseCase.Result.Error -> state
        }
    }

    class Factory @Inject constructor(
        item: Menu.Item,
        existingOptions: List<Menu.Option>,
        menuViewModel: MenuViewModel,
        copyOptionsToItemUseCase: CopyOptionsToItemUseCase
    ) : BaseViewModel.ExistingViewModelFactory(
        viewModel = EditorOptionCopyViewModel(
            item = item,
            existingOptions = existingOptions,
            menuViewModel = menuViewModel,
            copyOptionsToItemUseCase = copyOptionsToItemUseCase
        )
    )
}
