package app.res.ids

import app.R

/**
 * Theme attributes of the totals row's colours, which no id table lists.
 */
object ColorIds {
    /**
     * Attribute ids: resolve them through the current theme, not as colour resources.
     */
    const val colorPositive = R.attr.colorPositive
    const val colorNegative = R.attr.colorNegative
}
