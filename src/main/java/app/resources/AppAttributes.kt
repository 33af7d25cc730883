package app.resources

import app.R

/**
 * Theme attributes the shared rows read; the theme must set each to a colour resource.
 */
object AppAttributes {
    const val colorSurface = R.attr.colorSurface
    /**
     * A framework attribute, unlike the app's own attributes around it.
     */
    const val colorBackground = android.R.attr.colorBackground
    const val colorOnSurface12 = R.attr.colorOnSurface12
    const val colorPrimary = R.attr.colorPrimary
    const val colorOnPrimary = R.attr.colorOnPrimary
    const val colorError = R.attr.colorError
}
