/*
 * Thin static helpers: one builds the intent for the payment screen, and two pass the caller's
 * intent and request code to startActivityForResult, so results arrive in the caller's
 * onActivityResult.
 */
package com.fenvevo.merchant.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Starts the SDK's screens for an app. */
public final class SumUpAPIHelper
{
	/**
	 * Private, so the class only offers its static methods.
	 */
	private SumUpAPIHelper()
	{
	}

	public static Intent getPaymentIntent(Context context)
	{
		return new Intent(context, LoadSumUpPaymentsActivity.class);
	}

	public static void startLoginIntentForResult(Activity activity, Intent intent, int requestCode)
	{
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startPaymentSettingIntentForResult(Activity activity, Intent intent, int requestCode)
	{
		activity.startActivityForResult(intent, requestCode);
	}
}
