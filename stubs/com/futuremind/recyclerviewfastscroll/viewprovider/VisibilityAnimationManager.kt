/*
 * Stand-in for the fast-scroll library's viewprovider.VisibilityAnimationManager, which no registry
 * here serves: fades one view in, and out again after a delay.
 */
package com.futuremind.recyclerviewfastscroll.viewprovider

import android.view.View

/**
 * [show] fades [view] in at once; [hide] fades it out after [hideDelay] ms unless shown again
 * before that.
 */
open class VisibilityAnimationManager protected constructor(
    protected val view: View,
    private val hideDelay: Int
) {

    private val hideRunnable = Runnable {
        view.animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction { view.visibility = View.INVISIBLE }
    }

    open fun show() {
        view.removeCallbacks(hideRunnable)
        view.animate().cancel()
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(FADE_MILLIS)
    }

    open fun hide() {
        view.removeCallbacks(hideRunnable)
        view.postDelayed(hideRunnable, hideDelay.toLong())
    }

    class Builder(private val view: View) {
        private var hideDelay = 1000

        fun withHideDelay(hideDelay: Int) = apply { this.hideDelay = hideDelay }

        fun build() = VisibilityAnimationManager(view, hideDelay)
    }

    private companion object {
        const val FADE_MILLIS = 150L
    }
}
