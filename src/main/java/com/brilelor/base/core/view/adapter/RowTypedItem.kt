/*
 * Binds a selectable row that carries a value of type T. It shows an optional title and
 * description and a check mark when isChecked, and hands the value to onItemClick on tap. The
 * enabled flag both dims the whole row and decides whether a click listener is attached.
 */
package com.brilelor.base.core.view.adapter

import android.view.View
import android.widget.ImageView
import app.resources.LayoutIds
import app.resources.ViewIds
import com.google.android.material.textview.MaterialTextView

// ====================================================================================================================
// Row of a given type
// ====================================================================================================================

data class RowTypedItem<T>(
    private val item: T,
    private val title: String? = null,
    private val description: String? = null,
    private val isEnabled: Boolean = true,
    private val isChecked: Boolean = false,
    private val onItemClick: (T) -> Unit
) : BaseItem() {

    /**
     * Uses the same id rule as the plain row: the sum of the title and description hashes, with
     * null counting as 0. The item, checked state and enabled state do not change it.
     */
    override fun getItemId(): Long {
        var id = 0L

        id += (title?.hashCode() ?: 0)
        id += (description?.hashCode() ?: 0)

        return id
    }

    override fun getLayoutRes(): Int = LayoutIds.item_row_typed

    override fun bind(viewHolder: ItemViewHolder, bindingAdapterPosition: Int) = viewHolder.itemView.run {
        bindTitle()
        bindDescription()
        bindEnabled()
        bindChecked()
        bindItemClick()
    }

    // region Bind

    private fun View.bindTitle() {
        findViewById<MaterialTextView>(ViewIds.item_row_typed_title).apply {
            text = title
            visibility = when (title) {
                null -> View.GONE
                else -> View.VISIBLE
            }
        }
    }

    private fun View.bindDescription() {
        findViewById<MaterialTextView>(ViewIds.item_row_typed_description).apply {
            text = description
            visibility = when (description) {
                null -> View.GONE
                else -> View.VISIBLE
            }
        }
    }

    private fun View.bindEnabled() = run {
        isEnabled = this@RowTypedItem.isEnabled
        // Reads the View's own isEnabled, which was just set from the item's flag, so disabled
        // rows draw at 30% opacity.
        alpha = when (isEnabled) {
            true -> 1.0f
            else -> 0.3f
        }
    }

    private fun View.bindChecked() = run {
        findViewById<ImageView>(ViewIds.item_row_typed_checked).apply {
            visibility = when (isChecked) {
                true -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    /**
     * Disabled rows get their listener cleared, so a rebound view cannot pass a stale value to
     * onItemClick.
     */
    private fun View.bindItemClick() = when (this@RowTypedItem.isEnabled) {
        true -> setOnClickListener { onItemClick(item) }
        else -> setOnClickListener(null)
    }
}
