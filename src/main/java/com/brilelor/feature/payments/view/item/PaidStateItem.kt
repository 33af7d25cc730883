/*
 * Renders a row for a paid order: a title naming the order and two buttons whose taps call the
 * lambdas passed in. bind fills the title first, then sets the buttons' label, visibility and
 * click listeners on the same item view.
 */
package com.brilelor.feature.payments.view.item

import android.view.View
import androidx.annotation.StringRes
import app.format.getOrderName
import app.resources.layout.LayoutResources
import app.resources.layout.StringResources
import app.resources.layout.ViewIds
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.brilelor.base.core.view.adapter.BaseItem
import com.brilelor.base.core.view.adapter.ItemViewHolder
import com.brilelor.base.core.view.model.Order

data class PaidStateItem(
  private val order: Order,
  @StringRes private val secondaryStringResource: Int,
  val onSecondaryClick: () -> Unit,
  val onCompleteOrderClick: () -> Unit
) : BaseItem() {

  private fun bindTitle(view: View) {
    val titleView: MaterialTextView = view.findViewById(ViewIds.item_paid_state_title)
    // The order's display name, resolved with the view's context, is the format argument of the
    // title string.
    titleView.text = view.context.getString(StringResources.payment_paid_state_title, order.getOrderName(view.context))
  }

  private fun bindButtons(view: View) {
    val secondaryButton: MaterialButton = view.findViewById(ViewIds.item_paid_state_secondary_button)
    // The secondary button shows whatever string resource the caller passed, so its wording is not
    // fixed by this item.
    secondaryButton.text = view.context.getString(secondaryStringResource)

    // A completed order has nothing left to complete
    val completeOrderButton: MaterialButton = view.findViewById(ViewIds.item_paid_state_complete_order_button)
    completeOrderButton.visibility = if (order.isCompleted) View.GONE else View.VISIBLE

    // Setting the listeners on each bind replaces any listener the views already held. The
    // complete-order button gets its listener even when it is hidden.
    view.findViewById<MaterialButton>(ViewIds.item_paid_state_secondary_button).setOnClickListener { onSecondaryClick() }
    view.findViewById<MaterialButton>(ViewIds.item_paid_state_complete_order_button).setOnClickListener { onCompleteOrderClick() }
  }

  override fun getLayoutId() = LayoutResources.item_paid_state

  override fun bind(viewHolder: ItemViewHolder, position: Int) {
    viewHolder.itemView.also {
      bindTitle(it)
      bindButtons(it)
    }
  }
}
