/*
 * Switches the RecyclerView's over-scroll effect off when its last adapter item is completely
 * visible and on otherwise, recomputing this each time run() executes. It finds the last
 * completely visible position for the current layout manager, then compares it with the adapter's
 * final index.
 */
package com.brilelor.feature.order.list.view

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class OverScrollUpdater(private val recyclerView: RecyclerView) : Runnable {

    override fun run() {
        recyclerView.apply {
            // An unrecognised or missing layout manager yields 0, so with 1 item over-scroll turns
            // off and with more it turns on.
            val lastPosition = when (layoutManager) {
                is LinearLayoutManager -> {
                    (layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                }

                is GridLayoutManager -> {
                    (layoutManager as GridLayoutManager).findLastCompletelyVisibleItemPosition()
                }

                is StaggeredGridLayoutManager -> {
                    val staggeredGridLayoutManager = (layoutManager as StaggeredGridLayoutManager)
                    // Passing null makes the manager return a new array with one entry per span.
                    val lastPositions = staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(null)
                    if (lastPositions.isEmpty()) {
                        0
                    } else {
                        var maxSize = 0
                        // Keeps the largest span position, so spans reporting [7, 9] give 9, which
                        // for 10 items disables over-scroll.
                        for (i in lastPositions.indices) {
                            if (i == 0) {
                                maxSize = lastPositions[i]
                            } else if (maxSize < lastPositions[i]) {
                                maxSize = lastPositions[i]
                            }
                        }
                        maxSize
                    }
                }

                else -> 0
            }
            // Disable over-scroll once the last item is completely visible
            overScrollMode =
                if (lastPosition == (adapter?.itemCount ?: 0) - 1) View.OVER_SCROLL_NEVER else View.OVER_SCROLL_ALWAYS
        }
    }
}
