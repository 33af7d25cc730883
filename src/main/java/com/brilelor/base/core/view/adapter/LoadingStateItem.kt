/*
 * Singleton row that shows the item_loading_state layout and has nothing to bind; its id is its
 * own hash code.
 */
package com.brilelor.base.core.view.adapter

import app.resources.LayoutIds

object LoadingStateItem : BaseItem() {

	override fun getItemId() = hashCode().toLong()

	override fun getLayout() = LayoutIds.item_loading_state

	override fun bind(viewHolder: ItemViewHolder, position: Int) {
		// No bind.
	}
}
