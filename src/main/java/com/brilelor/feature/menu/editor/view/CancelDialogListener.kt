/*
 * Cancels the dialog it is attached to, whichever button was pressed.
 */
package com.brilelor.feature.menu.editor.view

import android.content.DialogInterface

internal object CancelDialogListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
