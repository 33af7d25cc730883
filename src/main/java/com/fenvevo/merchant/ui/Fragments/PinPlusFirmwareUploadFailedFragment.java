/*
 * Shows a firmware-update-failed screen with Retry on the left and an abort button on the right.
 * Retry asks the host PinPlusSetupActivity to run the update again, and abort finishes the
 * activity. The close button is switched off in onCreate. The status image uses the same
 * feature-flag split as the other setup status screens.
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

/**
 * This class displays a firmware update error and two buttons to either retry
 * firmware upload or close the flow.
 * It does not have the generic "red cross" in the top right corner.
 */

public class PinPlusFirmwareUploadFailedFragment extends PinPlusSetupStatusFragment {

    @Override
    protected int getLeftButtonText() {
        return R.string.sumup_btn_retry;
    }

    @Override
    protected int getRightButtonLayout() {
        // Here the right button gets the secondary layout, the reverse of the error screen, where
        // the left phone button is the secondary one.
        return R.layout.button_setup_secondary;
    }

    @Override
    protected int getRightButtonText() {
        return R.string.sumup_pp_btn_fw_abort;
    }

    @Override
    protected Drawable getStatusImageBackground() {
        // With the flag on, this returns a circle tinted with the error color. With the flag off,
        // it returns null.
        return FeatureUtils.isFeatureEnabled("sumup_feature_sumup_2_0")
            ? DrawableUtils.getColoredDrawable(getContext(), R.drawable.generic_circle,
            R.attr.sumupColorError)
            : null;
    }

    @Override
    protected Drawable getStatusImageIcon() {
        return FeatureUtils.isFeatureEnabled("sumup_feature_sumup_2_0")
            ? VectorDrawableCompat.create(getResources(),
            R.drawable.sumup_vector_setup_failed,
            null)
            : ContextCompat.getDrawable(getContext(), R.drawable.sumup_setup_error);
    }

    @Override
    protected String getStatusText() {
        return getString(R.string.sumup_pp_setup_text_firmware_update_failed);
    }

    @Override
    protected void handleLeftButtonClick() {
        // The cast requires the host to be a PinPlusSetupActivity. The retry runs in the activity,
        // not in this fragment.
        PinPlusSetupActivity ppActivity = (PinPlusSetupActivity) getActivity();
        ppActivity.retryUpdate();
    }

    @Override
    protected void handleRightButtonClick() {
        // Abort ends the whole activity rather than going back to an earlier setup step.
        getActivity().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hiding the close button leaves Retry and abort as the two choices on screen.
        setShowCloseButton(false);
    }
}
