/*
 * Reads and sets the state of the default Bluetooth adapter and checks for the BLE feature.
 */
package com.fenvevo.merchant.helpers;

import android.bluetooth.BluetoothAdapter;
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

	public boolean isBluetoothEnabled()
	{
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// getDefaultAdapter returns null on devices without Bluetooth, and that case reads as
		// disabled.
		return adapter != null && adapter.isEnabled();
	}

	@SuppressWarnings("deprecation")
	public void setBluetoothEnabled(boolean enabled)
	{
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter != null)
		{
			if (enabled)
			{
				// enable and disable are deprecated and may be refused. Their boolean result is
				// dropped, so callers learn the outcome only by checking isBluetoothEnabled later.
				adapter.enable();
			}
			else
			{
				adapter.disable();
			}
		}
	}

	public boolean isBTLECapable()
	{
		// Reports BLE hardware support, whether or not Bluetooth is currently on.
		return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
	}
}
