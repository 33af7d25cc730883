/*
 * Renders one menu entry as a list row, showing its name, description and formatted price, and
 * enabling or dimming the row by isEnabled. bind calls four private helpers in turn, and each one
 * writes its values into a view found under the row's root View. Only an enabled row gets a click
 * listener, which runs onItemClick.
 */
package com.brilelor.feature.order.select.view.item

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.constraintlayout.widget.ConstraintLayout
import app.format.formatPrice
import app.res.ids.LayoutResources
import app.res.ids.ViewIds
import com.google.android.material.textview.MaterialTextView
import com.brilelor.base.core.view.adapter.BaseItem
import com.brilelor.base.core.view.adapter.ItemViewHolder
import com.brilelor.base.core.view.model.Menu2
import java.math.BigDecimal

/**
 * Being a data class, equality covers all four properties, the onItemClick lambda included;
 * category is the only one readable from outside.
 */
internal data class MenuRowItem(
    private val item: Menu2.Item,
    val category: Menu2.Category,
    private val isEnabled: Boolean,
    private val onItemClick: () -> Unit
) : BaseItem() {

    override fun getId(): Long =
        item.id

    override fun getLayoutRes(): Int =
        LayoutResources.item_menu_row

    override fun bind(viewHolder: ItemViewHolder, position: Int) {
        // Despite its name, context holds the row's root View rather than an Android Context.
        val context = viewHolder.itemView

        bindName(context, item.name)
        bindDescription(context, item.description)
        bindPrice(context, item.price)
        bindClickState(context)
    }

    // region Bindings

    private fun bindName(context: View, name: String) {
        context.findViewById<MaterialTextView>(ViewIds.item_menu_row_name).apply { text = name }
    }

    private fun bindDescription(context: View, description: String) {
        context.findViewById<MaterialTextView>(ViewIds.item_menu_row_description).apply {
            // A blank description, whether empty or whitespace only, collapses the view with GONE
            // so it takes no space, while the text is still assigned.
            visibility = if (description.isNotBlank()) VISIBLE else GONE
            text = description
        }
    }

    private fun bindPrice(context: View, price: BigDecimal) {
        context.findViewById<MaterialTextView>(ViewIds.item_menu_row_price).apply {
            text = price.formatPrice()
        }
    }

    /**
     * Both branches set alpha, listener and isEnabled together, so a view bound earlier for a row
     * of the other state keeps none of its old values.
     */
    private fun bindClickState(context: View) {
        if (isEnabled) {
            context.findViewById<ConstraintLayout>(ViewIds.item_menu_container).alpha = 1.0f
            context.setOnClickListener { onItemClick() }
            context.isEnabled = true
        } else {
            // A disabled row is drawn at half opacity and loses its listener, so tapping it does
            // nothing.
            context.findViewById<ConstraintLayout>(ViewIds.item_menu_container).alpha = 0.5f
            context.setOnClickListener(null)
            context.isEnabled = false
        }
    }

    // endregion

}
