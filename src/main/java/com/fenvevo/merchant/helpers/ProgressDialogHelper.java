package com.fenvevo.merchant.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.fenvevo.merchant.R;

/** Shows the SDK's waiting dialogs. */
public final class ProgressDialogHelper
{
	private ProgressDialogHelper()
	{
	}

	/** Shows a dialog with the message that cannot be dismissed by the user, and returns it. */
	public static Dialog getDialog(Context activity, int message)
	{
		// Shown before it is returned and not cancelable, so back does not close it and the caller
		// must dismiss it. The context must be able to show a dialog.
		Dialog dialog = new AlertDialog.Builder(activity).setMessage(message).setCancelable(false).create();
		dialog.show();
		return dialog;
	}

	public static Dialog getProcessingDialog(Activity activity)
	{
		return getDialog(activity, R.string.sumup_please_wait);
	}
}
