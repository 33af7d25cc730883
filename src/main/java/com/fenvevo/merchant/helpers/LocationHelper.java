package com.fenvevo.merchant.helpers;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.fenvevo.merchant.R;

/** The dialogs shown when a payment needs the device's location and it is off. */
public final class LocationHelper
{
	private LocationHelper()
	{
	}

	/** Explains the need and offers the location settings. */
	public static void showLocationDialog(final Activity activity)
	{
		// Cancelable: back or a tap outside closes it like the cancel button, with no callback.
		new AlertDialog.Builder(activity)
			.setTitle(R.string.sumup_geolocation_unavailable_title)
			.setMessage(R.string.sumup_err_no_recent_geo_location_received)
			.setPositiveButton(R.string.sumup_location_settings, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// Opens the system location settings; the dialog does not learn whether
					// location was turned on.
					activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
				}
			})
			.setNegativeButton(R.string.sumup_btn_cancel, null)
			.show();
	}

	/** For an app calling the SDK: retry once location is on, or give up (denial). */
	public static void showLocationDialogForAffiliate(Activity activity, final Runnable denial, final Runnable retry)
	{
		// Not cancelable, so it closes only through a button, and exactly one of retry or denial
		// runs.
		new AlertDialog.Builder(activity)
			.setTitle(R.string.sumup_geolocation_unavailable_title)
			.setMessage(R.string.sumup_err_no_recent_geo_location_received)
			.setCancelable(false)
			.setPositiveButton(R.string.sumup_btn_retry, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// Nothing here checks location again; the retry runnable has to.
					retry.run();
				}
			})
			.setNegativeButton(R.string.sumup_btn_cancel, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					denial.run();
				}
			})
			.show();
	}
}
