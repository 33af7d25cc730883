package app.resources5

import app.R

/**
 * Spacing of the onboarding rows.
 */
object DimenResources {
    /**
     * Same id as AppDimensions.space_small; both point at one resource.
     */
    const val space_small = R.dimen.space_small
}
