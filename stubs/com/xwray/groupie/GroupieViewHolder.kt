/*
 * Stand-in for groupie's GroupieViewHolder (com.xwray.groupie), which no registry here serves: a
 * RecyclerView holder that remembers the item bound into it. Written from the app's calls.
 */
package com.xwray.groupie

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of one row view; [item] is the row bound into it, null while unbound.
 */
open class GroupieViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

    var item: Item<*>? = null
        private set

    private var clickListenerSet = false
    private var longClickListenerSet = false

    /**
     * Remembers [item] and wires the adapter's click listeners, if any, onto the row view. Runs
     * before the item binds, so a listener the item sets on the row view itself wins.
     */
    fun bind(item: Item<*>, onItemClick: OnItemClickListener?, onItemLongClick: OnItemLongClickListener?) {
        this.item = item
        if (onItemClick != null && item.isClickable()) {
            itemView.setOnClickListener { view -> this.item?.let { onItemClick.onItemClick(it, view) } }
            clickListenerSet = true
        }
        if (onItemLongClick != null && item.isLongClickable()) {
            itemView.setOnLongClickListener { view ->
                this.item?.let { onItemLongClick.onItemLongClick(it, view) } ?: false
            }
            longClickListenerSet = true
        }
    }

    /** Forgets the item and removes only the listeners [bind] set. */
    fun unbind() {
        if (clickListenerSet) itemView.setOnClickListener(null)
        if (longClickListenerSet) itemView.setOnLongClickListener(null)
        clickListenerSet = false
        longClickListenerSet = false
        item = null
    }
}
