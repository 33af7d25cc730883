/*
 * Passes a Screen to MobilePaymentFragment through its arguments bundle, so it survives fragment
 * recreation. newMobilePaymentFragment stores it, and injectArguments reads it back into the
 * fragment's mScreenData.
 */
package com.fenvevo.merchant.ui.Fragments;

import android.os.Bundle;

import com.fenvevo.merchant.serverdriven.model.Screen;

/** Hands the mobile payment screen the server's screen description as its argument. */
public final class MobilePaymentFragmentBuilder
{
	private static final String ARG_SCREEN_DATA = "screen_data";

	private MobilePaymentFragmentBuilder()
	{
	}

	public static MobilePaymentFragment newMobilePaymentFragment(Screen screenData)
	{
		MobilePaymentFragment fragment = new MobilePaymentFragment();
		Bundle arguments = new Bundle();
		arguments.putSerializable(ARG_SCREEN_DATA, screenData);
		fragment.setArguments(arguments);
		return fragment;
	}

	public static void injectArguments(MobilePaymentFragment fragment)
	{
		// requireArguments throws when the fragment has no arguments, as when
		// newMobilePaymentFragment did not make it.
		fragment.mScreenData = (Screen) fragment.requireArguments().getSerializable(ARG_SCREEN_DATA);
	}
}
