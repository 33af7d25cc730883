/*
 * Stand-in for groupie's Group (com.xwray.groupie), which no registry here serves: a run of list
 * items that a GroupAdapter or a parent group shows in order. Written from the app's calls.
 */
package com.xwray.groupie

/**
 * A run of [itemCount] items; an [Item] is a group of one. Positions are relative to the group.
 */
interface Group {
    val itemCount: Int

    fun getItem(position: Int): Item<*>

    /** Position of [item] inside this group, or -1 when the group does not hold it. */
    fun getPosition(item: Item<*>): Int

    fun registerGroupDataObserver(observer: GroupDataObserver)

    fun unregisterGroupDataObserver(observer: GroupDataObserver)
}

/**
 * Told when a group's items change; positions are relative to [group]. Parents turn them into
 * their own positions and pass them on, up to the adapter.
 */
interface GroupDataObserver {
    fun onChanged(group: Group)

    fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int)

    fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int)

    fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int, payload: Any?)

    fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int)
}
