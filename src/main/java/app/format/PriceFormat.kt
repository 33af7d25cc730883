/*
 * Parses and formats money amounts using the currency held in AppState, and tests amounts against
 * zero by value, so scale is ignored.
 */
package app.format

import app.settings.AppState
import java.math.BigDecimal
import java.math.BigDecimal.ZERO
import java.math.RoundingMode.HALF_EVEN
import java.util.Locale

/**
 * Null, blank or non-numeric text gives ZERO, so "abc" gives 0 and "1.50" gives 1.50.
 */
fun String?.parsePrice() = if (this.isNullOrBlank() || this.toBigDecimalOrNull() == null) ZERO else BigDecimal(this)

fun BigDecimal.formatPrice(withSymbol: Boolean = true, negate: Boolean = false): String {
    // Banker's rounding to the currency's digits: with 2 digits, 2.345 gives 2.34 and 2.355 gives
    // 2.36.
    val value = setScale(AppState.instance.currency.defaultFractionDigits, HALF_EVEN)
    return if (withSymbol) {
        val symbol = AppState.instance.currency.getSymbol(Locale.getDefault()) // getSymbol(Locale)
        if (negate) String.format("%s%s", symbol, value.multiply(BigDecimal("-1")))
        else String.format("%s%s", symbol, value)
    } else {
        value.toString()
    }
}

fun formatPrice(price: BigDecimal): String = price.formatPrice()

/**
 * Unlike equals, compareTo treats 0.00 and 0 as equal.
 */
fun BigDecimal.isNotZero(): Boolean = this.compareTo(BigDecimal.ZERO) != 0

fun BigDecimal.isZero(): Boolean = this.compareTo(BigDecimal.ZERO) == 0

@JvmName("isZeroOf")
fun isZero(price: BigDecimal): Boolean = price.isZero()
