/*
 * Sends a refund for a card transaction through the SumUp API service, addressing it by the
 * transaction code found in the order's card info.
 */
package com.brilelor.library.payments.repository

import com.brilelor.base.core.view.model.Order
import app.data.remote.util.checkSuccess
import com.brilelor.library.payments.datasource.network.api.SumupApiService
import com.brilelor.library.payments.datasource.network.model.RefundRequest
import java.math.BigDecimal
import javax.inject.Inject
import retrofit2.Response

class PaymentsApiRepository @Inject constructor(
    private val sumupApiService: SumupApiService,
) {

    /**
     * Throws a NullPointerException when the transaction has no card details or no transaction
     * code.
     */
    suspend fun refund(transaction: Order.Transaction, amount: BigDecimal) : Response<Unit> {
        val additionalData = transaction.cardInfo!!

        val transactionCode = additionalData
            .transactionCode!!

        // The BigDecimal amount is narrowed to Float for the request body, so only about seven
        // significant digits survive.
        val refundRequest = RefundRequest(amount = amount.toFloat())

        // The response is handed to checkSuccess before being returned to the caller.
        return sumupApiService.refund(
            transactionCode = transactionCode,
            refundRequest = refundRequest,
        )
            .also { it.checkSuccess() }
    }

}
