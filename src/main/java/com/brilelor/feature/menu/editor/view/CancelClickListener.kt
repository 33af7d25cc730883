/*
 * Cancels its dialog whenever a button is clicked, whichever button it was.
 */
package com.brilelor.feature.menu.editor.view

import android.content.DialogInterface

private object CancelClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {

        // The which argument is ignored, so every button behaves the same.
        dialog.cancel()

    }

}
