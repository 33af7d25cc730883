/*
 * Edits one option through its view model: render draws name and choice-limit rows from each
 * observed state and, once the option is stored, its option items as draggable rows plus a row to
 * add one. Every edit, tap and finished drag goes to the view model as an action, and the next
 * state it emits redraws the whole list. Each time the view is created with a stored option,
 * LoadOption is dispatched so option items saved in the option-item editor show here. hasChanges
 * and discardChanges read and reset the view model's state for the base fragment.
 */
package com.brilelor.feature.menu.editor.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.format.formatNameWithPrice
import app.res.LayoutIds
import app.res.ids.ViewIds
import com.brilelor.base.core.view.adapter.ExposedDropdownMenuItem
import com.brilelor.base.core.view.adapter.HeaderItem
import com.brilelor.base.core.view.adapter.RowItem
import com.brilelor.base.core.view.model.Menu2 as Menu
import com.brilelor.feature.menu.editor.viewmodel.option.EditorOptionAction
import com.brilelor.feature.menu.editor.viewmodel.option.EditorOptionState
import com.brilelor.feature.menu.editor.viewmodel.option.EditorOptionViewModel
import com.xwray.groupie.Group
import com.xwray.groupie.Section
import javax.inject.Inject
import com.brilelor.base.core.view.adapter.EditTextItem

/**
 * Option editor: its name, the least and most of its option items a customer picks, and the
 * option items, dragged into order, each opening the option-item editor; option items can be
 * added once the option is saved.
 */
class EditorOptionFragment(
    override val layoutResourceId: Int = LayoutIds.fragment_editor_option,
) : EditorFragment() {

    @Inject
    lateinit var viewModel: EditorOptionViewModel

    override val toolbarId = ViewIds.editor_option_toolbar

    override val recyclerViewId = ViewIds.editor_option_recycler_view

    override fun overScrollUpdater(recyclerView: RecyclerView): Runnable = OverScrollUpdater(recyclerView)

    /**
     * Pending edits are those the view model's current state marks as changes; discarding
     * dispatches Cancel.
     */
    override fun hasChanges() = viewModel.currentState.hasChanges

    override fun discardChanges() = viewModel.dispatch(EditorOptionAction.Cancel)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(ViewIds.editor_option_save_button).setOnClickListener {
            viewModel.dispatch(EditorOptionAction.Save)
        }
        view.findViewById<Button>(ViewIds.editor_option_delete_button).setOnClickListener {
            viewModel.dispatch(EditorOptionAction.Delete)
        }
        viewModel.state.observe(viewLifecycleOwner, Observer { state -> state?.let(::render) })
        // Reloaded on every return, so what the option-item editor saved shows here.
        viewModel.currentState.option?.let { viewModel.dispatch(EditorOptionAction.LoadOption(it.id)) }
    }

    override fun onDragFinished(position: Int, item: Any?) {
        // Only an option item forwards its new position; any other dragged item is ignored.
        if (item is Menu.Option.OptionItem) viewModel.dispatch(EditorOptionAction.ItemMoved(position, item))
    }

    private fun render(state: EditorOptionState) {
        // isDeleted is nullable, so only true closes the page; null and false keep drawing.
        if (state.isDeleted == true) return close()
        // The title follows the stored option, so a typed name shows here only after a save or
        // reload.
        toolbar.title = state.option?.name ?: "New option"
        // With MAX_CHOICES at 10, the minimum dropdown offers 0 to 10 and the maximum dropdown 1
        // to 10.
        val groups = mutableListOf<Group>(
            EditTextItem(hintText = "Name", text = { state.name }, validator = NameRequiredValidator) {
                viewModel.dispatch(EditorOptionAction.NameUpdated(it))
            },
            ExposedDropdownMenuItem(
                items = (0..MAX_CHOICES).toList(),
                hintText = "Minimum choices",
                selected = FixedIntegerProvider(state.minChoices),
            ) { viewModel.dispatch(EditorOptionAction.MinChoicesUpdated(it)) },
            ExposedDropdownMenuItem(
                items = (1..MAX_CHOICES).toList(),
                hintText = "Maximum choices",
                selected = FixedIntegerSupplier(state.maxChoices),
            ) { viewModel.dispatch(EditorOptionAction.MaxChoicesUpdated(it)) },
        )
        // Option items need a stored option to belong to.
        state.option?.let { option ->
            val items = state.repositionedItems.ifEmpty { option.items }
            // Rows follow repositionedItems while a move is pending, else the stored order; each
            // row opens the option-item editor on its item and starts a drag through startDrag.
            groups += Section(listOf(HeaderItem("Option items")) + items.map { optionItem ->
                DraggableRowItem(optionItem, optionItem.formatNameWithPrice(), optionItem.id, { openOptionItem(option, optionItem) }, ::startDrag)
            })
            groups += RowItem(title = "Add option item", onItemClick = { openOptionItem(option, null) })
        }
        show(groups)
        // Save stays disabled until the view model finds the name valid.
        requireView().findViewById<Button>(ViewIds.editor_option_save_button).isEnabled = state.isNameValid
        // Delete shows only for a stored option, in step with the view model, which ignores Delete
        // when there is none.
        requireView().findViewById<Button>(ViewIds.editor_option_delete_button).isVisible = state.option != null
    }

    /**
     * A null option item opens the editor on a new one.
     */
    private fun openOptionItem(option: Menu.Option, optionItem: Menu.Option.OptionItem?) {
        // The option and option item travel in the bundle under these two keys; for a new option
        // item the second value is null.
        findNavController().navigate(
            ViewIds.EditorOptionFragment_to_EditorOptionItemFragment,
            bundleOf("arg_menu_option" to option, "arg_menu_option_item" to optionItem),
        )
    }

    private companion object {
        const val MAX_CHOICES = 10
    }
}
