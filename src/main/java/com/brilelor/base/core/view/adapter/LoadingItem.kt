/*
 * Loading row for a Groupie-style list that shows the item_loading layout and, when one is given,
 * a message under it.
 */
package com.brilelor.base.core.view.adapter

import android.view.View
import androidx.core.view.isVisible
import app.resources.LayoutIds
import app.resources.ViewIds
import com.google.android.material.textview.MaterialTextView

data class LoadingItem(
	val message: String? = null
) : BaseItem() {

	private fun bindMessage(view: View) {
		view.findViewById<MaterialTextView>(ViewIds.item_loading_message).apply {
			text = message
			// With no message the text view is hidden instead of showing empty text.
			isVisible = message != null
		}
	}

	/**
	 * Because this is a data class, the id follows message, so two rows with the same message
	 * share an id.
	 */
	override fun getItemId() = hashCode().toLong()

	override fun getLayout() = LayoutIds.item_loading

	override fun bind(viewHolder: ItemViewHolder, position: Int) {
		bindMessage(viewHolder.itemView)
	}
}
