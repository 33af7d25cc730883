package com.brilelor.base.core.view.adapter

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import app.resources.LayoutIds
import app.resources.ViewIds
import com.google.android.material.textview.MaterialTextView

/**
 * Section title with an optional icon on its start side, tinted with [iconTint] when given.
 */
data class HeaderItem(
    private val text: String,
    @DrawableRes private val iconResId: Int? = null,
    private val iconTint: ColorStateList? = null
) : BaseItem() {

    /**
     * Headers with the same text get the same id.
     */
    override fun getItemId(): Long = text.hashCode().toLong()

    override fun getLayoutRes(): Int = LayoutIds.item_header

    override fun bind(viewHolder: ItemViewHolder, position: Int) = with(viewHolder.itemView) {
        bindTitle()
        bindIcon()
    }

    private fun View.bindTitle() {
        findViewById<MaterialTextView>(ViewIds.item_header_title).text = text
        // This header never shows a subtitle. It is hidden on every bind, so a recycled view shows
        // none.
        findViewById<MaterialTextView>(ViewIds.item_header_subtitle).isVisible = false
    }

    private fun View.bindIcon() {
        findViewById<ImageView>(ViewIds.item_header_icon).apply {
            // A recycled view keeps no icon or tint of an earlier header.
            iconResId?.let { setImageResource(it) } ?: setImageDrawable(null)
            imageTintList = iconTint
            // With no icon the view is gone, so it takes no space beside the title.
            isVisible = iconResId != null
        }
    }
}
