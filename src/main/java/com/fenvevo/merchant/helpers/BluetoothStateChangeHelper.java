package com.fenvevo.merchant.helpers;

import android.os.Handler;
import android.os.Looper;

/**
 * Turns Bluetooth off and on again, then calls back on the main thread.
 */
public final class BluetoothStateChangeHelper
{
	private static final long POLL_MS = 100;

	public interface Callback
	{
		void onComplete();
	}

	private BluetoothStateChangeHelper()
	{
	}

	public static void toggleBluetooth(final BluetoothHelper helper, final Callback callback)
	{
		// Main-looper handler, so every poll and the callback run on the main thread, whichever
		// thread calls this.
		final Handler handler = new Handler(Looper.getMainLooper());
		helper.setBluetoothEnabled(false);
		handler.postDelayed(new Runnable()
		{
			// Keeps enable() to a single call: the first poll that sees Bluetooth off switches it
			// on.
			private boolean mSwitchedOn;

			@Override
			public void run()
			{
				if (!mSwitchedOn && !helper.isBluetoothEnabled())
				{
					mSwitchedOn = true;
					helper.setBluetoothEnabled(true);
				}
				// Checked in the same pass, so an instant enable completes without another 100 ms
				// wait.
				if (mSwitchedOn && helper.isBluetoothEnabled())
				{
					callback.onComplete();
					return;
				}
				handler.postDelayed(this, POLL_MS);
			}
		}, POLL_MS);
	}
}
