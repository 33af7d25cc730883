package com.fenvevo.merchant.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvevo.merchant.R;

import com.fenvevo.merchant.CoreState;

import java.util.UUID;

/** Device helpers. */
public final class Utils
{
	private Utils()
	{
	}

	/** "phone" or "tablet", as the help texts name the device. */
	public static String getPhoneOrTablet(Context context)
	{
		// Smallest width does not change with rotation, so a device stays a phone or a tablet. 600
		// dp and up counts as a tablet.
		return context.getString(context.getResources().getConfiguration().smallestScreenWidthDp >= 600
			? R.string.sumup_tablet : R.string.sumup_phone);
	}

	/** A random id for this installation, made once and kept in the SDK's preferences. */
	public static class DeviceUuidFactory
	{
		private static final String KEY_DEVICE_UUID = "device_uuid";

		public UUID getDeviceUuid()
		{
			SharedPreferences preferences = CoreState.Instance().get(SharedPreferences.class);
			String uuid = preferences.getString(KEY_DEVICE_UUID, null);
			// Made once, on the first call. apply writes in the background, but later reads see
			// the value at once.
			if (uuid == null)
			{
				uuid = UUID.randomUUID().toString();
				preferences.edit().putString(KEY_DEVICE_UUID, uuid).apply();
			}
			return UUID.fromString(uuid);
		}
	}
}
