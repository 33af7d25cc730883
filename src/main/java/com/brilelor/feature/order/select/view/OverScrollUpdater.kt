/*
 * Toggles a RecyclerView's overscroll effect each time it runs: off when the final adapter item is
 * fully visible, on otherwise. The last completely visible position comes from the layout manager,
 * and any other kind of manager counts as position 0.
 */
package com.brilelor.feature.order.select.view

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class OverScrollUpdater(private val recyclerView: RecyclerView) : Runnable {
  override fun run() {
    val lastCompletelyVisibleItemPosition = when (val layoutManager = recyclerView.layoutManager) {
      is LinearLayoutManager -> {
        layoutManager.findLastCompletelyVisibleItemPosition()
      }
      is GridLayoutManager -> {
        layoutManager.findLastCompletelyVisibleItemPosition()
      }
      is StaggeredGridLayoutManager -> {
        // Staggered grids report one position per span, so the largest is taken as the last
        // visible item.
        layoutManager.findLastCompletelyVisibleItemPositions(null).run {
          max() ?: 0
        }
      }
      else -> 0
    }

    // Overscroll is disabled once the last item is completely visible.
    if (lastCompletelyVisibleItemPosition == (recyclerView.adapter?.itemCount ?: 0) - 1) {
      recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
    } else {
      recyclerView.overScrollMode = View.OVER_SCROLL_ALWAYS
    }
  }
}
