/*
 * Stand-in for groupie's Section (com.xwray.groupie), which no registry here serves: an ordered,
 * changeable list of child groups. Written from the app's calls.
 */
package com.xwray.groupie

/**
 * Child groups shown one after another. [update] swaps the children and tells the adapter only
 * the rows that differ.
 */
open class Section @JvmOverloads constructor(children: Collection<Group> = emptyList()) : NestedGroup() {

    private val children = ArrayList<Group>()

    init {
        addAll(children)
    }

    override fun shownChildren(): List<Group> = children

    open fun add(group: Group) {
        add(children.size, group)
    }

    open fun add(index: Int, group: Group) {
        val start = if (index == children.size) itemCount else itemCountBefore(children[index])
        group.registerGroupDataObserver(this)
        children.add(index, group)
        notifyItemRangeInserted(start, group.itemCount)
    }

    open fun addAll(groups: Collection<Group>) {
        val start = itemCount
        groups.forEach { it.registerGroupDataObserver(this) }
        children.addAll(groups)
        notifyItemRangeInserted(start, groups.sumOf { it.itemCount })
    }

    open fun remove(group: Group) {
        val start = itemCountBefore(group)
        if (start < 0) return
        group.unregisterGroupDataObserver(this)
        children.remove(group)
        notifyItemRangeRemoved(start, group.itemCount)
    }

    open fun clear() {
        val count = itemCount
        children.forEach { it.unregisterGroupDataObserver(this) }
        children.clear()
        notifyItemRangeRemoved(0, count)
    }

    /** Replaces the children with [groups]; rows equal by [Item.isSameAs] are kept. */
    open fun update(groups: Collection<Group>) {
        val oldItems = flatten(children)
        children.forEach { it.unregisterGroupDataObserver(this) }
        children.clear()
        children.addAll(groups)
        children.forEach { it.registerGroupDataObserver(this) }
        dispatchDiff(oldItems, flatten(children))
    }
}
