/*
 * Sets a RecyclerView's over-scroll mode from whether its last item is fully visible: NEVER when
 * it is, ALWAYS otherwise. It is a Runnable, posted to the view so it runs after layout.
 */
package com.brilelor.feature.onboarding.view

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Turns over-scrolling off when the last item of the list is completely visible.
 */
class OverScrollUpdater(
    private val recyclerView: RecyclerView
) : Runnable {

    override fun run() {
        // Index of the last item; -1 with no adapter or an empty list.
        val count = (recyclerView.adapter?.itemCount ?: 0) - 1
        // With 3 items, count is 2, and refresh is true only when position 2 is fully visible.
        // Without a layout manager, only a single item counts.
        val refresh = when (val lm = recyclerView.layoutManager) {
            is LinearLayoutManager -> count == lm.findLastCompletelyVisibleItemPosition()
            is GridLayoutManager -> count == lm.findLastCompletelyVisibleItemPosition()
            is StaggeredGridLayoutManager -> count == lm.findLastCompletelyVisibleItemPositions(null).max() ?: 0
            else -> count == 0
        }
        if (refresh) recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        else recyclerView.overScrollMode = View.OVER_SCROLL_ALWAYS
    }

}
