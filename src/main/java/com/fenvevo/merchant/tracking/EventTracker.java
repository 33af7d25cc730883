package com.fenvevo.merchant.tracking;

import android.os.SystemClock;
import android.util.Log;

/**
 * Usage tracking of the checkout: events by category, and how long a full checkout takes from its
 * start.
 */
public class EventTracker
{
	private static final String TAG = "CardReaderSDK.tracking";
	/**
	 * -1 means timing was not started; events then report -1 ms.
	 */
	private long mCheckoutStart = -1;

	public void startFullCheckoutTiming()
	{
		// elapsedRealtime keeps counting through sleep and ignores clock changes.
		mCheckoutStart = SystemClock.elapsedRealtime();
	}

	public void checkoutEvent(String action)
	{
		checkoutEvent(action, null);
	}

	public void checkoutEvent(String action, String label)
	{
		track("checkout", action, label);
	}

	public void compatibilityEvent(String action)
	{
		track("compatibility", action, null);
	}

	private void track(String category, String action, String label)
	{
		// Started at 10000 and tracked at 12500 gives "after 2500 ms".
		long elapsed = mCheckoutStart < 0 ? -1 : SystemClock.elapsedRealtime() - mCheckoutStart;
		Log.i(TAG, category + "/" + action + (label != null ? "/" + label : "") + " after " + elapsed + " ms");
	}
}
