/*
 * Edits one option item through its view model: render draws a name field, a price field and
 * dietary-label chips from each observed state, and every edit or button tap goes back as an
 * action. Prices are shown as plain decimal text, and each change is parsed before it is
 * dispatched. Labels travel as their display text in the chips and are turned back into labels
 * when the selection changes. A deleted state closes the page, and hasChanges and discardChanges
 * let the base fragment check and reset the view model before leaving.
 */
package com.brilelor.feature.menu.editor.view

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Button
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.format.getLabel
import app.format.getText
import app.format.parsePrice
import app.res.LayoutIds
import app.res.ids.ViewIds
import com.brilelor.base.core.view.adapter.ChipsItem
import com.brilelor.base.core.view.model.Menu2 as Menu
import com.brilelor.feature.menu.editor.viewmodel.optionItem.EditorOptionItemAction
import com.brilelor.feature.menu.editor.viewmodel.optionItem.EditorOptionItemState
import com.brilelor.feature.menu.editor.viewmodel.optionItem.EditorOptionItemViewModel
import javax.inject.Inject
import com.brilelor.base.core.view.adapter.EditTextItem

/**
 * Option-item editor: the name, extra price and dietary labels of one choice of an option.
 */
class EditorOptionItemFragment(
    override val layoutResourceId: Int = LayoutIds.fragment_editor_option_item,
) : EditorFragment() {

    @Inject
    lateinit var viewModel: EditorOptionItemViewModel

    override val toolbarId = ViewIds.editor_option_item_toolbar

    override val recyclerViewId = ViewIds.editor_option_item_recycler_view

    override val cancelListener: DialogInterface.OnClickListener = CancelDismissListener

    override fun overScrollUpdater(recyclerView: RecyclerView): Runnable = OverScrollRunnable(recyclerView)

    /**
     * Pending edits are those the current state marks modified; discarding dispatches
     * ResetOptionItem.
     */
    override fun hasChanges() = viewModel.currentState.modified

    override fun discardChanges() = viewModel.dispatch(EditorOptionItemAction.ResetOptionItem)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(ViewIds.editor_option_item_save_button).setOnClickListener {
            viewModel.dispatch(EditorOptionItemAction.SaveOptionItem)
        }
        view.findViewById<Button>(ViewIds.editor_option_item_delete_button).setOnClickListener {
            viewModel.dispatch(EditorOptionItemAction.DeleteOptionItem)
        }
        viewModel.state.observe(viewLifecycleOwner, Observer { state -> state?.let(::render) })
    }

    // Option items have no list of their own to reorder.
    override fun onDragFinished(position: Int, item: Any?) = Unit

    private fun render(state: EditorOptionItemState) {
        // Only a true isDeleted closes the page; null and false keep drawing.
        if (state.isDeleted == true) return close()
        toolbar.title = state.optionItem?.name ?: "New option item"
        // The same context turns labels into chip names and chip names back into labels.
        val context = requireContext()
        // The chips list every dietary label; a chip name that getLabel cannot turn back into a
        // label is dropped by mapNotNull before LabelsUpdated is sent.
        show(
            listOf(
                EditTextItem(hintText = "Name", text = { state.name }, validator = NameRequiredValidator) {
                    viewModel.dispatch(EditorOptionItemAction.NameUpdated(it))
                },
                EditTextItem(
                    hintText = "Extra price",
                    text = { state.price?.toPlainString() },
                    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
                    matches = { shown, value -> shown.parsePrice().compareTo(value.parsePrice()) == 0 },
                ) {
                    // Each changed text is parsed here; matches compares parsed prices with
                    // compareTo, so texts that parse to equal values count as the same price.
                    viewModel.dispatch(EditorOptionItemAction.PriceUpdated(it.parsePrice()))
                },
                ChipsItem(
                    names = Menu.DietaryLabel.values().map { it.getText(context) },
                    selected = { state.labels.map { it.getText(context) } },
                ) { names ->
                    viewModel.dispatch(EditorOptionItemAction.LabelsUpdated(names.mapNotNull { it.getLabel(context) }))
                },
            )
        )
        // Save stays disabled while the state reports no valid name.
        requireView().findViewById<Button>(ViewIds.editor_option_item_save_button).isEnabled = state.hasValidName
        // Delete shows only for a stored option item.
        requireView().findViewById<Button>(ViewIds.editor_option_item_delete_button).isVisible = state.optionItem != null
    }
}
