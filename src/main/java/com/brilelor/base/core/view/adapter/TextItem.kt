/*
 * Shows plain text in a row, using the given id when there is one.
 */
package com.brilelor.base.core.view.adapter

import android.view.View
import com.brilelor.base.core.R
import com.google.android.material.textview.MaterialTextView

data class TextItem(val text: String, val id: Long? = null) : BaseItem() {

    /**
     * Without an explicit id, rows with equal text get the same id.
     */
    override fun getItemId() = id ?: text.hashCode().toLong()

    override fun getLayoutRes() = R.layout.item_text

    override fun bindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        val view = viewHolder.itemView
        view.bindText()
    }

    private fun View.bindText() {
        findViewById<MaterialTextView>(R.id.item_text_view).let {
            it.text = text
        }
    }

}
