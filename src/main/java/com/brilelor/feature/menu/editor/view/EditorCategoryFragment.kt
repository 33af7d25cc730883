/*
 * Edits one menu category on top of EditorFragment's list, toolbar and leave handling. Every state
 * the view model emits goes to render, which rebuilds the whole list: the name field, then, once
 * the category is stored, its items as draggable rows and an add row. Buttons and drags only
 * dispatch actions; the view model's state answers them, and a deleted state closes the screen.
 * hasChanges and discardChanges let EditorFragment ask before dropping edits.
 */
package com.brilelor.feature.menu.editor.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.res.ids.ViewIds
import com.brilelor.base.core.view.adapter.HeaderItem
import com.brilelor.base.core.view.adapter.RowItem
import com.brilelor.base.core.view.model.Menu2 as Menu
import com.brilelor.feature.menu.editor.viewmodel.category.CategoryAction
import com.brilelor.feature.menu.editor.viewmodel.category.EditorCategoryState
import com.brilelor.feature.menu.editor.viewmodel.category.EditorCategoryViewModel
import com.xwray.groupie.Group
import com.xwray.groupie.Section
import javax.inject.Inject
import com.brilelor.base.core.view.adapter.EditTextItem

/**
 * Category editor: its name and its items, dragged into order, each opening the item editor;
 * items can be added once the category is saved. Save, delete, or drop the edits on leaving.
 */
class EditorCategoryFragment(
    override val layoutResourceId: Int = LayoutIds.fragment_editor_category,
) : EditorFragment() {

    @Inject
    lateinit var viewModel: EditorCategoryViewModel

    override val toolbarId = ViewIds.editor_category_toolbar

    override val recyclerViewId = ViewIds.editor_category_recycler_view

    /**
     * The discard question's "keep editing" button uses this listener instead of the shared
     * default.
     */
    override val cancelListener: DialogInterface.OnClickListener = CancelDismissListener

    override fun overScrollUpdater(recyclerView: RecyclerView): Runnable = OverScrollRunnable(recyclerView)

    /**
     * Read by leave() on both the up button and back.
     */
    override fun hasChanges() = viewModel.currentState.hasChanges

    /**
     * Called from the discard answer, just before the screen closes.
     */
    override fun discardChanges() = viewModel.dispatch(CategoryAction.ResetCategory)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(ViewIds.editor_category_save_button).setOnClickListener {
            viewModel.dispatch(CategoryAction.SaveCategory)
        }
        view.findViewById<Button>(ViewIds.editor_category_delete_button).setOnClickListener {
            viewModel.dispatch(CategoryAction.DeleteCategory)
        }
        // Null states are skipped, so render always gets a state.
        viewModel.state.observe(viewLifecycleOwner, Observer { state -> state?.let(::render) })
        // Reloaded on every return, so what the item editor saved shows here.
        viewModel.currentState.category?.let { viewModel.dispatch(CategoryAction.LoadCategory(it.id)) }
    }

    /**
     * Rows of any other type are ignored; position is where the item was dropped.
     */
    override fun onDragFinished(position: Int, item: Any?) {
        if (item is Menu.Item) viewModel.dispatch(CategoryAction.ItemMoved(position, item))
    }

    private fun render(state: EditorCategoryState) {
        // A deleted category closes the screen without asking, and nothing more is rendered.
        if (state.isDeleted == true) return close()
        // A category not yet stored has no name of its own, so a fixed title stands in.
        toolbar.title = state.category?.name ?: "New category"
        val groups = mutableListOf<Group>(
            EditTextItem(hintText = "Name", text = { state.name }, validator = NameRequiredValidator) {
                viewModel.dispatch(CategoryAction.NameUpdated(it))
            },
        )
        // Items need a stored category to belong to.
        state.category?.let { category ->
            val items = state.repositionedItems.ifEmpty { category.items }
            // The header and the rows share one Section, which is the header-led section
            // EditorFragment lets be dragged.
            groups += Section(listOf(HeaderItem("Items")) + items.map { item ->
                DraggableRowItem(item, item.name, item.id, { openItem(category, item) }, ::startDrag)
            })
            // Passes a null item so the item editor starts on a new one.
            groups += RowItem(title = "Add item", onItemClick = { openItem(category, null) })
        }
        show(groups)
        requireView().findViewById<Button>(ViewIds.editor_category_save_button).isEnabled = state.canSave
        // Delete is offered only for a stored category.
        requireView().findViewById<Button>(ViewIds.editor_category_delete_button).isVisible = state.category != null
    }

    /**
     * A null item opens the editor on a new one.
     */
    private fun openItem(category: Menu.Category, item: Menu.Item?) {
        findNavController().navigate(
            ViewIds.EditorCategoryFragment_to_EditorItemFragment,
            bundleOf("arg_menu_category" to category, "arg_menu_item" to item),
        )
    }
}
