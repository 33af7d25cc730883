package com.fenvevo.merchant.util;

import android.content.Intent;

/** Intents of the platform the SDK hands work to. */
public final class OSUtils
{
	private OSUtils()
	{
	}

	/** Sends a text (such as a payment link) through an app the user picks. */
	public static Intent getActionShareIntent(String text)
	{
		return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
	}
}
