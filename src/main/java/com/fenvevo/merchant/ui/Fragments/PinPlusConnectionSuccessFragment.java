/*
 * Shows that the reader connected successfully and lets the user continue. onCreate hides the
 * close button and reads an optional firmware version from the arguments. The status uses a
 * success icon on a success-coloured circle when the feature flag is on, and a legacy success
 * drawable otherwise. The next button tells the setup activity that setup succeeded.
 */
package com.fenvevo.merchant.ui.Fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.fenvevo.merchant.R;
import com.fenvevo.merchant.ui.Activities.PinPlusSetupActivity;
import com.fenvevo.merchant.util.DrawableUtils;
import com.fenvevo.merchant.util.FeatureUtils;

public class PinPlusConnectionSuccessFragment extends PinPlusSetupStatusFragment {

	/**
	 * The argument key a caller must use when putting the firmware version into this fragment's
	 * arguments Bundle.
	 */
	public static final String EXTRA_FIRMWARE_VERSION = "firmware_version";

	/**
	 * Stays null when the fragment has no arguments or the key is missing.
	 */
	private String mFirmwareVersion;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// hide the close button
		setShowCloseButton(false);

		// getArguments returns null when no Bundle was set with setArguments, so the check below
		// guards the lookup.
		Bundle args = getArguments();

		// get the firmware version
		if (args != null) {
			mFirmwareVersion = args.getString(EXTRA_FIRMWARE_VERSION);
		}
	}

	@Override
	protected Drawable getStatusImageIcon() {
		if (FeatureUtils.isFeatureEnabled("sumup_feature_sumup_2_0")) {
			//noinspection ConstantConditions
			return VectorDrawableCompat.create(getResources(), R.drawable.sumup_vector_connected, null);
		}

		return ContextCompat.getDrawable(getContext(), R.drawable.sumup_setup_success);
	}

	@Override
	protected Drawable getStatusImageBackground() {
		if (FeatureUtils.isFeatureEnabled("sumup_feature_sumup_2_0")) {
			// With the flag on, the circle takes the theme's success colour attribute; with it
			// off, null leaves no background, matching the legacy icon.
			return DrawableUtils.getColoredDrawable(getContext(), R.drawable.generic_circle, R.attr.sumupColorSuccess);
		}

		return null;
	}

	@Override
	protected String getStatusText() {
		return getString(R.string.sumup_pp_setup_connected);
	}

	@Override
	protected int getLeftButtonText() {
		// The only button set here is the left one, labelled next; the close button is hidden in
		// onCreate, so this is the forward path from this screen.
		return R.string.sumup_btn_next;
	}

	/**
	 * Passes control to the setup activity's success handling; the cast requires the host activity
	 * to be a PinPlusSetupActivity.
	 */
	@Override
	protected void handleLeftButtonClick() {
		((PinPlusSetupActivity) getActivity()).onSetupSuccessful();
	}
}
