package com.fenvevo.merchant.ui.Fragments;

import com.fenvevo.merchant.R;

/**
 * A status screen the user acts on and then connects again: its button attempts the connection
 * in the current mode.
 */
public abstract class PinPlusGenericConnectFragment extends PinPlusSetupStatusFragment
{
	@Override
	protected int getRightButtonText()
	{
		return R.string.sumup_btn_next;
	}

	@Override
	protected void handleRightButtonClick()
	{
		// The activity's current mode, which attemptConnection keeps even when it stops for a
		// missing location.
		attemptConnection(getConnectionMode());
	}
}
