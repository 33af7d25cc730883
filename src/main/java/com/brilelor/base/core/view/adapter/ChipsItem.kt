/*
 * Describes a row of chips in a horizontally scrolling group, with one chip per name and the
 * initially checked chips taken from the selected lambda. Every bind removes and recreates all
 * chips, so the group is rebuilt from names each time. Changes reach onCheckedItemsChanged as a
 * list of checked chip texts through one of two paths. With multiple selection, each chip's own
 * callback collects all checked chips. With single selection, the group's checked-change listener
 * reports the one checked chip. bind applies scroll bars, then chips, then listeners.
 */
package com.brilelor.base.core.view.adapter

import android.view.View
import android.widget.HorizontalScrollView
import androidx.core.view.children
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.extensions.createChip
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.brilelor.base.core.view.custom.CheckableChip

data class ChipsItem(
    val names: List<String>,
    val selected: () -> List<String>,
    val isSingleSelection: Boolean = false,
    val isSelectionRequired: Boolean = false,
    val showScrollBars: Boolean = true,
    val onCheckedItemsChanged: (List<String>) -> Unit
) : BaseItem() {

    override fun getLayoutRes(): Int =
        LayoutIds.item_chips

    override fun bind(viewHolder: ItemViewHolder, position: Int) {
        with (viewHolder.itemView) {
            applyScrollBars(this)
            bindChips(this)
            bindCheckListeners(this)
        }
    }

    private fun bindChips(view: View) {
        view.findViewById<ChipGroup>(ViewIds.item_chips_group).removeAllViews()
        /** must clear any previous listeners before resetting views */
        view.findViewById<ChipGroup>(ViewIds.item_chips_group)
            .setOnCheckedChangeListener(null)
        // The selection mode is reapplied from this item's fields on every bind, along with
        // isSelectionRequired below.
        view.findViewById<ChipGroup>(ViewIds.item_chips_group)
            .isSingleSelection = isSingleSelection
        view.findViewById<ChipGroup>(ViewIds.item_chips_group)
            .isSelectionRequired = isSelectionRequired
        // selected() is called once per name; with names [A, B, C] and selected() returning [B],
        // only B starts checked.
        names.forEach { chipName ->
            view.findViewById<ChipGroup>(ViewIds.item_chips_group)
                .addView(
                    view.context.createChip(
                        text = chipName,
                        checked = selected().contains(chipName)
                    ) { isChecked ->
                        /** listens only when multiple selection ChipsGroup */
                        if (!isSingleSelection) {
                            // Texts are reported in child order, so with A and C checked the
                            // callback receives [A, C], and unchecking the last chip gives an
                            // empty list.
                            onCheckedItemsChanged(
                                /** get all checked chips in the group */
                                view.findViewById<ChipGroup>(ViewIds.item_chips_group).children
                                    .map { it as Chip }
                                    .filter { it.isChecked }
                                    .map { it.text.toString() }
                                    .toList()
                            )
                        }
                    }
                )
        }
    }

    /** listens only when single selection ChipsGroup */
    private fun bindCheckListeners(view: View) {
        /** in initial bind, check the already checked chip so the ChipsGroup checked ID is set */
        if (isSingleSelection) {
            // If no CheckableChip is checked, View.NO_ID is passed and the group has no checked
            // chip.
            view.findViewById<ChipGroup>(ViewIds.item_chips_group).check(
                (view.findViewById<ChipGroup>(ViewIds.item_chips_group)
                    .children
                    .filter { it is CheckableChip && it.isChecked }
                    .firstOrNull() as? CheckableChip)
                    ?.id ?: View.NO_ID)
        }
        // The listener is set on every bind but returns early in multiple selection, so only one
        // path reports each change.
        view.findViewById<ChipGroup>(ViewIds.item_chips_group)
            .setOnCheckedChangeListener { group, checkedId ->
                if (!isSingleSelection) return@setOnCheckedChangeListener

                // Matches the chip whose id equals checkedId; when the id matches no chip, such as
                // View.NO_ID after the selection is cleared, the list is empty.
                val selectedName = group.children
                    .filter { it is Chip && it.id == checkedId }
                    .mapNotNull { chip -> if (chip is Chip) chip.text.toString() else null }
                    .toList()

                onCheckedItemsChanged(selectedName)
            }
    }

    private fun applyScrollBars(view: View) =
        with (view.findViewById<HorizontalScrollView>(ViewIds.item_chips_scrollview)) {
            // Only toggles the scroll bar display; the row still scrolls when it is hidden.
            isHorizontalScrollBarEnabled = showScrollBars
        }

}
