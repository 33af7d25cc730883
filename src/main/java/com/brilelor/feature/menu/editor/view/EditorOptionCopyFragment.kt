/*
 * Shows the options of other items as a checkbox list and sends each tick and the confirm tap to
 * the view model as actions, and render draws each emitted state again. A checkbox reads its tick
 * from the view model's current state when asked, not from the state the list was built from. The
 * copy button is enabled only while something is ticked, and once the state reports the copy done,
 * render closes the page instead of drawing.
 */
package com.brilelor.feature.menu.editor.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.format.formatNameWithPrice
import app.res.LayoutIds
import app.res.ids.ViewIds
import com.brilelor.base.core.view.adapter.CheckboxItem
import com.brilelor.base.core.view.adapter.HeaderItem
import com.brilelor.base.core.view.adapter.TextItem
import com.brilelor.feature.menu.editor.viewmodel.optionCopy.EditorOptionCopyAction
import com.brilelor.feature.menu.editor.viewmodel.optionCopy.EditorOptionCopyState
import com.brilelor.feature.menu.editor.viewmodel.optionCopy.EditorOptionCopyViewModel
import javax.inject.Inject

/**
 * Option copy: ticks options of other items and copies them, with their option items, onto the
 * item; leaves once copied.
 */
class EditorOptionCopyFragment(
    override val layoutResourceId: Int = LayoutIds.fragment_editor_option_copy,
) : EditorFragment() {

    @Inject
    lateinit var viewModel: EditorOptionCopyViewModel

    override val toolbarId = ViewIds.editor_option_copy_toolbar

    override val recyclerViewId = ViewIds.editor_option_copy_recycler_view

    override fun overScrollUpdater(recyclerView: RecyclerView): Runnable = OverScrollModeUpdater(recyclerView)

    // A selection is not worth a question; leaving drops it.
    override fun hasChanges() = false

    /**
     * Nothing to discard, since hasChanges always reports none.
     */
    override fun discardChanges() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(ViewIds.editor_option_copy_button).setOnClickListener {
            viewModel.dispatch(EditorOptionCopyAction.Confirm)
        }
        // Null states are skipped; every other state is drawn in full.
        viewModel.state.observe(viewLifecycleOwner, Observer { state -> state?.let(::render) })
    }

    override fun onDragFinished(position: Int, item: Any?) = Unit

    private fun render(state: EditorOptionCopyState) {
        if (state.isCopied) return close()
        toolbar.title = "Copy options to ${state.item.name}"
        // One row per option, labelled with the option's name followed by its option items as
        // formatNameWithPrice writes them, comma-joined; a toggle dispatches that option with its
        // new checked value.
        val rows = state.existingOptions.map { option ->
            CheckboxItem(
                text = "${option.name}: ${option.items.joinToString { it.formatNameWithPrice() }}",
                getCheckedState = { option in viewModel.currentState.selectedOptions },
            ) { isChecked ->
                viewModel.dispatch(EditorOptionCopyAction.UpdateSelectedOptionState(option, isChecked))
            }
        }
        // The header always comes first; with no options to offer, a single text row stands in for
        // the empty list.
        show(listOf(HeaderItem("Options of other items")) + rows.ifEmpty { listOf(TextItem("No other item has options to copy")) })
        requireView().findViewById<Button>(ViewIds.editor_option_copy_button).isEnabled = state.hasSelectedOptions
    }
}
