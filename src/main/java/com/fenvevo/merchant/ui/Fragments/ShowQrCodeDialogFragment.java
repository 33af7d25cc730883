/*
 * Shows a URL under the QR code title, built from the arguments newInstance sets, so it survives
 * recreation. Closing it, by the button or any other way, notifies the target fragment if that
 * fragment implements ShowQrCodeDialogListener.
 */
package com.fenvevo.merchant.ui.Fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fenvevo.merchant.R;

/**
 * Shows the payment link for the customer to open; tells the screen that opened it when it is
 * closed.
 */
public class ShowQrCodeDialogFragment extends DialogFragment
{
	private static final String ARG_URL = "url";

	public interface ShowQrCodeDialogListener
	{
		void onShowQrCodeDialogDismissed();
	}

	public static ShowQrCodeDialogFragment newInstance(String url)
	{
		ShowQrCodeDialogFragment fragment = new ShowQrCodeDialogFragment();
		Bundle arguments = new Bundle();
		arguments.putString(ARG_URL, url);
		fragment.setArguments(arguments);
		return fragment;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		return new AlertDialog.Builder(requireActivity())
			.setTitle(R.string.sumup_mobile_payments_option_qr_code)
			.setMessage(requireArguments().getString(ARG_URL))
			.setPositiveButton(R.string.sumup_btn_done, null)
			.create();
	}

	@Override
	public void onDismiss(@NonNull DialogInterface dialog)
	{
		super.onDismiss(dialog);
		// The caller must set a target fragment; without one, or with one that does not implement
		// the listener, closing the dialog notifies nobody.
		if (getTargetFragment() instanceof ShowQrCodeDialogListener)
		{
			((ShowQrCodeDialogListener) getTargetFragment()).onShowQrCodeDialogDismissed();
		}
	}
}
