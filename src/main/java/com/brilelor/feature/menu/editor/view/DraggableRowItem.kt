package com.brilelor.feature.menu.editor.view

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.res.ids.ViewIds
import com.brilelor.base.core.view.adapter.BaseItem
import com.brilelor.base.core.view.adapter.DragViewHolder
import com.brilelor.base.core.view.adapter.ItemProvider
import com.brilelor.base.core.view.adapter.ItemViewHolder

/**
 * A row of an editor's list that opens its entry when tapped and is dragged by its handle;
 * ItemDragCallback reads the dropped entry through [getItem].
 */
internal data class DraggableRowItem<T>(
    private val value: T,
    private val name: String,
    private val id: Long,
    private val onClick: () -> Unit,
    private val onStartDrag: (RecyclerView.ViewHolder) -> Unit,
) : BaseItem(), ItemProvider<T> {

    override fun getItem(): T = value

    override fun getItemId(): Long = id

    override fun getLayoutRes(): Int = LayoutIds.item_draggable_row

    override fun createViewHolder(itemView: View): ItemViewHolder = DragViewHolder(itemView)

    /**
     * The touch listener never calls performClick; taps are handled by the row's click listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun bind(viewHolder: ItemViewHolder, position: Int) = with(viewHolder.itemView) {
        findViewById<TextView>(ViewIds.item_draggable_row_name).text = name
        setOnClickListener { onClick() }
        // Touching the handle starts the drag at once; the rest of the row stays a tap target.
        findViewById<View>(ViewIds.item_draggable_row_handle_icon).setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) onStartDrag(viewHolder)
            // Returning false leaves the touch unconsumed, so the handle's other handling still
            // gets it.
            false
        }
    }
}
