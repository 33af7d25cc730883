package app.resources5

import app.R

/**
 * The app theme, which the sign-in screen is shown in.
 */
object StyleResources {
    /**
     * A whole theme, not a text appearance like those in AppStyles.
     */
    const val AppTheme_Default = R.style.AppTheme_Default
}
