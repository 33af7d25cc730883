/*
 * Holds drawable resource ids as compile-time constants; callers load each through Resources or
 * ContextCompat.getDrawable before drawing it.
 */
package app.resources

import app.R

/**
 * Icons of the shared rows.
 */
object AppDrawables {
    const val ic_orderun_arrow_up = R.drawable.ic_orderun_arrow_up
    const val ic_orderun_arrow_down = R.drawable.ic_orderun_arrow_down
    const val ic_orderun_required = R.drawable.ic_orderun_required
    const val item_chart_bar = R.drawable.item_chart_bar
    const val item_chart_key_indicator = R.drawable.item_chart_key_indicator
}
