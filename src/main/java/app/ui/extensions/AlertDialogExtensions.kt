/*
 * Toggles the positive button; does nothing while getButton returns null.
 */
package app.ui.extensions

import androidx.appcompat.app.AlertDialog

fun AlertDialog.setPositiveButtonEnabled(enabled: Boolean) {
    getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = enabled
}
