/*
 * One order line whose string form is only its display text.
 */
package app.order.model

import java.math.BigDecimal

data class OrderLine(val lineId: Long, val quantity: Int, val text: String, val cost: BigDecimal) {
    override fun toString() = text
}
