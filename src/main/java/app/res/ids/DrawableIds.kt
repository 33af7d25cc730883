package app.res.ids

import app.R

/**
 * Payment icons of the transaction rows, which no id table lists.
 */
object DrawableIds {
    /**
     * Each value is the R id itself, so a renamed drawable fails the build here.
     */
    const val ic_orderun_cash = R.drawable.ic_orderun_cash
    const val ic_orderun_card = R.drawable.ic_orderun_card
    const val ic_orderun_contactless = R.drawable.ic_orderun_contactless
}
