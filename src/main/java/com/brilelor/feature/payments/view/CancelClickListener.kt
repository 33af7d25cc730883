/*
 * Dismisses a dialog by cancelling it when any of its buttons is clicked.
 */
package com.brilelor.feature.payments.view

import android.content.DialogInterface

internal object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
