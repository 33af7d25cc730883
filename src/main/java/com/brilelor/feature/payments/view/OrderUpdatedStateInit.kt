/*
 * Copies the transaction state's order into a saved state handle under the order updated key; the
 * order is read at each invoke.
 */
package com.brilelor.feature.payments.view

import androidx.lifecycle.SavedStateHandle
import com.brilelor.feature.payments.viewmodel.TransactionState

internal class OrderUpdatedStateInit(
    private val transactionState: TransactionState
) : (SavedStateHandle) -> Unit {
    override fun invoke(savedStateHandle: SavedStateHandle) {
        savedStateHandle.set(
            "arg_order_updated",
            transactionState.order
        )
    }
}
