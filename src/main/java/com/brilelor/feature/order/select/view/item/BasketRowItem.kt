/*
 * Binds one basket entry into a list row showing quantity, menu name, chosen option labels, free
 * text and total price. Each bind call refills every field from the wrapped BasketItem and resets
 * the click state. A row without a click callback is disabled and has no listener.
 */
package com.brilelor.feature.order.select.view.item

import android.view.View
import app.format.formatNameWithPrice
import app.format.formatPrice
import app.res.ids.LayoutResources
import app.res.ids.StringIds
import app.res.ids.ViewIds
import com.google.android.material.textview.MaterialTextView
import com.brilelor.base.core.view.adapter.BaseItem
import com.brilelor.base.core.view.adapter.ItemViewHolder
import com.brilelor.base.core.view.model.Basket.BasketItem
import com.brilelor.base.core.view.model.Menu2.Option
import java.math.BigDecimal

data class BasketRowItem(
    private val item: BasketItem,
    private val onItemClick: (() -> Unit)? = null,
) : BaseItem() {

    /**
     * The basket entry's id is used as the row's stable id.
     */
    override fun getItemId(): Long = item.id

    override fun getLayoutId(): Int = LayoutResources.item_basket_row

    override fun bind(viewHolder: ItemViewHolder, position: Int) {
        val view = viewHolder.itemView
        bindQuantity(view, item.quantity)
        bindName(view, item.menuItem.name)
        // Flattens every option group's chosen items into one list, so group boundaries are not
        // shown. For example, groups holding two items and one item give three labels.
        bindOptions(view, item.selectedOptions.options.values.flatten())
        bindFreeText(view, item.freeText)
        bindTotal(view, item.totalPrice)

        bindClick(view)
    }

    private fun bindQuantity(view: View, quantity: Int) {
        view.findViewById<MaterialTextView>(ViewIds.item_basket_row_quantity).text =
            view.context.getString(StringIds.item_basket_row_quantity, quantity)
    }

    private fun bindName(view: View, name: String) {
        view.findViewById<MaterialTextView>(ViewIds.item_basket_row_name).text = name
    }

    private fun bindOptions(view: View, options: List<Option.OptionItem>) {
        view.findViewById<MaterialTextView>(ViewIds.item_basket_row_options).apply {
            // Hidden when no option is chosen. Otherwise each option gets its own line.
            visibility = if (options.isEmpty()) View.GONE else View.VISIBLE
            text = options.joinToString(separator = "\n", transform = OptionLabelFormatter)
        }
    }

    private fun bindFreeText(view: View, freeText: String) {
        view.findViewById<MaterialTextView>(ViewIds.item_basket_row_free_text).apply {
            // Hidden for empty or whitespace-only text.
            visibility = if (freeText.isBlank()) View.GONE else View.VISIBLE
            text = freeText
        }
    }

    private fun bindTotal(view: View, total: BigDecimal) {
        view.findViewById<MaterialTextView>(ViewIds.item_basket_row_total).text = total.formatPrice()
    }

    private fun bindClick(view: View) {
        // Both the enabled flag and the listener are set on every bind, so a recycled view does
        // not keep an earlier row's callback.
        view.isEnabled = onItemClick != null
        view.setOnClickListener(if (onItemClick == null) null else View.OnClickListener { onItemClick.invoke() })
    }

    /**
     * A single shared formatter that labels each option with its price, passing addPlus = false.
     */
    private object OptionLabelFormatter : (Option.OptionItem) -> String {
        override fun invoke(option: Option.OptionItem): String = option.formatNameWithPrice(addPlus = false)
    }
}
