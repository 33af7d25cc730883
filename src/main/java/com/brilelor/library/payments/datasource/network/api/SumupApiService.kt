package com.brilelor.library.payments.datasource.network.api

import com.brilelor.library.payments.datasource.network.model.RefundRequest
import retrofit2.Response

/**
 * The payment provider's refund endpoint; Retrofit's interface for it is app.payments.api.RefundApi.
 */
interface SumupApiService {
    /**
     * The Response carries only the status code, which the caller checks. The refund itself has no
     * body to read.
     */
    suspend fun refund(transactionCode: String, refundRequest: RefundRequest): Response<Unit>
}
