package com.fenvevo.merchant.util;

import com.fenvevo.merchant.CoreState;
import com.fenvevo.merchant.managers.PreferencesManager;

/** Feature switches, as stored in the SDK's preferences (off until set). */
public final class FeatureUtils
{
	private FeatureUtils()
	{
	}

	public static boolean isFeatureEnabled(String feature)
	{
		// Nothing is cached here; each call asks the preferences manager again.
		return CoreState.Instance().get(PreferencesManager.class).getFeatureFlag(feature);
	}
}
