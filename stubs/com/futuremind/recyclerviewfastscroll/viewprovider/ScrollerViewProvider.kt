/*
 * Stand-in for the fast-scroll library's viewprovider.ScrollerViewProvider, which no registry here
 * serves: supplies a FastScroller's handle and bubble views and how they behave.
 */
package com.futuremind.recyclerviewfastscroll.viewprovider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.futuremind.recyclerviewfastscroll.FastScroller

/**
 * Makes the handle and bubble views for the [FastScroller] it is given, and passes the scroller's
 * moments on to the behaviours it provides.
 */
abstract class ScrollerViewProvider {

    private var scroller: FastScroller? = null
    private val handleBehavior by lazy { provideHandleBehavior() }
    private val bubbleBehavior by lazy { provideBubbleBehavior() }

    fun setFastScroller(scroller: FastScroller) {
        this.scroller = scroller
    }

    protected fun getScroller(): FastScroller =
        scroller ?: throw IllegalStateException("The provider is not attached to a FastScroller")

    open fun getContext(): Context = getScroller().context

    abstract fun provideHandleView(container: ViewGroup): View

    abstract fun provideBubbleView(container: ViewGroup): View

    /** The text view inside the bubble that shows the section title, if any. */
    abstract fun provideBubbleTextView(): TextView?

    /** Vertical offset of the bubble from the handle's top, in pixels. */
    abstract fun getBubbleOffset(): Int

    abstract fun provideHandleBehavior(): ViewBehavior?

    abstract fun provideBubbleBehavior(): ViewBehavior?

    fun onHandleGrabbed() {
        handleBehavior?.onHandleGrabbed()
        bubbleBehavior?.onHandleGrabbed()
    }

    fun onHandleReleased() {
        handleBehavior?.onHandleReleased()
        bubbleBehavior?.onHandleReleased()
    }

    fun onScrollStarted() {
        handleBehavior?.onScrollStarted()
        bubbleBehavior?.onScrollStarted()
    }

    fun onScrollFinished() {
        handleBehavior?.onScrollFinished()
        bubbleBehavior?.onScrollFinished()
    }
}
