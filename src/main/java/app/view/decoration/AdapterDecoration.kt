package app.view.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupAdapter

class AdapterDecoration(
    private val decoration: (adapter: GroupAdapter<*>, position: Int, view: View) -> Unit
) : RecyclerView.ItemDecoration() {

    /**
     * Leaves offsets at the default and lets the callback change the view itself, typically its
     * margins.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        (parent.adapter as? GroupAdapter<*>)?.let { adapter ->
            val position = parent.getChildAdapterPosition(view).takeIf { it != RecyclerView.NO_POSITION } ?: return
            // Runs only for adapters of type GroupAdapter and for views still bound to an adapter position.
            decoration(adapter, position, view)
        }
    }
}
