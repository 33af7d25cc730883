package com.fenvevo.merchant.location;

import android.app.Activity;
import android.location.Location;

/**
 * The device's position, as the SDK's requests carry it, and whether location services are on.
 */
public interface LocationManager
{
	Location getLatestLocation();

	boolean hasRecentLocation();

	void startLocationScanning();

	void endLocationScanning();

	void requestLocationUpdates();

	/**
	 * The answer comes through the listener, not a return value; location on and permission
	 * granted are reported separately.
	 */
	void areLocationServicesEnabled(LocationStatusListener listener, Activity activity);

	interface LocationStatusListener
	{
		void onStatus(boolean enabled, boolean hasPermission);
	}
}
