/*
 * Button listener that cancels the dialog for any button, the same as CancelClickListener.
 */
package com.brilelor.feature.settings.view

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) = dialog.cancel()
}
