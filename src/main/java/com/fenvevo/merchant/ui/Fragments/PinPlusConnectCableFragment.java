/*
 * Shows a please-wait status while the reader connects over a cable. The feature flag chooses
 * between the newer wait icon on a circle tinted with the theme's primary colour and the legacy
 * icon with no background. There are no button overrides here.
 */
package com.fenvevo.merchant.ui.Fragments;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.fenvevo.merchant.R;
import com.fenvevo.merchant.util.DrawableUtils;
import com.fenvevo.merchant.util.FeatureUtils;

public class PinPlusConnectCableFragment extends PinPlusSetupStatusFragment {

	@Override
	protected Drawable getStatusImageIcon() {
		if (FeatureUtils.isFeatureEnabled("sumup_feature_sumup_2_0")) {
			return ContextCompat.getDrawable(getContext(), R.drawable.sumup_setup_please_wait);
		}

		return ContextCompat.getDrawable(getContext(), R.drawable.sumup_setup_please_wait_legacy);
	}

	@Override
	protected Drawable getStatusImageBackground() {
		// When the flag is off, null supplies no circle, matching the legacy icon chosen in
		// getStatusImageIcon.
		if (FeatureUtils.isFeatureEnabled("sumup_feature_sumup_2_0")) {
			return DrawableUtils.getColoredDrawable(getContext(), R.drawable.generic_circle, R.attr.colorPrimary);
		}

		return null;
	}

	@Override
	protected String getStatusText() {
		return getString(R.string.sumup_please_wait_connecting);
	}
}
