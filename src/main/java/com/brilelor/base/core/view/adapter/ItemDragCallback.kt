/*
 * Lets rows of a groupie GroupAdapter be dragged up or down, dropping only onto DragViewHolder
 * rows in the dragged row's own group. Long-press dragging is off, so a drag must be started in
 * code, and no swipe directions are given. Each move vibrates and notifies the adapter. The lifted
 * row is raised and made partly transparent. When the drag ends, clearView restores the row and
 * reports its in-group position and ItemProvider value.
 */
package com.brilelor.base.core.view.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.resources.AppDimensions
import app.ui.extensions.getDimensionPixel
import app.ui.extensions.vibrate
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class ItemDragCallback(
    private val listener: OnDragFinishedListener
) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    interface OnDragFinishedListener {
        fun onDragFinished(position: Int, item: Any?)
    }

    override fun canDropOver(
        recyclerView: RecyclerView,
        current: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Any adapter that is not a GroupAdapter returns false, so no drop is allowed.
        return recyclerView.adapter.let {
            if (it is GroupAdapter<*>) {
                (target is DragViewHolder)
                        && it.getGroupAtAdapterPosition(current.adapterPosition) == it.getGroupAtAdapterPosition(target.adapterPosition)
            } else
                false
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.apply {
            elevation = 0f
            alpha = 1f
        }

        (recyclerView.adapter as GroupAdapter<GroupieViewHolder>).let {
            // position relative to the first item of the containing group
            val position =
                viewHolder.adapterPosition - it.getAdapterPosition(it.getGroupAtAdapterPosition(viewHolder.adapterPosition)) - 1
            listener.onDragFinished(
                position,
                (it.getItem(viewHolder as GroupieViewHolder) as? ItemProvider<*>)?.getItem()
            )
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        viewHolder.itemView.context.vibrate()
        val fromPos = viewHolder.adapterPosition
        val toPos = target.adapterPosition
        // Only the adapter is notified here; the final place is reported later from clearView.
        recyclerView.adapter?.notifyItemMoved(fromPos, toPos)
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder?.itemView?.apply {
                // These values are set back to 0 and 1 in clearView.
                elevation = context.getDimensionPixel(AppDimensions.elevation_lift).toFloat()
                alpha = 0.9f
            }
        }
    }

    override fun isLongPressDragEnabled() = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // ignore swipe events
    }
}
