/*
 * Holds dimension resource ids as compile-time constants; each value is an id, not a measurement,
 * so callers resolve it through Resources, e.g. getDimensionPixelSize, to get pixels.
 */
package app.resources

import app.R

/**
 * Spacing and sizes of the shared rows, in dimension resources.
 */
object AppDimensions {
    const val space_small = R.dimen.space_small
    const val space_xxsmall = R.dimen.space_xxsmall
    const val space_xsmall = R.dimen.space_xsmall
    const val space_regular = R.dimen.space_regular
    const val space_large = R.dimen.space_large
    const val space_xxlarge = R.dimen.space_xxlarge
    const val icon_large = R.dimen.icon_large
    const val elevation_lift = R.dimen.elevation_lift
    /**
     * The fast-scroll handle's width and height come as this pair of ids.
     */
    const val fastscroll_handle_width = R.dimen.fastscroll_handle_width
    const val fastscroll_handle_height = R.dimen.fastscroll_handle_height
}
