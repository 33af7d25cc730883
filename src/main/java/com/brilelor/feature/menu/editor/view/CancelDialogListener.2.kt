package com.brilelor.feature.menu.editor.view

import android.content.DialogInterface

/**
 * Object that cancels the dialog, used as a
 * [android.content.DialogInterface.OnClickListener].
 */
internal object CancelDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        // cancel() runs any cancel listener before dismissing; which button was clicked does not
        // matter.
        dialogInterface.cancel()
    }
}
