package com.fenvevo.android.logging;

/**
 * The SDK's logging entry: writes to the platform log under one tag.
 */
public final class Log
{
	/**
	 * Every message goes under this one tag, so filtering the platform log by it shows all of the
	 * SDK's output.
	 */
	private static final String TAG = "CardReaderSDK";

	private Log()
	{
	}

	public static void e(String message)
	{
		android.util.Log.e(TAG, message);
	}

	public static void e(String message, Throwable error)
	{
		android.util.Log.e(TAG, message, error);
	}

	public static void w(String message)
	{
		android.util.Log.w(TAG, message);
	}
}
