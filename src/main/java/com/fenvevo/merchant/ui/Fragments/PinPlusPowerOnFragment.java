/*
 * Shows the power-on instruction with a check-power status text. With the feature flag on, the
 * screen shows a vector power icon on a primary-colored circle. With it off, it shows the legacy
 * power-on drawable with no background.
 */
package com.fenvevo.merchant.ui.Fragments;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.fenvevo.merchant.R;
import com.fenvevo.merchant.util.DrawableUtils;
import com.fenvevo.merchant.util.FeatureUtils;

/**
 * This class displays a Power On instruction for the PP+ device.
 */
public class PinPlusPowerOnFragment extends PinPlusGenericConnectFragment {

    @Override
    @Nullable
    protected Drawable getStatusImageBackground() {
        return FeatureUtils.isFeatureEnabled("sumup_feature_sumup_2_0")
            ? DrawableUtils.getColoredDrawable(getContext(), R.drawable.generic_circle,
            R.attr.colorPrimary)
            : null;
    }

    @Override
    protected Drawable getStatusImageIcon() {
        return FeatureUtils.isFeatureEnabled("sumup_feature_sumup_2_0")
            ? VectorDrawableCompat.create(getResources(),
            R.drawable.sumup_vector_power_on,
            null)
            : ContextCompat.getDrawable(getContext(), R.drawable.sumup_setup_power_on);
    }

    @Override
    protected String getStatusText() {
        // A plain string resource with no format arguments.
        return getString(R.string.sumup_pp_setup_check_power);
    }
}
