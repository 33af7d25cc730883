/*
 * Android screen helpers: an orientation check for a fragment, a tablet test based on the physical
 * screen diagonal, and posting work to the main thread.
 */
package app.format

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import androidx.fragment.app.Fragment
import kotlin.math.pow
import kotlin.math.sqrt

fun Fragment.isPortrait() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

// A screen diagonal of at least 7 inches counts as a tablet.
fun Activity.isTablet(): Boolean {
    val display = windowManager.defaultDisplay
    display.getMetrics(DisplayMetrics())
    val realSize = Point()
    // The real size includes system bars, so the diagonal covers the whole display.
    display.getRealSize(realSize)
    val widthPixels = realSize.x
    val heightPixels = realSize.y
    val dm = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(dm)
    val ydpi = dm.ydpi
    val xdpi = dm.xdpi
    // Pixels divided by dots per inch gives inches, so 1200 px at 200 xdpi is 6 inches.
    val screenWidthInches = widthPixels / xdpi.toDouble()
    val screenHeightInches = heightPixels / ydpi.toDouble()
    val diagonalInches = sqrt(
        screenWidthInches.pow(2.0) +
            screenHeightInches.pow(2.0)
    )
    return (diagonalInches >= 7).also { timber.log.Timber.d("SCREEN SIZE IN INCHES: $diagonalInches") }
}


fun runOnMainThread(action: () -> Unit) {
    // The action is posted even when already on the main thread, so it always runs later and never
    // inline.
    Handler(Looper.getMainLooper()).post { action() }
}
