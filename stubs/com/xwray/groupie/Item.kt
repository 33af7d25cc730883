/*
 * Stand-in for groupie's Item (com.xwray.groupie), which no registry here serves: one list row
 * that names its layout and binds itself into a view holder. Written from the app's calls.
 */
package com.xwray.groupie

import android.view.View
import androidx.annotation.LayoutRes
import java.util.concurrent.atomic.AtomicLong

/**
 * One row of a [GroupAdapter]. The row's layout is also its view type, so rows that share a
 * layout share recycled views. Without an id of its own each instance gets a new negative id.
 */
abstract class Item<VH : GroupieViewHolder> @JvmOverloads constructor(
    private val autoId: Long = nextAutoId.decrementAndGet()
) : Group {

    private val observers = ArrayList<GroupDataObserver>(1)

    /** Stable id of the row; equal ids on the same layout mark the same row across updates. */
    open fun getId(): Long = autoId

    @LayoutRes
    abstract fun getLayout(): Int

    abstract fun bind(viewHolder: VH, position: Int)

    @Suppress("UNCHECKED_CAST")
    open fun createViewHolder(itemView: View): VH = GroupieViewHolder(itemView) as VH

    /** Called when the holder is recycled; the default forgets the holder's item and listeners. */
    open fun unbind(viewHolder: VH) {
        viewHolder.unbind()
    }

    open fun getViewType(): Int = getLayout()

    open fun isClickable(): Boolean = true

    open fun isLongClickable(): Boolean = true

    /** Same row: same layout and same id. */
    open fun isSameAs(other: Item<*>): Boolean =
        getViewType() == other.getViewType() && getId() == other.getId()

    /** Same content: the default is [equals], so data-class rows compare by their properties. */
    open fun hasSameContentAs(other: Item<*>): Boolean = this == other

    /** Asks the adapter showing this row to bind it again. */
    @JvmOverloads
    fun notifyChanged(payload: Any? = null) {
        observers.toList().forEach { it.onItemRangeChanged(this, 0, 1, payload) }
    }

    override val itemCount: Int
        get() = 1

    override fun getItem(position: Int): Item<*> {
        if (position != 0) throw IndexOutOfBoundsException("An item has only position 0, not $position")
        return this
    }

    override fun getPosition(item: Item<*>): Int = if (item === this) 0 else -1

    /**
     * Keeps every observer registered; groupie's Item keeps only the last one.
     */
    override fun registerGroupDataObserver(observer: GroupDataObserver) {
        if (observers.none { it === observer }) observers += observer
    }

    override fun unregisterGroupDataObserver(observer: GroupDataObserver) {
        observers.removeAll { it === observer }
    }

    private companion object {
        val nextAutoId = AtomicLong(0)
    }
}
