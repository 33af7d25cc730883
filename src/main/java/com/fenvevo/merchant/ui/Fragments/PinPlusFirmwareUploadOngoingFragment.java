/*
 * Shows firmware upload progress as a circular progress view and a status text. Both are updated
 * from FirmwareFileLoadUpdateEvent posts on the CoreState bus. The fragment registers on the bus
 * in onCreate and unregisters in onDestroy, so events still arrive while it is paused.
 * createInstructionView must run before the first event because onProgressUpdate writes to the
 * views it stores. While resumed, the window keeps the screen on, and onPause clears that flag
 * again. Cancel asks the activity for a confirmation dialog instead of cancelling directly.
 */
package com.fenvevo.merchant.ui.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvevo.merchant.CoreState;
import com.fenvevo.merchant.R;
import com.fenvevo.merchant.events.FirmwareFileLoadUpdateEvent;
import com.fenvevo.merchant.ui.Activities.PinPlusSetupActivity;
import com.fenvevo.merchant.ui.Views.CircleProgress;
import com.fenvevo.merchant.util.DrawableUtils;
import com.fenvevo.merchant.util.FeatureUtils;
import com.fenvevo.merchant.util.ThemeUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This class displays PP+ firmware update progress notifications.
 */

public class PinPlusFirmwareUploadOngoingFragment
    extends PinPlusSetupFragment {

    /**
     * createInstructionView sets these three views and onProgressUpdate reads them. They stay null
     * until createInstructionView runs.
     */
    private ImageView mStatusImageView;
    private TextView mStatusTextView;
    private CircleProgress mCircleProgressView;

    @Override
    protected View createInstructionView(ViewGroup root) {

        // Inflating with attachToRoot false means root only supplies layout parameters, and the
        // content is returned unattached.
        View content = LayoutInflater.from(getActivity())
            .inflate(R.layout.instruction_firmware_update_progress, root, false);

        mStatusTextView = content.findViewById(R.id.tv_status);
        mStatusImageView = content.findViewById(R.id.iv_status);

        // The initial text has no remaining-time line. Each progress event later adds one after a
        // blank line.
        mStatusTextView.setText(getString(R.string.sumup_pp_setup_text_firmware_update_ongoing));
        mCircleProgressView = content.findViewById(R.id.circle_progress);

        // The finished arc uses the theme's colorPrimary and the unfinished arc uses
        // colorPrimaryDark.
        mCircleProgressView.setFinishedColor(
            ThemeUtils.getColorFromThemeAttribute(R.attr.colorPrimary, getContext()));
        mCircleProgressView.setUnfinishedColor(
            ThemeUtils.getColorFromThemeAttribute(R.attr.colorPrimaryDark, getContext()));

        // With the flag on, the status image becomes a primary-colored circle and the progress
        // ring is stretched to MATCH_PARENT in both directions. With the flag off, the legacy
        // firmware-update background is shown and the ring keeps its own layout parameters.
        if (FeatureUtils.isFeatureEnabled("sumup_feature_sumup_2_0")) {
            mStatusImageView.setImageDrawable(
                DrawableUtils.getColoredDrawable(getContext(),
                    R.drawable.generic_circle,
                    R.attr.colorPrimary));

            // make circle progress fill the parent
            RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            // These RelativeLayout parameters only take effect if the progress view's parent is a
            // RelativeLayout.
            mCircleProgressView.setLayoutParams(layoutParams);
        } else {
            mStatusImageView.setImageDrawable(
                ContextCompat.getDrawable(getContext(), R.drawable.pp_setup_firmware_update_bg));
        }

        return content;
    }

    @Override
    protected int getLeftButtonLayout() {
        return R.layout.button_setup_secondary;
    }

    @Override
    protected int getLeftButtonText() {
        return R.string.sumup_btn_cancel;
    }

    @Override
    protected void handleLeftButtonClick() {
        // Ask for confirmation before cancelling the upload.
        ((PinPlusSetupActivity) getActivity()).showConfirmCancelFWUpdateDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with unregister in onDestroy, not onStop or onPause. Progress
        // updates therefore keep arriving while the screen is paused.
        CoreState.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CoreState.getBus().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This clears the keep-screen-on flag that onResume adds, so the display may turn off once
        // this screen leaves the foreground.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressUpdate(FirmwareFileLoadUpdateEvent event) {
        // Update circle progress.
        String remainingTimeText;
        // Integer division truncates, so 59,999 ms becomes 59 s.
        long estimatedRemainingTimeSeconds = event.getEstimatedRemainingTimeMs() / 1000;

        // Exactly 100 percent shows the installing text whatever the time estimate says.
        if (event.getProgressPercent() == 100) {
            remainingTimeText = getString(
                R.string.sumup_pp_setup_firmware_update_installing);
        } else {
            // Above 60 s the minute count is truncated and then increased by one, so 61 s gives 1
            // + 1 = 2 and 120 s gives 2 + 1 = 3. An estimate of 60 s or less, including zero,
            // shows the one-minute text.
            if (estimatedRemainingTimeSeconds > 60) {
                int minRemaining = (int) (estimatedRemainingTimeSeconds / 60) + 1;
                remainingTimeText = getString(
                    R.string.sumup_pp_setup_firmware_update_minutes_remaining, minRemaining);
            } else {
                remainingTimeText = getString(
                    R.string.sumup_pp_setup_firmware_update_one_minute_remaining);
            }
        }
        // ThreadMode.MAIN delivers this method on the main thread, so the views can be updated
        // directly.
        mCircleProgressView.setProgress(event.getProgressPercent());
        // The text is rebuilt from the base string on every event, so the remaining-time line
        // replaces the previous one instead of piling up.
        mStatusTextView.setText(getString(
            R.string.sumup_pp_setup_text_firmware_update_ongoing) + "\n\n" + remainingTimeText);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Keep screen on while this screen is visible
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
