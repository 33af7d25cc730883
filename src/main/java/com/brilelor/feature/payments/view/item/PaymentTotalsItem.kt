/*
 * Renders a row with the remaining and paid amounts, each formatted as a price and coloured by
 * whether it is zero. bind fills the remaining amount and then the paid one. Both colours come
 * from theme attributes of the view's context.
 */
package com.brilelor.feature.payments.view.item

import android.view.View
import app.format.formatPrice
import app.format.isZero
import app.resources.layout.Attrs
import app.resources.layout.LayoutResources
import app.resources.layout.ViewIds
import app.ui.extensions.getColorFromAttribute
import com.google.android.material.textview.MaterialTextView
import com.brilelor.base.core.view.adapter.BaseItem
import com.brilelor.base.core.view.adapter.ItemViewHolder
import java.math.BigDecimal

data class PaymentTotalsItem(private val remaining: BigDecimal, private val paid: BigDecimal) : BaseItem() {
  /**
   * The id comes from the class name alone, so every instance reports the same id whatever its
   * amounts.
   */
  override fun getItemId(): Long = PaymentTotalsItem::class.java.simpleName.hashCode().toLong()

  private fun bindRemaining(view: View) {
    // Nothing left to pay shows in the positive colour; any other amount, such as 12.50, shows in
    // the negative colour.
    val remainingColor = if (isZero(remaining)) view.context.getColorFromAttribute(Attrs.colorPositive) else view.context.getColorFromAttribute(Attrs.colorNegative)
    view.findViewById<MaterialTextView>(ViewIds.item_payment_total_remaining_amount).setTextColor(remainingColor)
    view.findViewById<MaterialTextView>(ViewIds.item_payment_total_remaining_amount).text = formatPrice(remaining)
  }

  private fun bindPaid(view: View) {
    // This is the reverse of the remaining rule: nothing paid uses the primary text colour, and
    // any payment uses the positive colour.
    val paidColor = if (isZero(paid)) view.context.getColorFromAttribute(android.R.attr.textColorPrimary) else view.context.getColorFromAttribute(Attrs.colorPositive)
    view.findViewById<MaterialTextView>(ViewIds.item_payment_total_paid_amount).setTextColor(paidColor)
    view.findViewById<MaterialTextView>(ViewIds.item_payment_total_paid_amount).text = formatPrice(paid)
  }

  override fun getLayoutId() = LayoutResources.item_payment_totals
  override fun bind(viewHolder: ItemViewHolder, position: Int) {
    viewHolder.itemView.also {
      bindRemaining(it)
      bindPaid(it)
    }
  }
}
