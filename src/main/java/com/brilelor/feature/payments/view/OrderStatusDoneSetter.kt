/*
 * Stores DONE as the order status action in a saved state handle, overwriting any value already
 * under that key.
 */
package com.brilelor.feature.payments.view

import androidx.lifecycle.SavedStateHandle
import com.brilelor.base.core.view.model.Order

internal object OrderStatusDoneSetter : (SavedStateHandle) -> Unit {
    override fun invoke(savedStateHandle: SavedStateHandle) {
        savedStateHandle.set(
            "arg_order_status_action",
            Order.OrderStatus.DONE
        )
    }
}
