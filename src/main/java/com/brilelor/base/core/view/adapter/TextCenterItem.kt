/*
 * Shows a piece of text centred in a row. The id is the text's hash, so equal texts share an id.
 * Links in the text stay tappable.
 */
package com.brilelor.base.core.view.adapter

import android.text.method.LinkMovementMethod
import android.view.View
import com.brilelor.base.core.R
import com.google.android.material.textview.MaterialTextView

data class TextCenterItem(val text: CharSequence) : BaseItem() {

    override fun getItemId() = text.hashCode().toLong()

    override fun getLayoutRes() = R.layout.item_text_center

    override fun bindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        val view = viewHolder.itemView
        view.bindText()
    }

    private fun View.bindText() {
        findViewById<MaterialTextView>(R.id.item_text_center_view).apply {
            text = this@TextCenterItem.text
            // Without this movement method, clickable spans in the text would not react to taps.
            movementMethod = LinkMovementMethod.getInstance()

        }
    }

}
