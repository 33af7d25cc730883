package app.ui.extensions

import android.view.View
import com.google.android.material.tabs.TabLayout

fun TabLayout.hideIfOnlyOneTab() {
    visibility = if (tabCount > 1) View.VISIBLE else View.GONE
}

/**
 * The tabs only show the position; they cannot be tapped to change it.
 */
fun TabLayout.disableClickableTabs() {
    for (index in 0 until tabCount) {
        getTabAt(index)?.view?.isClickable = false
    }
}
