/*
 * Describes an empty spacer row whose height comes from a bottom margin and whose layout is picked
 * by its style.
 */
package com.brilelor.base.core.view.adapter

import android.view.View
import androidx.annotation.DimenRes
import app.resources.AppDimensions
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.extensions.getDimensionPixel
import app.ui.extensions.setMargin

data class SpaceItem(
    @DimenRes val spaceDimenRes: Int = AppDimensions.space_regular,
    val style: SpaceStyle = SpaceStyle.SURFACE,
) : BaseItem() {

    /**
     * Uses the data class hash of both fields, so spacers with equal size and style share an ID.
     */
    override fun getItemId(): Long =
        hashCode().toLong()

    /**
     * Each style maps to its own layout, so changing the style changes which layout is inflated.
     */
    override fun getLayoutRes(): Int =
        when (style) {
            SpaceStyle.SURFACE -> LayoutIds.item_space_surface
            SpaceStyle.BACKGROUND -> LayoutIds.item_space_background
        }

    override fun bind(viewHolder: ItemViewHolder, position: Int) {
        with(viewHolder.itemView) {
            applySpacing(this)
        }
    }

    private fun applySpacing(view: View) =
        with(view.findViewById<View>(ViewIds.item_space_view)) {
            // The dimension resource is resolved to pixels through the view's context, and only
            // the bottom margin is set.
            setMargin(bottom = view.context.getDimensionPixel(spaceDimenRes))
        }

    enum class SpaceStyle {
        SURFACE,
        BACKGROUND
    }

}
