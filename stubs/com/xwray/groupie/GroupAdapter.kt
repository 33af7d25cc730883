/*
 * Stand-in for groupie's GroupAdapter (com.xwray.groupie), which no registry here serves: a
 * RecyclerView adapter over a list of groups. Written from the app's calls.
 */
package com.xwray.groupie

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the items of its top-level groups one after another. Each item's layout is its view
 * type; the item creates and binds the holder. Changes inside a group reach the RecyclerView
 * through the group's observer.
 */
open class GroupAdapter<VH : GroupieViewHolder> : RecyclerView.Adapter<VH>() {

    private val groups = ArrayList<Group>()
    private var onItemClickListener: OnItemClickListener? = null
    private var onItemLongClickListener: OnItemLongClickListener? = null

    /** The item whose view type was asked for last, usually the one a new holder is made for. */
    private var lastItemForViewType: Item<*>? = null

    private val groupObserver = object : GroupDataObserver {
        override fun onChanged(group: Group) =
            notifyItemRangeChanged(getAdapterPosition(group), group.itemCount)

        override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) =
            notifyItemRangeInserted(getAdapterPosition(group) + positionStart, itemCount)

        override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) =
            notifyItemRangeRemoved(getAdapterPosition(group) + positionStart, itemCount)

        override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int, payload: Any?) =
            notifyItemRangeChanged(getAdapterPosition(group) + positionStart, itemCount, payload)

        override fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int) {
            val start = getAdapterPosition(group)
            notifyItemMoved(start + fromPosition, start + toPosition)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener?) {
        onItemLongClickListener = listener
    }

    // region Groups

    val groupCount: Int
        get() = groups.size

    fun getTopLevelGroup(index: Int): Group = groups[index]

    fun add(group: Group) {
        add(groups.size, group)
    }

    fun add(index: Int, group: Group) {
        val start = if (index == groups.size) itemCount else getAdapterPosition(groups[index])
        group.registerGroupDataObserver(groupObserver)
        groups.add(index, group)
        notifyItemRangeInserted(start, group.itemCount)
    }

    fun addAll(newGroups: Collection<Group>) {
        val start = itemCount
        newGroups.forEach { it.registerGroupDataObserver(groupObserver) }
        groups.addAll(newGroups)
        notifyItemRangeInserted(start, newGroups.sumOf { it.itemCount })
    }

    fun remove(group: Group) {
        val index = groups.indexOfFirst { it === group }
        if (index < 0) return
        val start = getAdapterPosition(group)
        group.unregisterGroupDataObserver(groupObserver)
        groups.removeAt(index)
        notifyItemRangeRemoved(start, group.itemCount)
    }

    fun clear() {
        groups.forEach { it.unregisterGroupDataObserver(groupObserver) }
        groups.clear()
        notifyDataSetChanged()
    }

    /**
     * Replaces the top-level groups with [newGroups] and tells the RecyclerView only the rows that
     * differ: rows equal by [Item.isSameAs] stay, and are bound again when their content differs.
     */
    fun update(newGroups: Collection<Group>) {
        val oldItems = flatten(groups)
        groups.forEach { it.unregisterGroupDataObserver(groupObserver) }
        groups.clear()
        groups.addAll(newGroups)
        groups.forEach { it.registerGroupDataObserver(groupObserver) }
        itemDiff(oldItems, flatten(groups)).dispatchUpdatesTo(this)
    }

    // endregion

    // region Positions

    override fun getItemCount(): Int = groups.sumOf { it.itemCount }

    fun getItem(position: Int): Item<*> {
        var rest = position
        for (group in groups) {
            if (rest < group.itemCount) return group.getItem(rest)
            rest -= group.itemCount
        }
        throw IndexOutOfBoundsException("Position $position is past the $itemCount items of the adapter")
    }

    /** The item bound into [holder]. */
    fun getItem(holder: VH): Item<*> =
        holder.item ?: throw IllegalStateException("The holder has no item bound")

    /** Adapter position of the first item of [group], which may sit inside another group; -1 when absent. */
    fun getAdapterPosition(group: Group): Int {
        var offset = 0
        for (topLevel in groups) {
            // Also finds groups nested inside a top-level group; groupie's GroupAdapter finds only
            // top-level groups and gives -1 for others.
            val position = when {
                topLevel === group -> 0
                topLevel is NestedGroup -> topLevel.positionOf(group)
                group is Item<*> -> topLevel.getPosition(group)
                else -> -1
            }
            if (position >= 0) return offset + position
            offset += topLevel.itemCount
        }
        return -1
    }

    /** The top-level group holding the item at adapter [position]. */
    fun getGroupAtAdapterPosition(position: Int): Group {
        var rest = position
        for (group in groups) {
            if (rest < group.itemCount) return group
            rest -= group.itemCount
        }
        throw IndexOutOfBoundsException("Position $position is past the $itemCount items of the adapter")
    }

    // endregion

    // region RecyclerView

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        lastItemForViewType = item
        return item.getViewType()
    }

    override fun getItemId(position: Int): Long = getItem(position).getId()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val item = lastItemForViewType?.takeIf { it.getViewType() == viewType }
            ?: (0 until itemCount).map { getItem(it) }.firstOrNull { it.getViewType() == viewType }
            ?: throw IllegalStateException("No item has view type $viewType")
        val view = LayoutInflater.from(parent.context).inflate(item.getLayout(), parent, false)
        return item.createViewHolder(view) as VH
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position) as Item<VH>
        holder.bind(item, onItemClickListener, onItemLongClickListener)
        item.bind(holder, position)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewRecycled(holder: VH) {
        (holder.item as Item<VH>?)?.unbind(holder)
    }

    // endregion
}
