/*
 * Input filter for typing money amounts: digits and one decimal point, no sign. Each edit is
 * checked against the whole text it would produce. A lone point is refused, as is any value above
 * maxValue. So is any edit that leaves more fraction digits than the app currency allows. A
 * refused edit returns the replaced text of dest, so the field stays as it was.
 */
package com.brilelor.base.core.view.custom

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.DigitsKeyListener
import app.settings.AppState
import java.math.BigDecimal

class AmountKeyListener(
    private val maxValue: BigDecimal? = null
) : DigitsKeyListener(false, true) {

    /**
     * Read once at construction, so this instance keeps the fraction-digit limit of the currency
     * set at that time.
     */
    private val maxFractionDigits = AppState.currency.defaultFractionDigits

    override fun filter(
        source: CharSequence,
        sourceStart: Int,
        sourceEnd: Int,
        dest: Spanned,
        destStart: Int,
        destEnd: Int
    ): CharSequence? {
        // The parent's filter can drop characters; its result, when not null, stands in for the
        // source range from here on.
        val superFilter = super.filter(source, sourceStart, sourceEnd, dest, destStart, destEnd)

        var filteredSource = source
        var start = sourceStart
        var end = sourceEnd

        if (superFilter != null) {
            filteredSource = superFilter
            start = 0
            end = superFilter.length
        }

        val insertionLength = end - start

        // The text as it will read: the insertion (nothing, for a deletion) in place of dest's
        // destStart..destEnd. A refused change keeps what dest had there.
        val text = dest.replaceRange(destStart, destEnd, filteredSource.subSequence(start, end)).toString()
        val kept = dest.subSequence(destStart, destEnd).toString()

        // Plain decimal separator.
        if (text == ".") {
            // Checked before parsing because BigDecimal cannot parse a point on its own.
            return kept
        }

        // Empty or blank text, as after deleting everything, counts as zero, so it always passes
        // the maximum check.
        val value = text.takeIf {
            it.isNotBlank()
        }?.let {
            BigDecimal(it)
        } ?: BigDecimal.ZERO

        // Validate maximum value.
        maxValue?.run {
            // With maxValue 100, typing "0" after "10" gives "100" and passes, while another "0"
            // makes "1000" and is refused.
            if (value > this) {
                return kept
            }
        }

        // Deletions have already passed the maximum check and skip the fraction-digit checks.
        if (insertionLength == 0) {
            return filteredSource
        }

        val destLength = dest.length

        // A point before the insertion point means the insertion lands in the fraction. With two
        // fraction digits, adding "4" to "12.3" counts 4 - 3 + 1 = 2 digits and passes. Adding "5"
        // to "12.34" counts 3 and is refused.
        for (i in 0 until destStart) {
            if (dest[i] == '.') {
                // Limit the number of fraction digits.
                return when ((destLength - (i + 1) + insertionLength) > maxFractionDigits) {
                    true -> ""
                    false -> SpannableStringBuilder(filteredSource, start, end)
                }
            }
        }

        // An inserted point turns everything after it into fraction digits. Typing "." into "123"
        // after the "1" counts 3 - 1 + 0 = 2 and passes; typing it before the "1" counts 3 and is
        // refused.
        for (i in start until end) {
            if (filteredSource[i] == '.') {
                if ((destLength - destEnd + (end - (i + 1))) > maxFractionDigits) {
                    return ""
                }

                break
            }
        }

        return SpannableStringBuilder(filteredSource, start, end)
    }
}
