/*
 * Stand-in for groupie's OnItemClickListener and OnItemLongClickListener (com.xwray.groupie),
 * which no registry here serves: the adapter-wide row click callbacks.
 */
package com.xwray.groupie

import android.view.View

/** Told when a clickable row is tapped. */
fun interface OnItemClickListener {
    fun onItemClick(item: Item<*>, view: View)
}

/** Told when a long-clickable row is long-pressed; returns whether it used the press. */
fun interface OnItemLongClickListener {
    fun onItemLongClick(item: Item<*>, view: View): Boolean
}
