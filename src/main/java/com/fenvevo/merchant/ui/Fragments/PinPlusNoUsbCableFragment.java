/*
 * Warning-styled connect screen that reports no USB device and adds a close button. It matches the
 * Air USB screen except for its status string.
 */
package com.fenvevo.merchant.ui.Fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.fenvevo.merchant.R;
import com.fenvevo.merchant.util.DrawableUtils;
import com.fenvevo.merchant.util.FeatureUtils;

public class PinPlusNoUsbCableFragment extends PinPlusGenericConnectFragment {
    @Override
    protected Drawable getStatusImageBackground() {
        // With the flag on, this returns a circle tinted with the warning attribute. With the flag
        // off, it returns null.
        return FeatureUtils.isFeatureEnabled("sumup_feature_sumup_2_0")
            ? DrawableUtils.getColoredDrawable(getContext(), R.drawable.generic_circle,
            R.attr.sumupColorWarning)
            : null;
    }

    @Override
    protected Drawable getStatusImageIcon() {
        // With the flag on, this returns the vector warning icon. With the flag off, it returns
        // the legacy warning drawable.
        return FeatureUtils.isFeatureEnabled("sumup_feature_sumup_2_0")
            ? VectorDrawableCompat.create(getResources(), R.drawable.sumup_vector_warning, null)
            : ContextCompat.getDrawable(getContext(), R.drawable.pp_setup_warning);
    }

    @Override
    protected String getStatusText() {
        return getString(R.string.sumup_no_usb_device);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {

        // The close button is attached to the returned view through a ViewGroup cast, so the
        // inherited layout must have a ViewGroup root.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Add the close button.
        getLayoutInflater(savedInstanceState).inflate(R.layout.button_close, (ViewGroup) view);

        return view;
    }
}
