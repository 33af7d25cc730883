package com.fenvevo.merchant.referral;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.fenvevo.merchant.CoreState;

/** Receives the share chooser's choice and posts which app the link went to. */
public class AppShareReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// The chooser may report no choice; then the event carries a null app name.
		ComponentName chosen = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
		CoreState.getBus().post(new AppSharedEvent(chosen != null ? chosen.getPackageName() : null));
	}
}
