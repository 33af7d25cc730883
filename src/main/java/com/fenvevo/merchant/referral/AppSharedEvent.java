package com.fenvevo.merchant.referral;

/** The user picked an app to share a payment link through. */
public class AppSharedEvent
{
	private final String mAppName;

	public AppSharedEvent(String appName)
	{
		// The package name of the chosen app, or null.
		mAppName = appName;
	}

	public String getAppName()
	{
		return mAppName;
	}
}
