/*
 * Shows a menu's categories for reordering and opening, on top of EditorFragment's list and leave
 * handling. The only edit this screen makes is order: dragging dispatches a move, and the
 * repositioned flag then makes Save and Reset available and makes leaving ask first. Each emitted
 * state goes to render, which rebuilds the category rows and the add row. resetMenuItem is created
 * before the state observer is registered, because render reads it.
 */
package com.brilelor.feature.menu.editor.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.res.ids.ViewIds
import com.brilelor.base.core.view.adapter.HeaderItem
import com.brilelor.base.core.view.adapter.RowItem
import com.brilelor.base.core.view.model.Menu2 as Menu
import com.brilelor.feature.menu.editor.viewmodel.menu.EditorMenuAction
import com.brilelor.feature.menu.editor.viewmodel.menu.EditorMenuState
import com.brilelor.feature.menu.editor.viewmodel.menu.EditorMenuViewModel
import com.xwray.groupie.Section
import javax.inject.Inject

/**
 * The menu editor's first screen: the menu's categories, dragged into order and saved (or reset),
 * each opening its category editor; a last row adds a category.
 */
class EditorMenuFragment(
    override val layoutResourceId: Int = LayoutIds.fragment_editor_menu,
) : EditorFragment() {

    @Inject
    lateinit var viewModel: EditorMenuViewModel

    override val toolbarId = ViewIds.editor_menu_toolbar

    override val recyclerViewId = ViewIds.editor_menu_recycler_view

    /**
     * Created in onViewCreated before any state is rendered; render shows it only while there is a
     * new order.
     */
    private lateinit var resetMenuItem: MenuItem

    override fun overScrollUpdater(recyclerView: RecyclerView): Runnable = OverScrollUpdater(recyclerView)

    /**
     * Only a new category order counts as an edit here.
     */
    override fun hasChanges() = viewModel.currentState.repositioned

    /**
     * Called from the discard answer, just before the screen closes.
     */
    override fun discardChanges() = viewModel.dispatch(EditorMenuAction.ResetAction)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resetMenuItem = toolbar.menu.add("Reset").setOnMenuItemClickListener {
            viewModel.dispatch(EditorMenuAction.ResetAction)
            true
        }
        resetMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        view.findViewById<Button>(ViewIds.editor_menu_save_button).setOnClickListener {
            viewModel.dispatch(EditorMenuAction.SaveAction)
        }
        viewModel.state.observe(viewLifecycleOwner, Observer { state -> state?.let(::render) })
        // Reloaded on every return, so what the category editors saved shows here.
        viewModel.dispatch(EditorMenuAction.LoadMenu(viewModel.currentState.menu.id))
    }

    /**
     * Rows of any other type are ignored; position is where the category was dropped.
     */
    override fun onDragFinished(position: Int, item: Any?) {
        if (item is Menu.Category) viewModel.dispatch(EditorMenuAction.ItemMoved(position, item))
    }

    private fun render(state: EditorMenuState) {
        // An empty reordered list means nothing has been dragged yet, so the menu's stored order
        // is shown.
        val categories = state.repositionedItems.ifEmpty { state.menu.categories }
        show(
            listOf(
                Section(listOf(HeaderItem("Categories")) + categories.map { category ->
                    DraggableRowItem(category, category.name, category.id, { openCategory(category) }, ::startDrag)
                }),
                RowItem(title = "Add category", onItemClick = { openCategory(null) }),
            )
        )
        resetMenuItem.isVisible = state.repositioned
        // Save is enabled only while the order differs, so saving an untouched order is not
        // possible.
        requireView().findViewById<Button>(ViewIds.editor_menu_save_button).isEnabled = state.repositioned
    }

    /**
     * A null category opens the editor on a new one.
     */
    private fun openCategory(category: Menu.Category?) {
        // The menu goes along with the category; a null category opens the editor on a new one.
        findNavController().navigate(
            ViewIds.EditorMenuFragment_to_EditorCategoryFragment,
            bundleOf("arg_menu" to viewModel.currentState.menu, "arg_menu_category" to category),
        )
    }
}
