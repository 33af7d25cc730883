/*
 * Button listener that cancels its dialog and ignores which button fired it.
 */
package com.brilelor.feature.menu.editor.view

import android.content.DialogInterface

internal object CancelDismissListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
