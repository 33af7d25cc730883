/*
 * Renders the header row of a groupie ExpandableGroup. It shows a title, an optional subtitle read
 * from a lambda on each bind, and an arrow that mirrors the group's expanded state. The group
 * passes itself in through setExpandableGroup. That call must come before bind, because bindIcon,
 * the click toggle and updateArrow all read the lateinit field.
 */
package com.brilelor.base.core.view.adapter

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import app.resources.AppDrawables
import app.resources.LayoutIds
import app.resources.ViewIds
import com.google.android.material.textview.MaterialTextView
import com.xwray.groupie.ExpandableGroup

class ExpandableItem(
    val title: String? = null,
    private val subtitle: (() -> String?)? = null
) : BaseItem(), com.xwray.groupie.ExpandableItem {
    private lateinit var expandableGroup: ExpandableGroup

    private fun View.bindIcon() {
        findViewById<ImageView>(ViewIds.item_expandable_icon).updateArrow()
    }

    private fun View.bindTitle() {
        findViewById<MaterialTextView>(ViewIds.item_expandable_title).apply {
            isVisible = title != null
            text = title
        }
    }

    private fun View.bindSubtitle() {
        findViewById<MaterialTextView>(ViewIds.item_expandable_subtitle).apply {
            // The subtitle view is shown whenever a lambda was given, even if that lambda returns
            // null, and then it shows empty text.
            isVisible = subtitle != null
            text = subtitle?.invoke()
        }
    }

    private fun View.bindClickListener() {
        setOnClickListener {
            // toggle the group, then refresh the arrow to match the new state
            expandableGroup.onToggleExpanded()
            findViewById<ImageView>(ViewIds.item_expandable_icon).updateArrow()
        }
    }

    private fun ImageView.updateArrow() {
        setImageResource(
            if (expandableGroup.isExpanded())
                AppDrawables.ic_orderun_arrow_up
            else
                AppDrawables.ic_orderun_arrow_down
        )
    }

    override fun bind(viewHolder: ItemViewHolder, position: Int) = with(viewHolder.itemView) {
        bindTitle()
        bindSubtitle()
        bindIcon()
        bindClickListener()
    }

    override fun setExpandableGroup(group: ExpandableGroup) {
        expandableGroup = group
    }

    /**
     * The id sums the title and subtitle hash codes, with 0 for a missing one. For example, title
     * "A" with no subtitle gives 65. The lambda runs again here, so the id follows the subtitle's
     * current value.
     */
    override fun getId(): Long = (title?.hashCode() ?: 0).toLong() + (subtitle?.invoke()?.hashCode() ?: 0)
    override fun getLayout(): Int = LayoutIds.item_expandable
}
