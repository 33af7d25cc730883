package com.fenvevo.merchant.helpers;

import android.content.Context;
import android.content.pm.PackageManager;

/** What the device's Bluetooth can do. */
public class BluetoothHelper
{
	private final Context mContext;

	public BluetoothHelper(Context context)
	{
		mContext = context;
	}

	public boolean isBTLECapable()
	{
		return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
	}
}
