/*
 * Shows the setup-failed status screen, with a phone button on the left, a Retry button on the
 * right and a status text that includes the user-visible support phone number. The overridden
 * getters and click handlers customize the inherited status screen. Retry resets the counter and
 * tries again in the current connection mode. onCreate must inject mUserModel before getStatusText
 * reads it. When a PINPLUS_GMX reader is on a cable and the activity reports isNotPinPlusLite,
 * onCreateView adds a try-Bluetooth button that asks the activity to switch connection mode.
 */
package com.fenvevo.merchant.ui.Fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.fenvevo.merchant.CoreState;
import com.fenvevo.merchant.Models.UserModel;
import com.fenvevo.merchant.R;
import com.fenvevo.merchant.ui.Activities.PinPlusSetupActivity;
import com.fenvevo.merchant.util.DrawableUtils;
import com.fenvevo.merchant.util.FeatureUtils;
import com.fenvevo.merchant.util.OSUtils;
import com.fenvevo.readerlib.model.ConnectionMode;
import com.fenvevo.readerlib.model.ReaderType;

import javax.inject.Inject;

/**
 * This class displays a PP+ setup failed instruction
 * (with a "Retry" button) and the support phone number.
 */

public class PinPlusErrorFragment extends PinPlusSetupStatusFragment {

    /**
     * CoreState.Instance().inject sets this in onCreate and it stays null until then.
     * getStatusText dereferences it.
     */
    @Inject UserModel mUserModel;

    @Override
    protected int getLeftButtonText() {
        return SetupFragment.getPhoneButtonTextOrDisable(getActivity());
    }

    @Override
    protected int getLeftButtonLayout() {
        return R.layout.button_setup_secondary;
    }

    @Override
    protected int getRightButtonText() {
        return R.string.sumup_btn_retry;
    }

    @Override
    protected Drawable getStatusImageBackground() {
        // With the feature flag on, the icon sits on a circle tinted with the error color
        // attribute. With the flag off, null is returned and there is no background.
        return FeatureUtils.isFeatureEnabled("sumup_feature_sumup_2_0")
            ? DrawableUtils.getColoredDrawable(getContext(), R.drawable.generic_circle,
                R.attr.sumupColorError)
            : null;
    }

    @Override
    protected Drawable getStatusImageIcon() {
        // With the flag on, this returns the vector support icon through VectorDrawableCompat.
        // With the flag off, it returns the legacy support drawable through ContextCompat.
        return FeatureUtils.isFeatureEnabled("sumup_feature_sumup_2_0")
            ? VectorDrawableCompat.create(getResources(), R.drawable.sumup_vector_support, null)
            : ContextCompat.getDrawable(getContext(), R.drawable.sumup_setup_support);
    }

    @Override
    protected String getStatusText() {
        // The support phone number is the format argument of the failure string.
        return getString(R.string.sumup_pp_setup_connection_failed,
            mUserModel.getUserVisibleSupportPhoneNumber());
    }

    @Override
    protected void handleLeftButtonClick() {
        OSUtils.startIntentDialSupportAction(getActivity());
    }

    @Override
    protected void handleRightButtonClick() {
        // The counter is reset before the new attempt. attemptConnection gets the mode from
        // getConnectionMode, so the retry keeps the same connection mode.
        resetFragmentCounter();
        attemptConnection(getConnectionMode());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes after super.onCreate and fills mUserModel for the later getStatusText
        // call.
        CoreState.Instance().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The cast requires the host to be a PinPlusSetupActivity. Any other host throws
        // ClassCastException here.
        final PinPlusSetupActivity activity = (PinPlusSetupActivity) getActivity();
        // All three conditions must hold. If any fails, the view is returned without the
        // switch-mode button.
        if (getReaderType() == ReaderType.PINPLUS_GMX
            && activity.isNotPinPlusLite()
            && getConnectionMode() == ConnectionMode.CABLE) {

            // Inflating with a root attaches the switch-mode layout to the view, so the view must
            // be a ViewGroup. The findViewById call below then finds the new button inside it.
            LayoutInflater.from(getActivity()).inflate(R.layout.button_switch_mode,
                (ViewGroup) view);
            TextView switchMode = view.findViewById(R.id.switch_mode);
            switchMode.setText(R.string.sumup_pp_setup_try_bluetooth);
            switchMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener uses the activity captured when the view was created.
                    activity.switchGmxConnectionMode();
                }
            });
        }

        return view;
    }
}
