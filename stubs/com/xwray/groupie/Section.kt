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

    private var header: Group? = null

    init {
        addAll(children)
    }

    override fun shownChildren(): List<Group> = listOfNotNull(header) + children

    /** Shows [group] above the children; [update] and [clear] keep it. */
    open fun setHeader(group: Group) {
        val oldItems = flatten(shownChildren())
        header?.unregisterGroupDataObserver(this)
        header = group.also { it.registerGroupDataObserver(this) }
        dispatchDiff(oldItems, flatten(shownChildren()))
    }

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
        val start = header?.itemCount ?: 0
        val count = itemCount - start
        children.forEach { it.unregisterGroupDataObserver(this) }
        children.clear()
        notifyItemRangeRemoved(start, count)
    }

    /** Replaces the children with [groups]; rows equal by [Item.isSameAs] are kept. */
    open fun update(groups: Collection<Group>) {
        val oldItems = flatten(shownChildren())
        children.forEach { it.unregisterGroupDataObserver(this) }
        children.clear()
        children.addAll(groups)
        children.forEach { it.registerGroupDataObserver(this) }
        dispatchDiff(oldItems, flatten(shownChildren()))
    }
}
