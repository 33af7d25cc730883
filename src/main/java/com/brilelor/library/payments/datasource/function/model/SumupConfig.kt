/*
 * Holds the client secret taken from the callable function's result map.
 */
package com.brilelor.library.payments.datasource.function.model

data class SumupConfig(
    val clientSecret: String
)
