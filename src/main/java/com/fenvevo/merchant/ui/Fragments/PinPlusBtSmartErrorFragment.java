/*
 * Shows a connection-failed error with a warning image and a help button. The feature flag picks
 * between a tinted circle with a vector warning icon and a plain legacy warning drawable with no
 * background. Pressing help records an event and asks the setup activity to show the help screen.
 */
package com.fenvevo.merchant.ui.Fragments;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.fenvevo.merchant.R;
import com.fenvevo.merchant.tracking.EventTracker;
import com.fenvevo.merchant.ui.Activities.PinPlusSetupActivity;
import com.fenvevo.merchant.util.DrawableUtils;
import com.fenvevo.merchant.util.FeatureUtils;

import javax.inject.Inject;

public class PinPlusBtSmartErrorFragment extends PinPlusErrorFragment {

	@Inject
	EventTracker mTracker;

	@Override
	protected int getLeftButtonText() {
		return R.string.sumup_help;
	}

	@Override
	protected Drawable getStatusImageBackground() {
		// With the flag on, the circle is tinted with the theme's warning colour attribute; with
		// it off, null means no background drawable is supplied.
		if (FeatureUtils.isFeatureEnabled("sumup_feature_sumup_2_0")) {
			return DrawableUtils.getColoredDrawable(getContext(), R.drawable.generic_circle, R.attr.sumupColorWarning);
		}

		return null;
	}

	@Override
	protected Drawable getStatusImageIcon() {
		// The flag choice here matches getStatusImageBackground, so the vector icon is always
		// shown on the coloured circle and the legacy drawable is shown without one.
		if (FeatureUtils.isFeatureEnabled("sumup_feature_sumup_2_0")) {
			//noinspection ConstantConditions
			return VectorDrawableCompat.create(getResources(), R.drawable.sumup_vector_warning, null);
		}

		return ContextCompat.getDrawable(getContext(), R.drawable.pp_setup_warning);
	}

	@Override
	protected String getStatusText() {
		return getString(R.string.sumup_pp_setup_connection_failed_no_support);
	}

	@Override
	protected void handleLeftButtonClick() {
		showHelpScreen();
	}

	private void showHelpScreen() {
		// The event is recorded before navigating; the cast requires the host activity to be a
		// PinPlusSetupActivity.
		mTracker.compatibilityEvent("bt_help_button_clicked");
		((PinPlusSetupActivity) getActivity()).showBtHelpScreen();
	}
}
