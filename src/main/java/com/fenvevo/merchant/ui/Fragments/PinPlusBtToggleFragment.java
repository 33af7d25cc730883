/*
 * Offers to switch Bluetooth off and on again as a setup recovery step, next to the support
 * number. Clicking the toggle button disables itself, shows a blocking progress dialog, marks the
 * toggle on the setup activity and records an event. When the helper reports completion, the
 * dialog closes and the same retry runs as for the right button. onCreate injects the fields
 * before the instruction view uses them.
 */
package com.fenvevo.merchant.ui.Fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenvevo.merchant.CoreState;
import com.fenvevo.merchant.Models.UserModel;
import com.fenvevo.merchant.R;
import com.fenvevo.merchant.helpers.BluetoothHelper;
import com.fenvevo.merchant.helpers.BluetoothStateChangeHelper;
import com.fenvevo.merchant.helpers.ProgressDialogHelper;
import com.fenvevo.merchant.tracking.EventTracker;
import com.fenvevo.merchant.ui.Activities.PinPlusSetupActivity;

import javax.inject.Inject;

public class PinPlusBtToggleFragment extends PinPlusSetupFragment {

	@Inject
	EventTracker mTracker;

	@Inject
	BluetoothHelper mBluetoothHelper;

	@Inject
	UserModel mUserModel;

	@Override
	protected View createInstructionView(ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View instructionView = inflater.inflate(R.layout.instruction_bt_toggle, parent, false);

		TextView optionalSupport = (TextView) instructionView.findViewById(R.id.tv_optional_support);
		optionalSupport.setText(getString(R.string.sumup_pp_setup_help_optional_support,
				mUserModel.getUserVisibleSupportPhoneNumber()));

		final View btnToggleBt = instructionView.findViewById(R.id.btn_toggle_bt);
		btnToggleBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The button is disabled at once so repeated taps cannot start a second toggle
				// while one is running; it is not re-enabled here.
				view.setEnabled(false);

				final Dialog dialog = ProgressDialogHelper.getDialog(getContext(), R.string.sumup_please_wait);
				// Not cancelable, so the user cannot dismiss the dialog before onComplete runs and
				// the retry starts.
				dialog.setCancelable(false);
				dialog.show();

				((PinPlusSetupActivity) getActivity()).setWasBluetoothToogled(true);
				mTracker.compatibilityEvent("bt_toggle_button_clicked");

				BluetoothStateChangeHelper.toggleBluetooth(mBluetoothHelper, new BluetoothStateChangeHelper.Callback() {
					@Override
					public void onComplete() {
						// The dialog is dismissed before the retry, so the next connection step is
						// not hidden behind it.
						dialog.dismiss();
						handleRightButtonClick();
					}
				});
			}
		});

		return instructionView;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Fills mTracker, mBluetoothHelper and mUserModel; createInstructionView and the click
		// handler dereference them, so this must happen first.
		CoreState.Instance().inject(this);

		setShowCloseButton(true);
	}

	@Override
	protected int getRightButtonText() {
		return R.string.sumup_button_retry;
	}

	@Override
	protected void handleRightButtonClick() {
		// The counter is reset before the new attempt, so both the retry button and the finished
		// toggle start counting from zero.
		resetFragmentCounter();
		attemptConnection(getConnectionMode());
	}
}
