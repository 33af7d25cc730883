/*
 * Edits one menu item on top of EditorFragment's list, toolbar and leave handling. Each emitted
 * state goes to render, which rebuilds the list from it: text fields for name, description, price
 * and stock, dietary label chips, and, once the item is stored, its options as draggable rows plus
 * rows to add or copy options. Every field edit, chip change, drag and button press only
 * dispatches an action; the next state redraws the list. The price and stock fields compare parsed
 * values so text being typed is kept when it already means the state's value.
 */
package com.brilelor.feature.menu.editor.view

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.format.getLabel
import app.format.getText
import app.format.parsePrice
import app.res.LayoutIds
import app.res.ids.ViewIds
import com.brilelor.base.core.view.adapter.ChipsItem
import com.brilelor.base.core.view.adapter.HeaderItem
import com.brilelor.base.core.view.adapter.RowItem
import com.brilelor.base.core.view.model.Menu2 as Menu
import com.brilelor.feature.menu.editor.viewmodel.item.EditorItemAction
import com.brilelor.feature.menu.editor.viewmodel.item.EditorItemState
import com.brilelor.feature.menu.editor.viewmodel.item.EditorItemViewModel
import com.xwray.groupie.Group
import com.xwray.groupie.Section
import javax.inject.Inject
import com.brilelor.base.core.view.adapter.EditTextItem

/**
 * Item editor: name, description, price, stock (empty for none) and dietary labels, and the
 * item's options, dragged into order, each opening the option editor. Once the item is saved,
 * options can be added or copied from other items.
 */
class EditorItemFragment(
    override val layoutResourceId: Int = LayoutIds.fragment_editor_item,
) : EditorFragment() {

    @Inject
    lateinit var viewModel: EditorItemViewModel

    override val toolbarId = ViewIds.editor_item_toolbar

    override val recyclerViewId = ViewIds.editor_item_recycler_view

    /**
     * The discard question's "keep editing" button uses this listener instead of the shared
     * default.
     */
    override val cancelListener: DialogInterface.OnClickListener = CancelListener

    override fun overScrollUpdater(recyclerView: RecyclerView): Runnable = OverScrollModeUpdater(recyclerView)

    override fun hasChanges() = viewModel.currentState.hasChanges

    /**
     * Called from the discard answer, just before the screen closes.
     */
    override fun discardChanges() = viewModel.dispatch(EditorItemAction.ResetItem)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(ViewIds.editor_item_save_button).setOnClickListener {
            viewModel.dispatch(EditorItemAction.SaveItem)
        }
        view.findViewById<Button>(ViewIds.editor_item_delete_button).setOnClickListener {
            viewModel.dispatch(EditorItemAction.DeleteItem)
        }
        // Null states are skipped, so render always gets a state.
        viewModel.state.observe(viewLifecycleOwner, Observer { state -> state?.let(::render) })
        // Reloaded on every return, so what the option editors saved or copied shows here; the
        // reload also picks the options that can be copied.
        viewModel.currentState.item?.let { viewModel.dispatch(EditorItemAction.LoadItem(it.id)) }
    }

    /**
     * Rows of any other type are ignored; position is where the option was dropped.
     */
    override fun onDragFinished(position: Int, item: Any?) {
        if (item is Menu.Option) viewModel.dispatch(EditorItemAction.ItemOptionMoved(position, item))
    }

    private fun render(state: EditorItemState) {
        // A deleted item closes the screen without asking, and nothing more is rendered.
        if (state.isDeleted == true) return close()
        toolbar.title = state.item?.name ?: "New item"
        val groups = mutableListOf<Group>(
            EditTextItem(hintText = "Name", text = { state.name }, validator = NameRequiredValidator) {
                viewModel.dispatch(EditorItemAction.ItemNameUpdated(it))
            },
            EditTextItem(hintText = "Description", text = { state.description }) {
                viewModel.dispatch(EditorItemAction.ItemDescriptionUpdated(it))
            },
            EditTextItem(
                hintText = "Price",
                text = { state.price?.toPlainString() },
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
                matches = { shown, value -> shown.parsePrice().compareTo(value.parsePrice()) == 0 },
            ) {
                // The typed text is sent as a parsed price, not as text.
                viewModel.dispatch(EditorItemAction.ItemPriceUpdated(it.parsePrice()))
            },
            EditTextItem(
                hintText = "Stock (empty for no limit)",
                text = { state.stock.takeIf { it >= 0 }?.toString() },
                inputType = InputType.TYPE_CLASS_NUMBER,
                matches = { shown, value -> (shown.toIntOrNull() ?: -1) == (value?.toIntOrNull() ?: -1) },
            ) {
                // Anything that is not a whole number, an empty field included, is sent as -1, the
                // value the field shows as empty (no limit). Example: "5" sends 5; clearing the
                // field sends -1, and a stock of -1 renders as an empty field because only values
                // of 0 or more are shown.
                viewModel.dispatch(EditorItemAction.ItemStockUpdated(it?.toIntOrNull() ?: -1))
            },
            labelsItem(state.labels),
        )
        // Options need a stored item to belong to.
        state.item?.let { item ->
            val options = state.repositionedItems.ifEmpty { item.options }
            // An empty reordered list means nothing has been dragged yet, so the item's stored
            // order is shown.
            groups += Section(listOf(HeaderItem("Options")) + options.map { option ->
                DraggableRowItem(option, option.name, option.id, { openOption(item, option) }, ::startDrag)
            })
            // Passes a null option so the option editor starts on a new one.
            groups += RowItem(title = "Add option", onItemClick = { openOption(item, null) })
            // The copy row appears only when the state holds options from other items.
            if (state.existingOptions.isNotEmpty()) {
                groups += RowItem(title = "Copy options from other items", onItemClick = { openCopy(item, state.existingOptions) })
            }
        }
        show(groups)
        requireView().findViewById<Button>(ViewIds.editor_item_save_button).isEnabled = state.canSave
        // Delete is offered only for a stored item.
        requireView().findViewById<Button>(ViewIds.editor_item_delete_button).isVisible = state.item != null
    }

    /**
     * Chips are named by each label's text in this context, and the current labels mark which are
     * selected. On a change the selected names are turned back into labels; names that give no
     * label are dropped.
     */
    private fun labelsItem(labels: List<Menu.DietaryLabel>): ChipsItem {
        val context = requireContext()
        return ChipsItem(
            names = Menu.DietaryLabel.values().map { it.getText(context) },
            selected = { labels.map { it.getText(context) } },
        ) { names ->
            viewModel.dispatch(EditorItemAction.ItemLabelsUpdated(names.mapNotNull { it.getLabel(context) }))
        }
    }

    /**
     * A null option opens the editor on a new one.
     */
    private fun openOption(item: Menu.Item, option: Menu.Option?) {
        findNavController().navigate(
            ViewIds.EditorItemFragment_to_EditorOptionFragment,
            bundleOf("arg_menu_item" to item, "arg_menu_option" to option),
        )
    }

    private fun openCopy(item: Menu.Item, options: List<Menu.Option>) {
        // The options travel in the bundle as an array.
        findNavController().navigate(
            ViewIds.EditorItemFragment_to_EditorOptionCopyFragment,
            bundleOf("arg_menu_item" to item, "arg_menu_options" to options.toTypedArray()),
        )
    }
}
