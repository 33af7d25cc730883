package app.ui.extensions

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View

/**
 * The text with its first occurrence of linkPart made clickable; the text stays plain when it
 * does not contain linkPart.
 */
fun linkify(text: String, linkPart: String, onClick: () -> Unit): CharSequence = SpannableString(text).apply {
    val start = text.indexOf(linkPart)
    if (start >= 0) {
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
        }, start, start + linkPart.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
