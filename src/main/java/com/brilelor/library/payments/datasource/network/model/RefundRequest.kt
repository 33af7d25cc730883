package com.brilelor.library.payments.datasource.network.model

import com.squareup.moshi.JsonClass

/**
 * The body of a refund: {"amount": …}.
 */
@JsonClass(generateAdapter = true)
data class RefundRequest(val amount: Float)
