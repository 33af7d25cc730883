/*
 * Shows the last-resort help step of the reader setup flow. createInstructionView fills the
 * instruction layout with the phone-or-tablet wording and the support number, reveals one extra
 * hint depending on the reader type, and records a screen-shown event. The right button retries
 * the connection in the current mode, and the left button opens the dialer for support. Each
 * button then asks the setup activity to post a log naming which button was pressed, so the host
 * activity must be a PinPlusSetupActivity or the cast fails.
 */
package com.fenvevo.merchant.ui.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenvevo.merchant.CoreState;
import com.fenvevo.merchant.Models.UserModel;
import com.fenvevo.merchant.R;
import com.fenvevo.merchant.tracking.EventTracker;
import com.fenvevo.merchant.ui.Activities.PinPlusSetupActivity;
import com.fenvevo.merchant.util.OSUtils;
import com.fenvevo.merchant.util.Utils;
import com.fenvevo.readerlib.model.ReaderType;

import javax.inject.Inject;

public class PinPlusBtMoreHelpFragment extends PinPlusSetupFragment {

	/**
	 * Filled by the CoreState injection in onCreate, so it is null until then.
	 */
	@Inject
	EventTracker mTracker;

	@Inject
	UserModel mUserModel;

	@Override
	protected View createInstructionView(ViewGroup parent) {
		// The text views are looked up on this freshly inflated view rather than the fragment
		// root, because the view is not attached until the caller adds it to parent.
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View instructionView = inflater.inflate(R.layout.instruction_reboot_phone, parent, false);

		TextView rebootDevice = (TextView) instructionView.findViewById(R.id.tv_reboot_phone);
		rebootDevice.setText(getString(R.string.sumup_pp_setup_help_reboot_device, Utils.getPhoneOrTablet(getContext())));

		TextView contactSupport = (TextView) instructionView.findViewById(R.id.tv_contact_support);
		contactSupport.setText(getString(R.string.sumup_pp_setup_help_optional_support,
				mUserModel.getUserVisibleSupportPhoneNumber()));

		// The two reader-type checks are independent; a reader type matching neither leaves both
		// extra hints at their layout visibility.
		if (getReaderType() == ReaderType.PINPLUS_AIR) {
			instructionView.findViewById(R.id.tv_reset_reader).setVisibility(View.VISIBLE);
		}

		if (getReaderType() == ReaderType.PINPLUS_GMX) {
			instructionView.findViewById(R.id.tv_replace_batteries).setVisibility(View.VISIBLE);
		}

		// Recorded each time the instruction view is built, so rebuilding the view records the
		// event again.
		mTracker.compatibilityEvent("bt_more_help_screen_shown");

		return instructionView;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Injection must happen here, before the base class builds the instruction view, because
		// createInstructionView dereferences mUserModel and mTracker.
		CoreState.Instance().inject(this);

		setShowCloseButton(true);
	}

	@Override
	protected int getRightButtonText() {
		return R.string.sumup_button_retry;
	}

	@Override
	protected void handleRightButtonClick() {
		// The counter is reset before the new attempt starts, so the retry is counted from zero
		// instead of continuing the previous tally.
		resetFragmentCounter();
		attemptConnection(getConnectionMode());
		((PinPlusSetupActivity) getActivity()).buildAndPostBtResetScreenLog("retry_button");
	}

	@Override
	protected int getLeftButtonText() {
		return SetupFragment.getPhoneButtonTextOrDisable(getActivity());
	}

	@Override
	protected int getLeftButtonLayout() {
		return R.layout.button_setup_secondary;
	}

	@Override
	protected void handleLeftButtonClick() {
		mTracker.compatibilityEvent("bt_more_help_screen_call_button_clicked");
		// Opens the dialer for support, then logs the call button through the setup activity.
		OSUtils.startIntentDialSupportAction(getActivity());
		((PinPlusSetupActivity) getActivity()).buildAndPostBtResetScreenLog("call_button");
	}
}
