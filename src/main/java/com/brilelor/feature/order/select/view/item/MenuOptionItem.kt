/*
 * A list item that hosts a MenuOptionView for one option group of a basket item. The view builds
 * its choices from the shared view pool, and selections come back through this item, which
 * forwards the option to the caller's action.
 */
package com.brilelor.feature.order.select.view.item

import android.view.View
import app.res.ids.LayoutResources
import app.res.ids.ViewIds
import com.brilelor.base.core.view.adapter.BaseItem
import com.brilelor.base.core.view.adapter.ItemViewHolder
import com.brilelor.base.core.view.model.Basket.BasketItem
import com.brilelor.base.core.view.model.Menu2.Option
import com.brilelor.feature.order.select.view.custom.MenuOptionView
import com.brilelor.feature.order.select.view.custom.MenuOptionViewPool

data class MenuOptionItem(
    private val viewPool: MenuOptionViewPool,
    private val item: BasketItem,
    private val option: Option,
    private val onOptionUpdatedAction: (Option) -> Unit,
) : BaseItem(), MenuOptionView.Listener {

    /**
     * Uses the basket item's id, so all option items for the same basket item share one id.
     */
    override fun getItemId(): Long = item.id

    override fun getLayoutId(): Int = LayoutResources.item_menu_option

    override fun bind(viewHolder: ItemViewHolder, position: Int) {
        bindOptionView(viewHolder.itemView)
    }

    private fun bindOptionView(view: View) = with(view) {
        view.findViewById<MenuOptionView>(ViewIds.item_menu_option_radio_group).apply {
            // The listener is detached during bind, so callbacks fired while the view applies the
            // current selections do not reach this item. It is reattached afterwards.
            setListener(null)
            bind(viewPool, option, item.selectedOptions)
            setListener(this@MenuOptionItem)
        }
    }

    override fun onOptionSelected(option: Option) {
        onOptionUpdatedAction(option)
    }
}
