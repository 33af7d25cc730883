/*
 * Renders a list of strings as numbered text rows, built in code inside the container of the
 * item_numbered_list layout. Each bind clears the container, then adds a styled MaterialTextView
 * per string and a thin divider after every row but the last. Row numbers start at one and go into
 * the item_numbered_list_item string together with the text.
 */
package com.brilelor.base.core.view.adapter

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import app.resources.AppAttributes
import app.resources.AppDimensions
import app.resources.AppStyles
import app.resources.FontIds
import app.resources.LayoutIds
import app.base.core.lib.StringIds
import app.resources.ViewIds
import app.ui.extensions.dpToPx
import app.ui.extensions.getDimensionPixel
import app.ui.extensions.getDrawableFromAttribute
import com.google.android.material.textview.MaterialTextView

data class NumberedListItem(
	val items: List<String>
) : BaseItem() {

	private fun bindList(view: View) {
		// The same view can be bound more than once, so the old rows are removed first; otherwise
		// a rebind would stack new rows under earlier ones.
		view.findViewById<LinearLayout>(ViewIds.item_numbered_list_container).removeAllViews()

		// Items go in in list order, with the number taken from the position: index 0 becomes row
		// 1 and index 2 becomes row 3.
		items.forEachIndexed { index, name ->
			val currentNumber = index + 1
			val item = MaterialTextView(view.context).apply {
				layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
					setMargins(
						context.getDimensionPixel(AppDimensions.space_large),
						context.getDimensionPixel(AppDimensions.space_small),
						context.getDimensionPixel(AppDimensions.space_large),
						context.getDimensionPixel(AppDimensions.space_small)
					)
				}
				setTextAppearance(AppStyles.Text_Body1)
				typeface = ResourcesCompat.getFont(
					context,
					FontIds.font_family_circular_std_regular
				)
				// The string resource gets the number and the text as its two format arguments.
				text = name?.let {
					context.getString(StringIds.item_numbered_list_item, currentNumber, name)
				}.orEmpty()
			}

			view.findViewById<LinearLayout>(ViewIds.item_numbered_list_container).addView(item)

			// Dividers go only between rows: three items give row, divider, row, divider, row.
			if (index != items.lastIndex) {
				val itemDivider = View(view.context).apply {
					// The divider is 1dp converted to pixels.
					layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, 1f.dpToPx()).apply {
						setMargins(
							context.getDimensionPixel(AppDimensions.space_large),
							context.getDimensionPixel(AppDimensions.space_regular),
							context.getDimensionPixel(AppDimensions.space_large),
							context.getDimensionPixel(AppDimensions.space_regular)
						)
					}
					background = context.getDrawableFromAttribute(AppAttributes.colorOnSurface12)
					// currentNumber is one past index, so here it points at the next row's text,
					// and it stays in range because the last item gets no divider.
					isInvisible = name == null || items[currentNumber] == null
				}

				view.findViewById<LinearLayout>(ViewIds.item_numbered_list_container).addView(itemDivider)
			}
		}
	}

	override fun getLayout() = LayoutIds.item_numbered_list

	override fun bind(viewHolder: ItemViewHolder, position: Int) {
		bindList(viewHolder.itemView)
	}
}
