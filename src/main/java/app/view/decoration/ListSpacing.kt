/*
 * Supplies an item decoration that sets margins on button items in a Groupie list, depending on
 * whether the neighbouring items are also buttons. Buttons with button neighbours get large side
 * margins, and regular vertical spacing is added only at the outer edges of a run.
 */
package app.view.decoration

import android.content.Context
import app.resources.AppDimensions
import app.ui.extensions.getDimensionPixel
import app.ui.extensions.setMargins
import com.brilelor.base.core.view.adapter.ButtonItem

class ListSpacing(context: Context) {
    private val regularSpace = context.getDimensionPixel(AppDimensions.space_regular)
    private val largeSpace = context.getDimensionPixel(AppDimensions.space_large)

    /**
     * The decoration reads items by adapter position, so it only acts on a RecyclerView backed by
     * a GroupAdapter.
     */
    fun createDecoration() = AdapterDecoration { adapter, position, view ->
        adapter.getItem(position).let { item ->
            if (item is ButtonItem) {
                var needsTopSpacing = false
                // Position 0 has no previous item, and the last position has no next, so those
                // checks are skipped.
                if (position != 0) {
                    val previous = adapter.getItem(position - 1)
                    if (previous is ButtonItem) {
                        needsTopSpacing = true
                    }
                }
                var needsBottomSpacing = false
                if (position != adapter.itemCount - 1) {
                    val next = adapter.getItem(position + 1)
                    if (next is ButtonItem) {
                        needsBottomSpacing = true
                    }
                }
                // Only the first and last item of a run of button items get vertical spacing
                when {
                    // Example: buttons at positions 2, 3 and 4 give position 2 a regular top
                    // margin, position 3 none and position 4 a regular bottom margin. A button
                    // with no button neighbours matches no branch and keeps its margins.
                    needsTopSpacing && needsBottomSpacing -> view.setMargins(largeSpace, 0, largeSpace, 0)
                    needsBottomSpacing -> view.setMargins(largeSpace, regularSpace, largeSpace, 0)
                    needsTopSpacing -> view.setMargins(largeSpace, 0, largeSpace, regularSpace)
                }
            }
        }
    }
}
