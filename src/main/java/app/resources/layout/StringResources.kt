package app.resources.layout

import app.R

/**
 * Texts of the payment screen's rows.
 */
object StringResources {
    /**
     * String id; resolve it with getString against a context before showing it.
     */
    const val payment_paid_state_title = R.string.payment_paid_state_title
}
