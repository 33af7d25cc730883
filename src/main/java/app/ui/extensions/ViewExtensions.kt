package app.ui.extensions

import android.content.Context
import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/**
 * Detaches the view from its parent, so it can be added to another one (e.g. a dialog again).
 */
fun View.removeParents() {
    (parent as? ViewGroup)?.removeView(this)
}

/**
 * Sets all four margins; does nothing when the view has no margin layout params.
 */
fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
        params.setMargins(left, top, right, bottom)
        // Reassigning the params requests a new layout; changing them in place alone would not.
        layoutParams = params
    }
}

/**
 * Sets the named margins and keeps the others.
 */
fun View.setMargin(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
        start?.let { params.marginStart = it }
        // Null leaves that margin as it is; zero clears it.
        top?.let { params.topMargin = it }
        end?.let { params.marginEnd = it }
        bottom?.let { params.bottomMargin = it }
        // Reassigned for the same reason as in setMargins, to trigger a layout pass.
        layoutParams = params
    }
}

/**
 * Sets the start and end padding and keeps the top and bottom.
 */
fun View.setPadding(st: Int = paddingStart, end: Int = paddingEnd) =
    setPaddingRelative(st, paddingTop, end, paddingBottom)

/**
 * Lets the row take the whole width: the full span of a staggered grid, else match_parent.
 */
fun RecyclerView.ViewHolder.setFullWidth() {
    when (val params = itemView.layoutParams) {
        is StaggeredGridLayoutManager.LayoutParams -> params.isFullSpan = true
        // A row not yet given layout params is left unchanged.
        null -> Unit
        else -> params.width = ViewGroup.LayoutParams.MATCH_PARENT
    }
}

/**
 * Density-independent pixels to whole pixels, with the system display metrics.
 */
fun Float.dpToPx(): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics).toInt()

/**
 * Scaled pixels to whole pixels, with the system display metrics.
 */
fun spToPx(sp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics).toInt()

/**
 * Opens the soft keyboard for [view], which should have focus.
 */
fun showKeyboard(view: View) {
    // Null when the service is unavailable, so the call is skipped instead of throwing.
    val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // An implicit request, which the system may decline; it has no effect unless the view holds
    // input focus.
    manager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Lets children draw outside this group's bounds and padding.
 */
fun ViewGroup.removeClipping() {
    // Both flags are needed: with clipChildren off alone, children are still clipped at the
    // padding edge.
    clipChildren = false
    clipToPadding = false
}

/**
 * Tabs only show the page; tapping one does not switch to it.
 */
fun TabLayout.disableClickableTabs() {
    // Covers only the tabs present now; tabs added later stay clickable.
    for (index in 0 until tabCount) {
        getTabAt(index)?.view?.isClickable = false
    }
}

/**
 * Hides the tab row when there is a single tab (or none) to choose from.
 */
fun TabLayout.hideIfOnlyOneTab() {
    // GONE, not INVISIBLE, so the row takes no space; call again after the tab count changes.
    visibility = if (tabCount > 1) View.VISIBLE else View.GONE
}

/**
 * Calls [listener] with the new page index each time a page is selected.
 */
fun ViewPager2.setOnPageSelectedListener(listener: (Int) -> Unit) {
    // Each call registers a further callback next to earlier ones, and none is returned to
    // unregister.
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = listener(position)
    })
}

/**
 * [text] with its first [linkText] made tappable; tapping runs [onClick]. Set the text view's
 * movement method to LinkMovementMethod for taps to arrive.
 */
fun linkify(text: String, linkText: String, onClick: () -> Unit): CharSequence {
    // Only the first occurrence is linked: linkText "terms" in "terms and terms" spans indices 0
    // until 5.
    val start = text.indexOf(linkText)
    // An empty linkText would match at index 0 and give a zero-length span, so the text is
    // returned plain.
    if (start < 0 || linkText.isEmpty()) return text
    return SpannableString(text).apply {
        setSpan(object : ClickableSpan() {
            // Only the tap is handled here; the span keeps ClickableSpan's default underline and
            // link colour.
            override fun onClick(widget: View) = onClick()
        }, start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
