package com.fenvevo.merchant.ui.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fenvevo.merchant.CoreState;
import com.fenvevo.merchant.Models.UserModel;
import com.fenvevo.merchant.R;

/**
 * Shared pieces of the setup screens.
 */
public final class SetupFragment
{
	private SetupFragment()
	{
	}

	/**
	 * The label of the call-support button, or 0 (no button) when there is no support number or
	 * nothing on the device can place a call.
	 */
	public static int getPhoneButtonTextOrDisable(Activity activity)
	{
		String number = CoreState.Instance().get(UserModel.class).getUserVisibleSupportPhoneNumber();
		if (TextUtils.isEmpty(number))
		{
			return 0;
		}
		// ACTION_DIAL only opens the dialler, so no call permission is needed. A null result from
		// resolveActivity means no app can take the intent.
		Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		return dial.resolveActivity(activity.getPackageManager()) != null ? R.string.sumup_btn_call_support : 0;
	}
}
