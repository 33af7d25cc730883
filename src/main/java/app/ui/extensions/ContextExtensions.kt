/*
 * Context helpers that resolve theme attributes to resources, read dimensions, show toasts, apply
 * alpha and vibrate. All attribute getters go through getAttributeResourceId, which resolves the
 * attribute against the current theme and returns the resource id it points at.
 */
package app.ui.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.TypedValue
import android.widget.Toast
import androidx.annotation.AnyRes
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.core.graphics.ColorUtils

@AnyRes
fun Context.getAttributeResourceId(@AttrRes attr: Int): Int {
    val outValue = TypedValue()
    // With resolveRefs true, references are followed; when the attribute is missing or holds a raw
    // value, resourceId stays 0 and the callers' lookups fail.
    theme.resolveAttribute(attr, outValue, true)
    return outValue.resourceId
}

@ColorInt
fun Context.getColorFromAttribute(@AttrRes attr: Int): Int = getColor(getAttributeResourceId(attr))

fun Context.getColorStateListFromAttribute(@AttrRes attr: Int): ColorStateList {
    return getColorStateList(getAttributeResourceId(attr))
}

/**
 * getDimension returns pixels as a float and toInt truncates, so 10.7 becomes 10.
 */
fun Context.getDimensionPixel(@DimenRes id: Int): Int = resources.getDimension(id).toInt()

fun Context.getDrawableFromAttribute(@AttrRes attr: Int): Drawable? = getDrawable(getAttributeResourceId(attr))

fun Context.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) = Toast
    .makeText(this, message, duration)
    .show()

@ColorInt
fun withAlpha(@ColorInt color: Int, fraction: Float): Int = ColorUtils.setAlphaComponent(color, (255 * fraction).toInt())

fun Context.vibrate(duration: Long = 20) {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    // API 26 and later use a one-shot effect at default amplitude; older versions use the
    // deprecated millisecond overload.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        vibrator.vibrate(duration)
    }
}
