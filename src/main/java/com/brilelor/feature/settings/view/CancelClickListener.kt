/*
 * Dialog button listener that cancels the dialog, whichever button was pressed.
 */
package com.brilelor.feature.settings.view

import android.content.DialogInterface

object CancelClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) = dialog.cancel()
}
