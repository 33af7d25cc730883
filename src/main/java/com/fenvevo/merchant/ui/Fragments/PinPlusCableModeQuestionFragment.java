/*
 * Asks the user a yes-or-no question about the audio jack during reader setup. The status text
 * holds the question, and the status image shows a cable drawing with no background. Answering yes
 * asks the setup activity to switch the connection mode, and answering no sends the user to the
 * more-help screen; both casts need a PinPlusSetupActivity host.
 */
package com.fenvevo.merchant.ui.Fragments;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.fenvevo.merchant.R;
import com.fenvevo.merchant.ui.Activities.PinPlusSetupActivity;
import com.fenvevo.merchant.util.FeatureUtils;

public class PinPlusCableModeQuestionFragment extends PinPlusSetupStatusFragment {
	@Override
	protected int getLeftButtonText() {
		return R.string.sumup_btn_no;
	}

	@Override
	protected Drawable getStatusImageBackground() {
		// Returning null supplies no background drawable behind the icon.
		return null;
	}

	@Override
	protected Drawable getStatusImageIcon() {
		if (FeatureUtils.isFeatureEnabled("sumup_feature_sumup_2_0")) {
			return ContextCompat.getDrawable(getContext(), R.drawable.pp_setup_scan_cable_pinplus);
		}

		return ContextCompat.getDrawable(getContext(), R.drawable.pp_setup_scan_cable_pinplus);
	}

	@Override
	protected String getStatusText() {
		return getString(R.string.sumup_verify_audio_jack);
	}

	@Override
	protected int getRightButtonText() {
		return R.string.sumup_btn_yes;
	}

	@Override
	protected void handleLeftButtonClick() {
		((PinPlusSetupActivity) getActivity()).showPinPlusMoreHelp();
	}

	@Override
	protected void handleRightButtonClick() {
		((PinPlusSetupActivity) getActivity()).switchGmxConnectionMode();
	}
}
