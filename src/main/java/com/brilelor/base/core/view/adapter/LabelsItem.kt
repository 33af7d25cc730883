/*
 * Shows a list of labels as non-clickable chips with white bold overline text on a green
 * background inside a ChipGroup.
 */
package com.brilelor.base.core.view.adapter

import android.graphics.Color
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.resources.AppColors
import app.resources.AppStyles
import app.resources.FontIds
import app.resources.LayoutIds
import app.resources.ViewIds
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

data class LabelsItem(private val labels: List<String>) : BaseItem() {

    private fun View.bindChips() {
        findViewById<ChipGroup>(ViewIds.item_labels_chip_group).apply {
            // Recycled row views still hold the chips of an earlier bind. Without clearing them
            // first, chips would pile up on every bind.
            removeAllViews()
            labels.forEach { text ->
                addView(
                    Chip(context).apply {
                        setTextAppearance(AppStyles.Text_Overline)
                        typeface = ResourcesCompat.getFont(
                            context,
                            FontIds.font_family_circular_std_bold
                        )
                        setTextColor(Color.WHITE)
                        isClickable = false
                        setText(text)
                        chipBackgroundColor = context.getColorStateList(AppColors.green)
                    }
                )
            }
        }
    }

    /**
     * No id is given here, so BaseItem falls back to groupie's own id for each instance, even when
     * two rows have equal labels.
     */
    override fun getLayout(): Int = LayoutIds.item_labels

    override fun bind(viewHolder: ItemViewHolder, position: Int) {
        with(viewHolder.itemView) {
            bindChips()
        }
    }

}
