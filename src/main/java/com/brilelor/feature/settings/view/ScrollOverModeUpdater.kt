/*
 * Reads the layout manager's laid-out positions, so the result reflects the last completed layout
 * pass.
 */
package com.brilelor.feature.settings.view

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

// Turns overscroll off once the last item of the list is completely visible.
class ScrollOverModeUpdater(private val recyclerView: RecyclerView) : Runnable {

    override fun run() {
        // GridLayoutManager extends LinearLayoutManager, so the first branch already catches it;
        // staggered grids report one position per span and the highest is used; unknown managers
        // give 0.
        val lastVisibleItemPosition = when (val layoutManager = recyclerView.layoutManager) {
            is LinearLayoutManager -> layoutManager.findLastCompletelyVisibleItemPosition()
            is GridLayoutManager -> layoutManager.findLastCompletelyVisibleItemPosition()
            is StaggeredGridLayoutManager ->
                layoutManager.findLastCompletelyVisibleItemPositions(null).maxOrNull() ?: 0

            else -> 0
        }

        // Example: with 5 items and position 4 fully shown, this is true; if nothing is fully
        // shown, the position is -1, which matches only an empty adapter.
        val allItemsVisible = lastVisibleItemPosition == (recyclerView.adapter?.itemCount ?: 0) - 1

        recyclerView.overScrollMode =
            if (allItemsVisible) View.OVER_SCROLL_NEVER else View.OVER_SCROLL_ALWAYS
    }
}
