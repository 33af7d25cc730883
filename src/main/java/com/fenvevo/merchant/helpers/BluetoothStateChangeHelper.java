package com.fenvevo.merchant.helpers;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Turns Bluetooth off and on again, then calls back on the main thread; after TIMEOUT_MS it calls
 * back even when Bluetooth has not come back on (no adapter, or the system refused).
 */
public final class BluetoothStateChangeHelper
{
	private static final long POLL_MS = 100;
	private static final long TIMEOUT_MS = 10000;

	public interface Callback
	{
		void onComplete();
	}

	private BluetoothStateChangeHelper()
	{
	}

	public static void toggleBluetooth(final BluetoothHelper helper, final Callback callback)
	{
		final Handler handler = new Handler(Looper.getMainLooper());
		final long deadline = SystemClock.uptimeMillis() + TIMEOUT_MS;
		helper.setBluetoothEnabled(false);
		handler.postDelayed(new Runnable()
		{
			private boolean mSwitchedOn;

			@Override
			public void run()
			{
				if (!mSwitchedOn && !helper.isBluetoothEnabled())
				{
					mSwitchedOn = true;
					helper.setBluetoothEnabled(true);
				}
				if (mSwitchedOn && helper.isBluetoothEnabled() || SystemClock.uptimeMillis() >= deadline)
				{
					callback.onComplete();
					return;
				}
				handler.postDelayed(this, POLL_MS);
			}
		}, POLL_MS);
	}
}
