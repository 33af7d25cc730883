/*
 * Stand-in for the fast-scroll library's FastScroller (com.futuremind.recyclerviewfastscroll),
 * which no registry here serves: a draggable handle beside a vertical RecyclerView.
 */
package com.futuremind.recyclerviewfastscroll

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.futuremind.recyclerviewfastscroll.viewprovider.ScrollerViewProvider

/**
 * Placed along the right edge of a RecyclerView: the handle follows the list's scroll position,
 * dragging it scrolls the list, and the bubble left of it shows the adapter's section title when
 * the adapter is a [SectionTitleProvider]. The views come from [setViewProvider].
 */
class FastScroller @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var recyclerView: RecyclerView? = null
    private var viewProvider: ScrollerViewProvider? = null
    private var handle: View? = null
    private var bubble: View? = null
    private var bubbleTextView: TextView? = null
    private var dragging = false

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (!dragging) moveHandleTo(scrollProportion(recyclerView))
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> viewProvider?.onScrollStarted()
                RecyclerView.SCROLL_STATE_IDLE -> viewProvider?.onScrollFinished()
            }
        }
    }

    /**
     * Unlike the library's FastScroller, this one reads no styled attributes (handle and bubble
     * colours, bubble text appearance) and makes no default view provider. Nothing shows until
     * setViewProvider is called.
     */
    init {
        orientation = HORIZONTAL
        clipChildren = false
    }

    /**
     * The scroller stays visible here even when the list is empty or cannot scroll, where the
     * handle sits at the top. The library's FastScroller makes itself invisible in those cases.
     */
    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
        post { moveHandleTo(scrollProportion(recyclerView)) }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setViewProvider(provider: ScrollerViewProvider) {
        removeAllViews()
        viewProvider = provider
        provider.setFastScroller(this)
        bubble = provider.provideBubbleView(this).also { addView(it) }
        bubbleTextView = provider.provideBubbleTextView()
        handle = provider.provideHandleView(this).also { handleView ->
            addView(handleView)
            handleView.setOnTouchListener { _, event -> onHandleTouch(event) }
        }
    }

    private fun onHandleTouch(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = true
                viewProvider?.onHandleGrabbed()
                scrollTo(event)
            }
            MotionEvent.ACTION_MOVE -> scrollTo(event)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                viewProvider?.onHandleReleased()
            }
        }
        return true
    }

    /** Scrolls the list to the share of its length that the finger's height gives. */
    private fun scrollTo(event: MotionEvent) {
        val location = IntArray(2).also { getLocationOnScreen(it) }
        val proportion = ((event.rawY - location[1]) / height.coerceAtLeast(1)).coerceIn(0f, 1f)
        moveHandleTo(proportion)
        val list = recyclerView ?: return
        val adapter = list.adapter ?: return
        if (adapter.itemCount == 0) return
        val position = (proportion * adapter.itemCount).toInt().coerceIn(0, adapter.itemCount - 1)
        list.scrollToPosition(position)
        (adapter as? SectionTitleProvider)?.let { bubbleTextView?.text = it.getSectionTitle(position) }
    }

    private fun scrollProportion(list: RecyclerView): Float {
        val range = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent()
        return if (range <= 0) 0f else list.computeVerticalScrollOffset().toFloat() / range
    }

    private fun moveHandleTo(proportion: Float) {
        val handleView = handle ?: return
        val top = proportion * (height - handleView.height).coerceAtLeast(0)
        handleView.y = top
        bubble?.let { bubbleView ->
            val offset = viewProvider?.getBubbleOffset() ?: 0
            bubbleView.y = (top + offset).coerceIn(0f, (height - bubbleView.height).coerceAtLeast(0).toFloat())
        }
    }
}
