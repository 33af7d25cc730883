/*
 * Binds a Material exposed dropdown: a TextInputLayout with a hint and helper text around an
 * AutoCompleteTextView listing items. Each bind builds a new ArrayAdapter, which lists each item
 * by its toString. It also shows the current choice from selected and makes item picks and popup
 * dismissal clear focus. A pick reaches the caller only through onItemClicked. The row stores no
 * selection itself, so the shown text changes only when selected returns something new on a later
 * bind.
 */
package com.brilelor.base.core.view.adapter

import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import app.resources.LayoutIds
import app.resources.ViewIds
import com.google.android.material.textfield.TextInputLayout

/**
 * By default the id comes from hintText, so two dropdowns with the same hint share an id unless
 * one is passed in.
 */
data class ExposedDropdownMenuItem<T>(
    private val items: List<T>,
    private val hintText: String,
    private val helperText: String? = null,
    private val id: Long = hintText.hashCode().toLong(),
    private val selected: () -> T,
    private val onItemClicked: (T) -> Unit
) : BaseItem() {

    private fun View.bindDropdownAdapter() {
        val adapter = ArrayAdapter(context, LayoutIds.item_exposed_dropdown_menu_text, items)
        findViewById<AutoCompleteTextView>(ViewIds.item_exposed_dropdown_menu_auto_complete_text_view).apply {
            setAdapter(adapter)
        }
    }

    private fun View.bindHelperText() {
        findViewById<TextInputLayout>(ViewIds.item_exposed_dropdown_menu_text_input_layout).helperText =
            helperText
    }

    private fun View.bindHint() {
        findViewById<TextInputLayout>(ViewIds.item_exposed_dropdown_menu_text_input_layout).apply {
            hint = hintText
        }
    }

    private fun View.bindSelectedText() {
        findViewById<AutoCompleteTextView>(ViewIds.item_exposed_dropdown_menu_auto_complete_text_view).apply {
            // Passing false stops the text from filtering the popup list. An empty items list
            // shows no text, whatever selected returns.
            setText(
                if (items.isNotEmpty() && (selected() != null)) selected().toString()
                else null,
                false
            )
        }
    }

    private fun View.bindItemClick() {
        findViewById<AutoCompleteTextView>(ViewIds.item_exposed_dropdown_menu_auto_complete_text_view).apply {
            setOnItemClickListener { _, _, i, _ ->
                clearFocus()
                // The index i maps straight into items because the adapter was built from this
                // same list.
                onItemClicked(items[i])
            }
        }
    }

    private fun View.bindDismiss() {
        findViewById<AutoCompleteTextView>(ViewIds.item_exposed_dropdown_menu_auto_complete_text_view).setOnDismissListener(
            ClearFocusOnDismissListener(this)
        )
    }

    /**
     * The listener keeps the row view and looks up the text field again when the popup closes.
     */
    private class ClearFocusOnDismissListener(private val view: View) :
        AutoCompleteTextView.OnDismissListener {
        override fun onDismiss() {
            view.findViewById<AutoCompleteTextView>(
                ViewIds.item_exposed_dropdown_menu_auto_complete_text_view
            ).clearFocus()
        }
    }

    override fun bind(viewHolder: ItemViewHolder, position: Int) {
        with(viewHolder.itemView) {
            bindHint()
            bindHelperText()
            bindDropdownAdapter()
            bindSelectedText()
            bindItemClick()
            bindDismiss()
        }
    }

    override fun getId(): Long = id
    override fun getLayout(): Int = LayoutIds.item_exposed_dropdown_menu
}
