/*
 * Stores the item's updated basket under the "arg_basket_updated" key of whichever
 * SavedStateHandle it is invoked with.
 */
package com.brilelor.feature.order.select.view

import androidx.lifecycle.SavedStateHandle
import com.brilelor.feature.order.select.viewmodel.OrderSelectItemState

internal class BasketUpdatedStateSetter(private val item: OrderSelectItemState) : (SavedStateHandle) -> Unit {
  override fun invoke(savedStateHandle: SavedStateHandle) {
    savedStateHandle["arg_basket_updated"] = item.updatedBasket
  }
}
