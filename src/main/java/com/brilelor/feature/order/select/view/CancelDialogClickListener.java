/*
 * A shared, stateless dialog button listener that cancels the dialog it is attached to.
 */
package com.brilelor.feature.order.select.view;

import android.content.DialogInterface;

final class CancelDialogClickListener
        implements DialogInterface.OnClickListener {
    public static final CancelDialogClickListener INSTANCE = new CancelDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // Unlike dismiss, cancel also fires any cancel listener that is set.
        dialogInterface.cancel();
    }
}
