/*
 * Fills the setup frame's instruction area with a generic status layout, taking the background,
 * icon and text from three subclass hooks each time the view is created.
 */
package com.fenvevo.merchant.ui.Fragments;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenvevo.merchant.R;

/**
 * A setup screen that shows a status: an icon on an optional background, and a text.
 */
public abstract class PinPlusSetupStatusFragment extends PinPlusSetupFragment
{
	@Nullable
	protected abstract Drawable getStatusImageBackground();

	@Nullable
	protected abstract Drawable getStatusImageIcon();

	protected abstract String getStatusText();

	@Override
	protected View createInstructionView(ViewGroup parent)
	{
		// Inflated without attaching; the setup frame adds it.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.instruction_generic_status, parent, false);
		ImageView status = view.findViewById(R.id.iv_status);
		// Either drawable may be null; a null background or icon leaves that part empty.
		status.setBackground(getStatusImageBackground());
		status.setImageDrawable(getStatusImageIcon());
		((TextView) view.findViewById(R.id.tv_status)).setText(getStatusText());
		return view;
	}
}
