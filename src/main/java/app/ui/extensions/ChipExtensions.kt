/*
 * Builds a CheckableChip with the app's overline text style, bold font and chip colour state
 * lists, and forwards each checked change to the given lambda as a plain Boolean.
 */
package app.ui.extensions

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import app.resources.AppColors
import app.resources.AppStyles
import app.resources.FontIds
import com.brilelor.base.core.view.custom.CheckableChip

fun Context.createChip(
    text: String,
    checked: Boolean? = null,
    onCheckedChangeListener: ((Boolean) -> Unit)
): CheckableChip = CheckableChip(this).apply {
    setTextAppearance(AppStyles.Text_Overline)
    typeface = ResourcesCompat.getFont(context, FontIds.font_family_circular_std_bold)
    isClickable = true
    isCheckable = true
    this.text = text
    // A null checked argument leaves the chip's default checked state alone.
    checked?.let { isChecked = it }
    rippleColor = context.getColorStateList(AppColors.color_button_ripple)
    chipBackgroundColor = context.getColorStateList(AppColors.color_chip_background)
    setTextColor(context.getColorStateList(AppColors.color_chip_text))
    // The listener is attached last, so setting isChecked above never fires the callback.
    setOnCheckedChangeListener { _, isChecked -> onCheckedChangeListener(isChecked) }
}
