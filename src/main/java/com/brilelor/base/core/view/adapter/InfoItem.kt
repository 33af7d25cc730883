/*
 * Shows a single piece of text in a row made full width.
 */
package com.brilelor.base.core.view.adapter

import android.view.View
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.extensions.setFullWidth
import com.google.android.material.textview.MaterialTextView

data class InfoItem(private val text: String) : BaseItem() {

    private fun View.bindText() {
        findViewById<MaterialTextView>(ViewIds.item_info_text).apply {
            setText(this@InfoItem.text)
        }
    }

    /**
     * As a data class, the hash comes from text, so two rows with equal text get the same id.
     */
    override fun getId(): Long = hashCode().toLong()
    override fun getLayout(): Int = LayoutIds.item_info
    override fun bind(viewHolder: ItemViewHolder, position: Int) {
        with(viewHolder) {
            setFullWidth()
            with(viewHolder.itemView) {
                bindText()
            }
        }
    }
}
