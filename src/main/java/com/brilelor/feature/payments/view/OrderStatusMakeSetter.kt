/*
 * Stores MAKE as the order status action in a saved state handle, under the same key the DONE
 * setter writes.
 */
package com.brilelor.feature.payments.view

import androidx.lifecycle.SavedStateHandle
import com.brilelor.base.core.view.model.Order

internal object OrderStatusMakeSetter : (SavedStateHandle) -> Unit {
    override fun invoke(savedStateHandle: SavedStateHandle) {
        savedStateHandle.set(
            "arg_order_status_action",
            Order.OrderStatus.MAKE
        )
    }
}
