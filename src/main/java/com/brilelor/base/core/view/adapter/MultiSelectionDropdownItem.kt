/*
 * A list item that shows a text field and, when the field is tapped, opens a dialog of checkboxes
 * for picking several values from items. bind fills in the hint, helper text and starting text,
 * then sets the click listener. The click rebuilds the checkbox rows through renderItems,
 * reattaches the single pre-inflated dialogView and shows the dialog. The checkbox callbacks
 * change the shared checkedItems set, and the Done button passes a copy of it to onItemsChecked.
 */
package com.brilelor.base.core.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.removeParents
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.xwray.groupie.GroupAdapter

data class MultiSelectionDropdownItem<T>(
    private val layoutInflater: LayoutInflater,
    private val items: List<T>,
    private val hintText: String,
    private val helperText: String? = null,
    private val includePadding: Boolean = false,
    private val initiallyCheckedItems: List<T> = emptyList(),
    private val initiallyDisabledItems: List<T> = emptyList(),
    private val onItemsChecked: ((List<T>) -> Unit)? = null
) : BaseItem(), LifecycleObserver {

    /**
     * A LinkedHashSet ignores duplicate checks and keeps insertion order, so the callback gets the
     * initial items first and then items in the order they were checked.
     */
    private val checkedItems: MutableSet<T> =
        LinkedHashSet()

    /**
     * Holds the dialog most recently shown, so the Done button and onStop can dismiss it.
     */
    private var dialog: AlertDialog? = null
    private val adapter = GroupAdapter<ItemViewHolder>()
    /**
     * Inflated once with no parent, and reused every time the dialog opens.
     */
    private val dialogView = layoutInflater
        .inflate(
            app.resources.LayoutIds.item_multi_selection_dropdown_layout,
            null
        ).apply {
            findViewById<RecyclerView>(
                app.resources.ViewIds.item_multi_selection_dropdown_layout_recycler_view
            ).apply {
                // The qualified name is needed because inside this apply, adapter would mean the
                // RecyclerView's own property.
                adapter = this@MultiSelectionDropdownItem.adapter
                itemAnimator = null
            }
            findViewById<MaterialButton>(
                app.resources.ViewIds.item_multi_selection_dropdown_layout_done_button
            ).setOnClickListener {
                dialog?.dismiss()
                // toList hands the caller a copy, so later checkbox changes do not alter the list
                // it received.
                onItemsChecked?.invoke(checkedItems.toList())
            }
        }

    override fun getId(): Long {
        // The id depends only on hintText, so it stays the same across rebinds while the hint is
        // unchanged.
        return hintText.hashCode().toLong()
    }

    override fun getLayout(): Int = app.resources.LayoutIds.item_multi_selection_dropdown

    private fun renderHelperText(view: View) {
        view.findViewById<TextInputLayout>(
            app.resources.ViewIds.item_multi_selection_dropdown_text_input_layout
        ).apply {
            helperText = this@MultiSelectionDropdownItem.helperText
        }
    }

    private fun renderHintText(view: View) {
        view.findViewById<TextInputLayout>(
            app.resources.ViewIds.item_multi_selection_dropdown_text_input_layout
        ).apply {
            hint = hintText
        }
    }

    private fun renderItemClickListener(view: View) {
        view.findViewById<EditText>(
            app.resources.ViewIds.item_multi_selection_dropdown_auto_complete_text_view
        ).setOnClickListener {
            renderItems()
            // The dialog view is reused, so detach it from any previous dialog first
            dialogView.removeParents()
            MaterialAlertDialogBuilder(layoutInflater.context)
                .setView(
                    dialogView.findViewById<RelativeLayout>(
                        app.resources.ViewIds.item_multi_selection_dropdown_layout_container
                    )
                )
                .setMessage(hintText)
                .show()
                .apply {
                    // A tap outside the dialog does not dismiss it, so the selection is reported
                    // only through the Done button.
                    setCanceledOnTouchOutside(false)
                    dialog = this
                }
        }
    }

    private fun renderItems() {
        // Every opening starts again from initiallyCheckedItems, not from what was checked the
        // last time the dialog was open.
        checkedItems.clear()
        checkedItems.addAll(initiallyCheckedItems)
        // Each lambda captures its own item, so the enabled and checked states are read live from
        // the disabled list and checkedItems whenever a row binds.
        items.map {
            CheckboxItem(
                text = it.toString(),
                includePadding = includePadding,
                isEnabled = {
                    !initiallyDisabledItems.contains(it)
                },
                backgroundColor = app.resources.AppAttributes.colorBackground,
                getCheckedState = {
                    checkedItems.contains(it)
                },
                onCheckStateChanged = { checked: Boolean ->
                    if (checked) {
                        checkedItems.add(it)
                    } else {
                        checkedItems.remove(it)
                    }
                }
            )
        }.let { adapter.update(it) }
        // Posting defers the over-scroll check to a later main-thread pass, after the updated rows
        // have had a chance to lay out.
        dialogView.findViewById<RecyclerView>(
            app.resources.ViewIds.item_multi_selection_dropdown_layout_recycler_view
        ).post(
            OverScrollUpdater(
                recyclerView = dialogView.findViewById(
                    app.resources.ViewIds
                        .item_multi_selection_dropdown_layout_recycler_view
                )
            )
        )
    }

    private fun renderText(view: View) {
        view.findViewById<EditText>(
            app.resources.ViewIds.item_multi_selection_dropdown_auto_complete_text_view
        ).apply {
            // An empty initiallyCheckedItems gives null and clears the field; [A, B] shows as "A,
            // B". This text reflects the initial items, not later dialog choices.
            setText(
                initiallyCheckedItems
                    .takeIf {
                        it.isNotEmpty()
                    }?.joinToString()
            )
        }
    }

    override fun bind(viewHolder: ItemViewHolder, position: Int) {
        viewHolder.itemView.apply {
            renderHintText(this)
            renderHelperText(this)
            renderText(this)
            renderItemClickListener(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Runs on ON_STOP of whatever lifecycle this observer is added to, so the dialog does not
        // stay open after the screen stops.
        dialog?.dismiss()
    }
}
