/*
 * Shows the given error with a tinted required icon when the text is blank, and clears the error
 * otherwise.
 */
package app.ui.extensions

import android.widget.EditText
import app.resources.AppAttributes
import app.resources.AppDrawables

fun EditText.setErrorMessageIfBlank(message: String) {
    val requiredIcon = context.getDrawable(AppDrawables.ic_orderun_required)
    // setError with a drawable needs the icon's bounds set beforehand, or the icon is not drawn.
    requiredIcon?.setBounds(0, 0, requiredIcon.intrinsicWidth, requiredIcon.intrinsicHeight)
    requiredIcon?.setTint(context.getColorFromAttribute(AppAttributes.colorError))
    if (text.isBlank()) {
        setError(message, requiredIcon)
    } else {
        setError(null)
    }
}
