/*
 * Turns over-scroll off when the adapter's last item is completely visible and back on otherwise.
 * It reads that position from whichever layout manager the RecyclerView has.
 */
package com.brilelor.feature.menu.editor.view

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class OverScrollModeUpdater(private val recyclerView: RecyclerView) : Runnable {

    override fun run() {
        val lm = recyclerView.layoutManager

        // A missing or unrecognised layout manager, or a staggered grid with no spans, falls back
        // to position 0.
        val lastVisiblePosition = when (lm) {
            is LinearLayoutManager -> lm.findLastCompletelyVisibleItemPosition()
            is GridLayoutManager -> lm.findLastCompletelyVisibleItemPosition()
            // Staggered grids report one position per span; the furthest one counts.
            is StaggeredGridLayoutManager -> lm.findLastCompletelyVisibleItemPositions(null).maxOrNull()
            else -> 0
        } ?: 0

        // With 10 items, a fully shown item 9 gives NEVER and item 7 gives ALWAYS.
        val realLastVisiblePosition = lastVisiblePosition == (recyclerView.adapter?.itemCount ?: 0) - 1
        recyclerView.overScrollMode = if (realLastVisiblePosition) View.OVER_SCROLL_NEVER else View.OVER_SCROLL_ALWAYS
    }
}
