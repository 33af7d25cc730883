package com.fenvevo.merchant.ui.Fragments;

import android.content.DialogInterface;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.fenvevo.merchant.R;

/**
 * A screen of the checkout: it names itself in the title bar and decides what back does.
 */
public abstract class CheckoutFragment extends Fragment
{
	public abstract String getTitle();

	/** @return true when the screen took care of back */
	public abstract boolean handleOnBackPressed();

	@Override
	public void onResume()
	{
		super.onResume();
		// Set on every resume, so the title follows whichever screen comes back on top.
		requireActivity().setTitle(getTitle());
	}

	/** Asks whether to cancel the payment; yes runs onConfirm, no runs onDecline (if any). */
	protected void showConfirmCancelPayment(DialogInterface.OnClickListener onConfirm,
			@Nullable DialogInterface.OnClickListener onDecline)
	{
		// A null onDecline makes No simply close the dialog.
		new AlertDialog.Builder(requireActivity())
			.setMessage(R.string.sumup_cancel_payment_question)
			.setPositiveButton(R.string.sumup_btn_yes, onConfirm)
			.setNegativeButton(R.string.sumup_btn_no, onDecline)
			.show();
	}
}
