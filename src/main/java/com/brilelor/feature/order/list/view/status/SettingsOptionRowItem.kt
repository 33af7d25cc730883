/*
 * Represents one adapter row that shows a name with an icon drawn at the start of the same text
 * view, plus an optional click handler. The adapter calls bind with a view holder, which fills in
 * the text, the icon and the listener. Equality and the item id depend only on name and icon, so a
 * changed handler does not make two items differ.
 */
package com.brilelor.feature.order.list.view.status

import android.view.View
import androidx.annotation.DrawableRes
import app.res2.LayoutRes2 as LayoutRes
import app.res2.ViewIds
import com.google.android.material.textview.MaterialTextView
import com.brilelor.base.core.view.adapter.BaseItem
import com.brilelor.base.core.view.adapter.ItemViewHolder

class SettingsOptionRowItem(
    private val name: String,
    @DrawableRes
    private val icon: Int,
) : BaseItem() {
    private var onClick: (() -> Unit)? = null

    /**
     * Derived from hashCode, so items that are equal by name and icon share an id.
     */
    override fun getItemId(): Long = hashCode().toLong()

    override fun getLayoutRes(): Int = LayoutRes.item_settings_option_row

    /**
     * Reads onClick at bind time, so setOnClick must run before binding for the row to use that
     * handler.
     */
    override fun bind(viewHolder: ItemViewHolder, position: Int) {
        viewHolder.itemView.let { view ->
            bindText(view = view)
            bindIcon(view = view)
            bindClick(view = view)
        }
    }

    private fun bindText(view: View) {
        val textView = view.findViewById<MaterialTextView>(
            ViewIds.settings_option_row_text_view
        )
        textView.text = name
    }

    private fun bindClick(view: View) {
        // A null handler clears any listener already on a recycled view.
        onClick?.let { onClick ->
            view.setOnClickListener {
                onClick()
            }
        } ?: view.setOnClickListener(null)
    }

    private fun bindIcon(view: View) {
        val textView = view.findViewById<MaterialTextView>(
            ViewIds.settings_option_row_text_view
        )
        // Zero for the other sides means no drawable there.
        textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
    }

    fun setOnClick(onClick: (() -> Unit)?) {
        this.onClick = onClick
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is SettingsOptionRowItem -> {
                this.name == other.name
                        && this.icon == other.icon
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        // For example, name "A" (hash 65) with icon 7 gives 31 * 65 + 7 = 2022.
        return 31 * name.hashCode() + icon
    }

    override fun toString(): String {
        return "SettingsOptionRowItem(name=$name, icon=$icon)"
    }
}
