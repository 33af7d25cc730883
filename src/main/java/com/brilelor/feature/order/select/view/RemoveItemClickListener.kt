/*
 * Click handler that asks for confirmation before removing a menu item: it builds and shows a
 * Material alert dialog and passes it to the fragment's showRemoveDialog.
 */
package com.brilelor.feature.order.select.view

import android.content.DialogInterface
import android.view.View
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brilelor.feature.order.select.viewmodel.OrderSelectEvent

internal class RemoveItemClickListener(val button: MaterialButton, val fragment: MenuItemFragment, val state: Boolean) :
  View.OnClickListener {
  override fun onClick(buttonView: View) = with(fragment) {
    showRemoveDialog(
      MaterialAlertDialogBuilder(button.context)
        .setMessage("Remove Item?")
        .setPositiveButton("Remove") { _: DialogInterface, _: Int ->
          viewModel.send(OrderSelectEvent.OnConfirm)
        }
        .setNegativeButton("Cancel", CancelDialogClickListener.INSTANCE)
        .show()
    )
  }
}
