package app.resources.layout

import app.R

/**
 * Theme colours the payment screen's rows are drawn in.
 */
object Attrs {
    /**
     * Attribute ids; resolve them through the current theme to get the colour.
     */
    const val colorPositive = R.attr.colorPositive
    const val colorNegative = R.attr.colorNegative
}
