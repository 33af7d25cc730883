/*
 * Turns a recycler view's over-scroll effect off while its last adapter item is fully on screen,
 * and back on otherwise, rechecking the layout manager's state on every run.
 */
package com.brilelor.feature.payments.view

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

internal class OverScrollChecker(
    private val recyclerView: RecyclerView
) : Runnable {
    /**
     * With 10 items the target index is 9. An empty adapter gives -1, which equals the no-position
     * result of the linear managers, so over-scroll is disabled.
     */
    override fun run() {
        // Staggered grids report one position per span, so the largest is taken; other layout
        // managers count as position 0.
        val lastVisibleItemPosition = when (val layoutManager = recyclerView.layoutManager) {
            is LinearLayoutManager -> layoutManager.findLastCompletelyVisibleItemPosition()
            is GridLayoutManager -> layoutManager.findLastCompletelyVisibleItemPosition()
            is StaggeredGridLayoutManager -> layoutManager
                .findLastCompletelyVisibleItemPositions(null).maxOrNull() ?: 0
            else -> 0
        }

        // Disable over-scroll once the last item is fully visible
        when (lastVisibleItemPosition) {
            (recyclerView.adapter?.itemCount ?: 0) - 1 ->
                recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            else ->
                recyclerView.overScrollMode = View.OVER_SCROLL_ALWAYS
        }
    }
}
