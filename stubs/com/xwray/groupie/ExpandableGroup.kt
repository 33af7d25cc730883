/*
 * Stand-in for groupie's ExpandableGroup and ExpandableItem (com.xwray.groupie), which no
 * registry here serves: a header row that shows or hides the groups under it.
 */
package com.xwray.groupie

/** A header that wants to know its [ExpandableGroup], to toggle it on a click. */
interface ExpandableItem {
    fun setExpandableGroup(onToggleListener: ExpandableGroup)
}

/**
 * The header group always shows; the groups added under it show only while expanded.
 */
open class ExpandableGroup @JvmOverloads constructor(
    private val header: Group,
    private var expanded: Boolean = false
) : NestedGroup() {

    private val children = ArrayList<Group>()

    init {
        // A header that is not an ExpandableItem is accepted here; groupie's ExpandableGroup fails
        // on the cast.
        header.registerGroupDataObserver(this)
        (header as? ExpandableItem)?.setExpandableGroup(this)
    }

    override fun shownChildren(): List<Group> = if (expanded) listOf(header) + children else listOf(header)

    fun isExpanded(): Boolean = expanded

    /** Shows the children when hidden and hides them when shown. */
    fun onToggleExpanded() {
        val before = itemCount
        expanded = !expanded
        val after = itemCount
        if (expanded) notifyItemRangeInserted(before, after - before)
        else notifyItemRangeRemoved(after, before - after)
    }

    fun setExpanded(isExpanded: Boolean) {
        if (expanded != isExpanded) onToggleExpanded()
    }

    open fun add(group: Group) {
        val start = itemCount
        group.registerGroupDataObserver(this)
        children.add(group)
        if (expanded) notifyItemRangeInserted(start, group.itemCount)
    }

    open fun addAll(groups: Collection<Group>) {
        groups.forEach { add(it) }
    }

    open fun remove(group: Group) {
        val start = itemCountBefore(group)
        group.unregisterGroupDataObserver(this)
        children.remove(group)
        if (start >= 0) notifyItemRangeRemoved(start, group.itemCount)
    }
}
