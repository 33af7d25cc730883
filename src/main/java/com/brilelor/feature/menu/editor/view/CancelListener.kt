package com.brilelor.feature.menu.editor.view

import android.content.DialogInterface

/**
 * Cancels the dialog. Assigned to a dialog as a [android.content.DialogInterface.OnClickListener].
 *
 */
internal object CancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        // cancel() triggers the dialog's cancel listener, unlike dismiss(); the clicked button is
        // ignored.
        dialogInterface.cancel()
    }

}
