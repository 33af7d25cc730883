/*
 * Runs as a task that compares the last fully visible position from the recycler's layout manager
 * with the adapter's last index, and sets the over-scroll mode from that comparison.
 */
package com.brilelor.feature.menu.editor.view

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Turns the recycler's over-scroll effect off when the last item of the list is completely visible,
 * and back on otherwise.
 *
 */
class OverScrollRunnable(private val recyclerView: RecyclerView) : Runnable {
    override fun run() {

        val recycleViewLayoutManager = recyclerView.layoutManager

        // Staggered grids report one position per span, so the largest is taken; an empty result
        // or any other layout manager falls back to 0.
        val lastCompletelyVisibleItemPosition: Int = when (recycleViewLayoutManager) {
            is LinearLayoutManager -> recycleViewLayoutManager.findLastCompletelyVisibleItemPosition()
            is GridLayoutManager -> recycleViewLayoutManager.findLastCompletelyVisibleItemPosition()
            is StaggeredGridLayoutManager -> recycleViewLayoutManager.findLastCompletelyVisibleItemPositions(null).maxOrNull()
                ?: 0
            else -> 0
        }

        // For example, 5 items give a target of 4; with no adapter or no items the target is -1,
        // which matches NO_POSITION.
        if (lastCompletelyVisibleItemPosition == (recyclerView.adapter?.itemCount ?: 0) - 1) {
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        } else {
            recyclerView.overScrollMode = View.OVER_SCROLL_ALWAYS
        }
    }
}
