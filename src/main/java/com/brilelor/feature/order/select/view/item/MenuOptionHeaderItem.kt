/*
 * A list header for one option group. It shows the group name, a subtitle supplied by the caller,
 * and a marker that is visible only when the group is in the externally assigned options list.
 */
package com.brilelor.feature.order.select.view.item

import android.view.View
import app.res.ids.LayoutResources
import app.res.ids.ViewIds
import com.google.android.material.textview.MaterialTextView
import com.brilelor.base.core.view.adapter.BaseItem
import com.brilelor.base.core.view.adapter.ItemViewHolder
import com.brilelor.base.core.view.model.Menu2.Option

data class MenuOptionHeaderItem(
    private val option: Option,
    private val subtitle: String,
) : BaseItem() {

    /**
     * Must be assigned before bind, because the empty default leaves the marker hidden. It is
     * declared outside the constructor, so it does not take part in data-class equality or copy.
     */
    var options: List<Option> = emptyList()
    /**
     * Recomputed on every read as a containment check on the current list.
     */
    val isSelected: Boolean get() = option in options

    override fun getItemId(): Long = option.id

    override fun getLayoutId(): Int = LayoutResources.item_menu_option_header

    override fun bind(viewHolder: ItemViewHolder, position: Int) {
        val view = viewHolder.itemView
        bindDescription(view, option.name)
        bindSubtitle(view)
        bindRequired(view)
    }

    private fun bindDescription(view: View, text: String) {
        view.findViewById<MaterialTextView>(ViewIds.item_menu_option_header_description).text = text
    }

    private fun bindRequired(view: View) {
        view.findViewById<MaterialTextView>(ViewIds.item_menu_option_header_required).apply {
            visibility = if (this@MenuOptionHeaderItem.isSelected) View.VISIBLE else View.GONE
        }
    }

    private fun bindSubtitle(view: View) {
        view.findViewById<MaterialTextView>(ViewIds.item_menu_option_header_subtitle).apply {
            text = subtitle
        }
    }
}
