/*
 * Shows a list of strings as checkboxes inside a RadioGroup, reports the checked set through a
 * callback and enforces a minimum selection. On each bind the container is emptied and rebuilt.
 * Each box's initial state comes from the selected supplier, and then the enabled states are
 * recomputed. Every check change recomputes the enabled states and passes the checked boxes,
 * mapped to their labels, to onCheckedItemsChanged.
 */
package com.brilelor.base.core.view.adapter

import android.view.View
import android.widget.RadioGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import app.resources.AppDimensions
import app.resources.AppStyles
import app.resources.FontIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.extensions.getAttributeResourceId
import app.ui.extensions.getDimensionPixel
import app.ui.extensions.getDrawableFromAttribute
import com.google.android.material.checkbox.MaterialCheckBox

// ====================================================================================================================
// Checkbox Group item
// ====================================================================================================================

data class CheckboxGroupItem(
    private val items: List<String>,
    private val minimumSelection: Int = 0,
    private val selected: () -> List<String>,
    private val onCheckedItemsChanged: (Map<MaterialCheckBox, String>) -> Unit
) : BaseItem() {

    override fun getLayoutRes(): Int = LayoutIds.item_checkbox_group

    override fun bind(viewHolder: ItemViewHolder, bindingAdapterPosition: Int) {
        viewHolder.itemView.run {
            bindCheckBoxes()
            updateCheckBoxes()
        }
    }

    // region Bind

    private fun View.bindCheckBoxes() {
        findViewById<RadioGroup>(ViewIds.item_checkbox_group_container).apply {
            // Removing the existing children first stops a rebound view from piling up duplicate
            // boxes.
            removeAllViews()
            items.forEach { item -> addView(item.createCheckBox(this@bindCheckBoxes)) }
        }
    }

    private fun View.updateCheckBoxes(): List<MaterialCheckBox> {

        // Splits the children into checked and unchecked boxes; every child must be a
        // MaterialCheckBox or the cast throws. Checked boxes are disabled once their count is at
        // or below minimumSelection, so the user cannot uncheck below it. Example: with
        // minimumSelection 1 and one checked box, that box is disabled; with two checked boxes,
        // both stay enabled. Unchecked boxes are always enabled.
        val checkBoxes = findViewById<RadioGroup>(ViewIds.item_checkbox_group_container).children
            .map { view -> view as MaterialCheckBox }
            .partition { item -> item.isChecked }
            .also { (checked, unchecked) ->
                checked.forEach { v ->
                    v.isEnabled = checked.size > minimumSelection
                }
                unchecked.forEach { v -> v.isEnabled = true }
            }

        return checkBoxes.first
    }

    private fun String.createCheckBox(parent: View): MaterialCheckBox = MaterialCheckBox(parent.context).apply {

        layoutParams = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.MATCH_PARENT,
            RadioGroup.LayoutParams.WRAP_CONTENT
        )

        // Style
        setTextAppearance(AppStyles.Text_Caption)
        typeface = ResourcesCompat.getFont(context, FontIds.font_family_circular_std_regular)
        setBackgroundResource(context.getAttributeResourceId(android.R.attr.selectableItemBackground))
        // The default button drawable is removed, and the multiple-choice indicator is drawn on
        // the right instead through the compound drawable below.
        buttonDrawable = null
        setPadding(
            context.getDimensionPixel(AppDimensions.space_large),
            0,
            context.getDimensionPixel(AppDimensions.space_regular),
            0
        )

        setCompoundDrawablesWithIntrinsicBounds(
            /* left = */
            null,
            /* top = */
            null,
            /* right = */
            context.getDrawableFromAttribute(
                android.R.attr.listChoiceIndicatorMultiple
            ),
            /* bottom = */
            null
        )

        text = this@createCheckBox

        // The initial state is read from the selected supplier here. It is set before the listener
        // is attached, so it does not fire a change callback.
        isChecked = selected().contains(this@createCheckBox)

        setOnCheckedChangeListener { _, _ ->
            parent.notifySelectionChanged()
        }
    }

    private fun View.notifySelectionChanged() {
        updateCheckBoxes()
            .map { item -> item to item.text.toString() }
            .also { checkBoxMap -> onCheckedItemsChanged(checkBoxMap.toMap()) }
    }
}
