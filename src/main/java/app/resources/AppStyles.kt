package app.resources

import app.R

/**
 * Text appearances the shared rows apply in code.
 */
object AppStyles {
    /**
     * Pass to setTextAppearance, which sets only text attributes, not padding or size.
     */
    const val Text_Caption = R.style.Text_Caption
    const val Text_Overline = R.style.Text_Overline
    const val Text_Body1 = R.style.Text_Body1
    const val Text_Headline3 = R.style.Text_Headline3
}
