/*
 * A Runnable that sets a RecyclerView's over-scroll mode from how far its layout manager currently
 * shows the list.
 */
package com.brilelor.base.core.view.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

// Turns over-scroll off when the last item is already completely visible.
class OverScrollUpdater(private val recyclerView: RecyclerView) : Runnable {

    override fun run() {
        // Despite its name, this holds the last completely visible position; any other layout
        // manager gives 0.
        val firstVisibleItemPosition = recyclerView.layoutManager
            .let {
                when (it) {
                    is LinearLayoutManager -> {
                        it.findLastCompletelyVisibleItemPosition()
                    }
                    is GridLayoutManager -> {
                        it.findLastCompletelyVisibleItemPosition()
                    }
                    is StaggeredGridLayoutManager -> {
                        // Passing null lets the manager allocate the array, and taking the max
                        // covers every span.
                        it.findLastCompletelyVisibleItemPositions(null)
                            .maxOrNull() ?: 0
                    }
                    else -> 0
                }
            }
        // With 5 items, a value of 4 matches 5 − 1 and gives NEVER, while 2 gives ALWAYS; an empty
        // list gives NO_POSITION (−1), which matches 0 − 1.
        if (firstVisibleItemPosition == (recyclerView.adapter?.itemCount ?: 0) - 1) {
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        } else {
            recyclerView.overScrollMode = View.OVER_SCROLL_ALWAYS
        }
    }
}
