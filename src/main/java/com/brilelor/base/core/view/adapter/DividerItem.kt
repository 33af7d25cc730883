package com.brilelor.base.core.view.adapter

import com.brilelor.base.core.R

// Item that acts as a divider between rows
object DividerItem : BaseItem() {

    /**
     * As a singleton, every divider in a list has this same id.
     */
    override fun getItemId() = hashCode().toLong()

    override fun getLayoutRes() = R.layout.item_divider

    /**
     * The layout is static, so nothing needs binding.
     */
    override fun bindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        // intentionally left blank
    }

}
