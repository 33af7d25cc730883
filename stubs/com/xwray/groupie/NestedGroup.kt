/*
 * Stand-in for groupie's NestedGroup (com.xwray.groupie), which no registry here serves: the
 * shared part of Section and ExpandableGroup, a group made of child groups shown one after another.
 */
package com.xwray.groupie

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback

/**
 * A group whose items are those of its shown children, in order. Child notifications are moved by
 * the number of items before the child and passed on to this group's observers.
 */
abstract class NestedGroup : Group, GroupDataObserver {

    private val observers = ArrayList<GroupDataObserver>(1)

    /** The children whose items are shown now, in order. */
    protected abstract fun shownChildren(): List<Group>

    override val itemCount: Int
        get() = shownChildren().sumOf { it.itemCount }

    override fun getItem(position: Int): Item<*> {
        var rest = position
        for (child in shownChildren()) {
            if (rest < child.itemCount) return child.getItem(rest)
            rest -= child.itemCount
        }
        throw IndexOutOfBoundsException("Position $position is past the $itemCount items of this group")
    }

    override fun getPosition(item: Item<*>): Int {
        var offset = 0
        for (child in shownChildren()) {
            val position = child.getPosition(item)
            if (position >= 0) return offset + position
            offset += child.itemCount
        }
        return -1
    }

    /** Position of the first item of [group] (a shown child or a group inside one), or -1. */
    fun positionOf(group: Group): Int {
        var offset = 0
        for (child in shownChildren()) {
            val position = when {
                child === group -> 0
                child is NestedGroup -> child.positionOf(group)
                group is Item<*> -> child.getPosition(group)
                else -> -1
            }
            if (position >= 0) return offset + position
            offset += child.itemCount
        }
        return -1
    }

    /** Number of items before a shown child, or -1 when [child] is not shown. */
    protected fun itemCountBefore(child: Group): Int {
        var offset = 0
        for (shown in shownChildren()) {
            if (shown === child) return offset
            offset += shown.itemCount
        }
        return -1
    }

    override fun registerGroupDataObserver(observer: GroupDataObserver) {
        if (observers.none { it === observer }) observers += observer
    }

    override fun unregisterGroupDataObserver(observer: GroupDataObserver) {
        observers.removeAll { it === observer }
    }

    /** Tells the observers that every item of this group may have changed. */
    open fun notifyChanged() {
        observers.toList().forEach { it.onChanged(this) }
    }

    /**
     * Empty ranges are dropped here, unlike groupie's NestedGroup, which passes every range on to
     * its observers.
     */
    protected fun notifyItemRangeInserted(positionStart: Int, count: Int) {
        if (count > 0) observers.toList().forEach { it.onItemRangeInserted(this, positionStart, count) }
    }

    protected fun notifyItemRangeRemoved(positionStart: Int, count: Int) {
        if (count > 0) observers.toList().forEach { it.onItemRangeRemoved(this, positionStart, count) }
    }

    protected fun notifyItemRangeChanged(positionStart: Int, count: Int, payload: Any? = null) {
        if (count > 0) observers.toList().forEach { it.onItemRangeChanged(this, positionStart, count, payload) }
    }

    protected fun notifyItemMoved(fromPosition: Int, toPosition: Int) {
        observers.toList().forEach { it.onItemMoved(this, fromPosition, toPosition) }
    }

    /** Passes the difference between two item lists on as inserts, removals, moves and changes. */
    protected fun dispatchDiff(oldItems: List<Item<*>>, newItems: List<Item<*>>, offset: Int = 0) {
        itemDiff(oldItems, newItems).dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(offset + position, count)
            override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(offset + position, count)
            override fun onMoved(fromPosition: Int, toPosition: Int) =
                notifyItemMoved(offset + fromPosition, offset + toPosition)
            override fun onChanged(position: Int, count: Int, payload: Any?) =
                notifyItemRangeChanged(offset + position, count, payload)
        })
    }

    // Child notifications, moved to this group's positions

    override fun onChanged(group: Group) {
        val start = itemCountBefore(group)
        if (start >= 0) notifyItemRangeChanged(start, group.itemCount)
    }

    override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) {
        val start = itemCountBefore(group)
        if (start >= 0) notifyItemRangeInserted(start + positionStart, itemCount)
    }

    override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) {
        val start = itemCountBefore(group)
        if (start >= 0) notifyItemRangeRemoved(start + positionStart, itemCount)
    }

    override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int, payload: Any?) {
        val start = itemCountBefore(group)
        if (start >= 0) notifyItemRangeChanged(start + positionStart, itemCount, payload)
    }

    override fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int) {
        val start = itemCountBefore(group)
        if (start >= 0) notifyItemMoved(start + fromPosition, start + toPosition)
    }
}

/** The items of [groups], flattened in order. */
internal fun flatten(groups: List<Group>): List<Item<*>> =
    groups.flatMap { group -> List(group.itemCount) { group.getItem(it) } }

/** Difference between two item lists by [Item.isSameAs] and [Item.hasSameContentAs]. */
internal fun itemDiff(oldItems: List<Item<*>>, newItems: List<Item<*>>): DiffUtil.DiffResult =
    DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun getOldListSize() = oldItems.size
        override fun getNewListSize() = newItems.size
        override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
            newItems[newPosition].isSameAs(oldItems[oldPosition])
        override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
            newItems[newPosition].hasSameContentAs(oldItems[oldPosition])
    })
