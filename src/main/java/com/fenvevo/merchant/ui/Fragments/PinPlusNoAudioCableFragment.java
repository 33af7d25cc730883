/*
 * Tells the user the audio cable is disconnected, using please-wait styling and a close button.
 * When mBluetoothHelper.isBTLECapable is true, it also adds a try-Bluetooth button that asks the
 * host PinPlusSetupActivity to switch connection mode. Dependencies are injected at the start of
 * onCreateView, so mBluetoothHelper is set before that method checks it.
 */
package com.fenvevo.merchant.ui.Fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvevo.merchant.CoreState;
import com.fenvevo.merchant.R;
import com.fenvevo.merchant.helpers.BluetoothHelper;
import com.fenvevo.merchant.ui.Activities.PinPlusSetupActivity;
import com.fenvevo.merchant.util.DrawableUtils;
import com.fenvevo.merchant.util.FeatureUtils;

import javax.inject.Inject;

/**
 * This class displays a help message when the reader cannot connect
 * because no audio cable has been plugged in.
 * If the device supports Bluetooth LE an option to switch to Bluetooth mode is provided.
 */

public class PinPlusNoAudioCableFragment extends PinPlusGenericConnectFragment {

    /**
     * CoreState.Instance().inject sets this at the top of onCreateView. It is null before that
     * call.
     */
    @Inject BluetoothHelper mBluetoothHelper;

    @Override
    protected Drawable getStatusImageBackground() {
        return FeatureUtils.isFeatureEnabled("sumup_feature_sumup_2_0")
            ? DrawableUtils.getColoredDrawable(getContext(), R.drawable.generic_circle,
            R.attr.colorPrimary)
            : null;
    }

    @Override
    protected Drawable getStatusImageIcon() {
        // Unlike the warning screens, both branches load through ContextCompat. The flag chooses
        // between the please-wait drawable and its legacy variant.
        return FeatureUtils.isFeatureEnabled("sumup_feature_sumup_2_0")
            ? ContextCompat.getDrawable(getContext(),
            R.drawable.sumup_setup_please_wait)
            : ContextCompat.getDrawable(getContext(),
                R.drawable.sumup_setup_please_wait_legacy);
    }

    @Override
    protected String getStatusText() {
        return getString(R.string.sumup_pp_setup_cable_disconnected);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {

        // Injection is in onCreateView, so it runs again each time the view is recreated, and
        // always before mBluetoothHelper is read below.
        CoreState.Instance().inject(this);

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Add the close button.
        getLayoutInflater(savedInstanceState).inflate(R.layout.button_close, (ViewGroup) view);

        // The close button is attached first. The switch-mode button is appended after it only on
        // BLE-capable devices.
        if (mBluetoothHelper.isBTLECapable()) {
            LayoutInflater.from(getActivity()).inflate(R.layout.button_switch_mode,
                (ViewGroup) view);
            TextView switchMode = view.findViewById(R.id.switch_mode);
            switchMode.setText(R.string.sumup_pp_setup_try_bluetooth);
            switchMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The activity is fetched when the button is clicked, so the cast applies to
                    // whatever activity hosts the fragment at that moment.
                    PinPlusSetupActivity ppActivity =
                        (PinPlusSetupActivity) getActivity();
                    ppActivity.switchGmxConnectionMode();
                }
            });
        }

        return view;
    }
}
