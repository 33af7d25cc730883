/*
 * Shows a please-wait connecting status during setup. The feature flag picks between a wait icon
 * on a primary-coloured circle and a legacy wait icon with no background.
 */
package com.fenvevo.merchant.ui.Fragments;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.fenvevo.merchant.R;
import com.fenvevo.merchant.util.DrawableUtils;
import com.fenvevo.merchant.util.FeatureUtils;

public class PinPlusConnectFragment extends PinPlusSetupStatusFragment {

	@Override
	protected Drawable getStatusImageBackground() {
		// The same flag check is repeated in getStatusImageIcon, so the background and the icon
		// always come from the same style.
		if (FeatureUtils.isFeatureEnabled("sumup_feature_sumup_2_0")) {
			return DrawableUtils.getColoredDrawable(getContext(), R.drawable.generic_circle, R.attr.colorPrimary);
		}

		return null;
	}

	@Override
	protected Drawable getStatusImageIcon() {
		if (FeatureUtils.isFeatureEnabled("sumup_feature_sumup_2_0")) {
			return ContextCompat.getDrawable(getContext(), R.drawable.sumup_setup_please_wait);
		}

		return ContextCompat.getDrawable(getContext(), R.drawable.sumup_setup_please_wait_legacy);
	}

	@Override
	protected String getStatusText() {
		return getString(R.string.sumup_please_wait_connecting);
	}
}
