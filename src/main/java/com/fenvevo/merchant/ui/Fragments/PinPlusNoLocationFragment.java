/*
 * Please-wait styled connect screen whose text says no recent location update was received. Only
 * the status image and text are overridden, and no buttons are added here.
 */
package com.fenvevo.merchant.ui.Fragments;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.fenvevo.merchant.R;
import com.fenvevo.merchant.util.DrawableUtils;
import com.fenvevo.merchant.util.FeatureUtils;

/**
 * This class displays a message when no recent location update was received.
 */

public class PinPlusNoLocationFragment extends PinPlusGenericConnectFragment {

    @Override
    protected Drawable getStatusImageBackground() {
        // With the flag on, this returns a primary-colored circle. With the flag off, it returns
        // null and there is no background.
        return FeatureUtils.isFeatureEnabled("sumup_feature_sumup_2_0")
            ? DrawableUtils.getColoredDrawable(getContext(), R.drawable.generic_circle,
            R.attr.colorPrimary)
            : null;
    }

    @Override
    protected Drawable getStatusImageIcon() {
        // Both branches use ContextCompat. The flag chooses between the please-wait drawable and
        // its legacy form.
        return FeatureUtils.isFeatureEnabled("sumup_feature_sumup_2_0")
            ? ContextCompat.getDrawable(getContext(),
            R.drawable.sumup_setup_please_wait)
            : ContextCompat.getDrawable(getContext(),
                R.drawable.sumup_setup_please_wait_legacy);
    }

    @Override
    protected String getStatusText() {
        return getString(R.string.sumup_err_no_recent_geo_location_received);
    }
}
