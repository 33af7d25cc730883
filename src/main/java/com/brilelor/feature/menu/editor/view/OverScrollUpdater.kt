package com.brilelor.feature.menu.editor.view

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Manipulates the RecyclerView's overScrollMode when the user reaches the end of the list, so the list
 * has a 'bounce' effect, or not.
 */
internal class OverScrollUpdater(
        private val recyclerView: RecyclerView
) : Runnable {

    /**
     * Meant to be posted after layout, since the visible positions are only current once items are
     * laid out.
     */
    override fun run() {

        // figure out whether we're at the end of the list or not

        val manager = recyclerView.layoutManager
        // Unknown managers yield 0, so only a one-item list counts as at the end for them.
        val lastVisiblePosition = when (manager) {
            is LinearLayoutManager -> manager.findLastCompletelyVisibleItemPosition()
            is GridLayoutManager -> manager.findLastCompletelyVisibleItemPosition()
            is StaggeredGridLayoutManager -> manager.findLastCompletelyVisibleItemPositions(null).maxOrNull() ?: 0
            else -> 0
        }

        // An empty adapter compares against -1, matching the no-position result, so overscroll is
        // disabled.
        if (lastVisiblePosition == (recyclerView.adapter?.itemCount ?: 0) - 1) {

            // we're at the end of the list, so don't allow overscroll
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

        } else {

            recyclerView.overScrollMode = View.OVER_SCROLL_ALWAYS

        }

    }

}
