package app.res.ids

import app.R

/**
 * Strings of the order screens' rows that no id table lists.
 */
object StringIds {
    /**
     * Same ids as R.string; removing one of these strings breaks compilation here rather than at
     * runtime.
     */
    const val item_basket_row_quantity = R.string.item_basket_row_quantity
    const val item_transaction_cash = R.string.item_transaction_cash
    const val item_transaction_card = R.string.item_transaction_card
    const val item_transaction_other = R.string.item_transaction_other
    const val item_transaction_paid = R.string.item_transaction_paid
    const val item_transaction_refunded = R.string.item_transaction_refunded
}
