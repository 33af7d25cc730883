/*
 * Stand-in for the fast-scroll library's viewprovider.ViewBehavior, which no registry here serves:
 * how the handle or the bubble reacts to the scroller's four moments.
 */
package com.futuremind.recyclerviewfastscroll.viewprovider

/** Callbacks a [ScrollerViewProvider] passes on from its FastScroller. */
interface ViewBehavior {
    fun onHandleGrabbed()

    fun onHandleReleased()

    fun onScrollStarted()

    fun onScrollFinished()
}
