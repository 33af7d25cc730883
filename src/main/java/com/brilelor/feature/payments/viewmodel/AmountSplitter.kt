package com.brilelor.feature.payments.viewmodel

import app.settings.AppState
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Rounds up so the parts never add up to less than the total. With 2 fraction digits, 10.00 split
 * by 3 gives 3.34. A count of 0 throws ArithmeticException.
 */
fun splitAmount(amount: BigDecimal, count: Int): BigDecimal = amount.divideCeiling(count)

// Rounds up to the currency's number of fraction digits
private fun BigDecimal.divideCeiling(by: Int): BigDecimal = divide(BigDecimal.valueOf(by.toLong()), AppState.instance.currency.defaultFractionDigits, RoundingMode.CEILING)
