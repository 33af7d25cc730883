package app.resources

import app.R

/**
 * Colours and colour state lists of the shared rows and chips.
 */
object AppColors {
    /**
     * Resource ids, not colours; resolve each against a context before use.
     */
    const val green = R.color.green
    const val color_button_ripple = R.color.color_button_ripple
    const val color_chip_background = R.color.color_chip_background
    const val color_chip_text = R.color.color_chip_text
}
