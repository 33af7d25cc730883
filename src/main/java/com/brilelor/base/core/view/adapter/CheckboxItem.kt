/*
 * Describes one checkbox row in a list: it supplies a layout and an ID, and on each bind it fills
 * the checkbox from its fields and lambdas. Checked and enabled state are read through the lambdas
 * at bind time, so each rebind shows current values. User toggles are forwarded to
 * onCheckStateChanged. bind runs its steps in a fixed order: the listener is cleared before the
 * checked state is set and attached only at the end, so setting state during bind never calls back
 * into the caller.
 */
package com.brilelor.base.core.view.adapter

import android.view.View
import androidx.annotation.AttrRes
import app.resources.AppAttributes
import app.resources.AppDimensions
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.extensions.getColorFromAttribute
import app.ui.extensions.getDimensionPixel
import app.ui.extensions.setPadding
import com.google.android.material.checkbox.MaterialCheckBox

data class CheckboxItem(
    val text: CharSequence,
    val includePadding: Boolean = false,
    val isEnabled: () -> Boolean = { true },
    @AttrRes val backgroundColor: Int = AppAttributes.colorSurface,
    val getCheckedState: () -> Boolean,
    val onCheckStateChanged: (Boolean) -> Unit
) : BaseItem() {

    // Derived from the text alone, so two items with equal text report the same ID, and changing
    // any other field keeps the ID unchanged.
    override fun getItemId(): Long =
        text.hashCode().toLong()

    override fun getLayoutRes(): Int =
        LayoutIds.item_checkbox

    override fun bind(viewHolder: ItemViewHolder, position: Int) {
        with (viewHolder.itemView) {
            applyText(this)
            applyCheckedState(this)
            applyPadding(this)
            applyEnabledState(this)
            applyBackground(this)
            // Must stay last, because attaching the listener earlier would let the setChecked in
            // applyCheckedState report the restored state as a user change.
            setCheckListener(this)
        }
    }

    private fun applyText(view: View) =
        with(view.findViewById<MaterialCheckBox>(ViewIds.item_checkbox)) {
            this.text = this@CheckboxItem.text
        }

    /***
     * Clears the previous listener first so setting the checked state does not trigger it.
     */
    private fun applyCheckedState(view: View) {
        view.findViewById<MaterialCheckBox>(ViewIds.item_checkbox)
            .setOnCheckedChangeListener(null)
        view.findViewById<MaterialCheckBox>(ViewIds.item_checkbox)
            .setChecked(getCheckedState())
    }

    private fun setCheckListener(view: View) =
        with (view.findViewById<MaterialCheckBox>(ViewIds.item_checkbox)) {
            setOnCheckedChangeListener { _, isChecked -> onCheckStateChanged(isChecked) }
        }

    // Padding is set in both branches, so a view bound earlier with padding does not keep it when
    // this item has none.
    private fun applyPadding(view: View) {
        if (includePadding) {
            with(view.findViewById<MaterialCheckBox>(ViewIds.item_checkbox)) {
                val c = view.context
                setPadding(st = c.getDimensionPixel(AppDimensions.space_regular),
                    end = c.getDimensionPixel(AppDimensions.space_regular))
            }
        } else {
            with (view.findViewById<MaterialCheckBox>(ViewIds.item_checkbox)) {
                setPadding(st = 0, end = 0)
            }
        }
    }

    private fun applyEnabledState(view: View) =
        with(view.findViewById<MaterialCheckBox>(ViewIds.item_checkbox)) {
            isEnabled = this@CheckboxItem.isEnabled()
        }

    private fun applyBackground(view: View) {
        // Reads the row view's own enabled flag, not the checkbox flag set in applyEnabledState,
        // and gives half alpha when it is disabled.
        view.alpha = if (view.isEnabled) 1f else 0.5f
        with(view.findViewById<MaterialCheckBox>(ViewIds.item_checkbox)) {
            // backgroundColor is a theme attribute, so it is resolved against the view's context
            // into a color before being applied.
            setBackgroundColor(view.context.getColorFromAttribute(backgroundColor))
        }
    }

}
