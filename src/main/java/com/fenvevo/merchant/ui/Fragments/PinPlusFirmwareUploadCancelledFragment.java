/*
 * Shows that the firmware update was cancelled, with a single Next button that finishes the host
 * activity. onCreate turns off the close button, so Next is the way out offered on screen. The
 * image follows the feature-flag split used by the other status screens.
 */
package com.fenvevo.merchant.ui.Fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.fenvevo.merchant.R;
import com.fenvevo.merchant.util.DrawableUtils;
import com.fenvevo.merchant.util.FeatureUtils;

/**
 * This fragment notifies the user that the PP+ firmware update was cancelled.
 * It has a 'Next' button which closes the activity.
 */
public class PinPlusFirmwareUploadCancelledFragment extends PinPlusSetupStatusFragment {

    @Override
    protected int getLeftButtonText() {
        return R.string.sumup_btn_next;
    }

    @Override
    protected Drawable getStatusImageBackground() {
        // With the flag on, this returns a circle tinted with the error color. With the flag off,
        // it returns null and there is no background.
        return FeatureUtils.isFeatureEnabled("sumup_feature_sumup_2_0")
            ? DrawableUtils.getColoredDrawable(getContext(), R.drawable.generic_circle,
            R.attr.sumupColorError)
            : null;
    }

    @Override
    protected Drawable getStatusImageIcon() {
        // With the flag on, the vector setup-failed icon is used. With the flag off, the legacy
        // setup error drawable is used.
        return FeatureUtils.isFeatureEnabled("sumup_feature_sumup_2_0")
            ? VectorDrawableCompat.create(getResources(),
            R.drawable.sumup_vector_setup_failed,
            null)
            : ContextCompat.getDrawable(getContext(), R.drawable.sumup_setup_error);
    }

    @Override
    protected String getStatusText() {
        return getString(R.string.sumup_firmware_update_canceled);
    }

    @Override
    protected void handleLeftButtonClick() {
        // This finishes the whole activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate and hides the close button.
        setShowCloseButton(false);
    }
}
