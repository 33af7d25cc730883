package com.fenvevo.merchant.location;

import android.app.Activity;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

/**
 * Location provider backed by the platform LocationManager; it keeps the best fix seen so far and
 * stops listening once enough updates have arrived or the stop message fires.
 */
public class AndroidLocationManager implements LocationListener,
        LocationManager {

    public static final int LOCATION_RESOLUTION_REQUEST_CODE = 10;

    /**
     * Also the threshold in isBetterLocation: fixes more than 120000 ms apart are judged on age
     * alone, before accuracy is compared.
     */
    static final long LOCATION_SCAN_INTERVAL = 120000; // check for location every 2 minutes

    /**
     * The time interval to stop location updates after scanning has been ended.
     */
    private static final long END_SCANNING_GRACE_PERIOD = 3000; // very short pause

    /**
     * Only message the handler handles; startLocationScanning removes pending ones of this id to
     * cancel a scheduled stop.
     */
    private static final int MSG_ID_STOP = 0;
    private final LocationManagerHandler mHandler;
    private final AtomicBoolean mLocationScanningEnabled;
    private android.location.LocationManager mLocationManager;
    private Location mLatestLocation;
    private int mLocationUpdateCount;

    @Inject
    public AndroidLocationManager(android.location.LocationManager locationManager) {
        mLocationManager = locationManager;
        mLocationScanningEnabled = new AtomicBoolean();
        // Runs before mHandler is assigned, so mLatestLocation starts null and the first non-null
        // last-known fix is always accepted.
        mLatestLocation = fetchBestLastKnownLocation();
        String.format("Starting up with initial location: %s", mLatestLocation);

        mHandler = new LocationManagerHandler(this);
    }

    /**
     * Keeps mLatestLocation as well as returning it, so it only ever moves to a better fix;
     * returns null only when no provider has a last-known fix.
     */
    @Nullable
    private Location fetchBestLastKnownLocation() {
        final boolean offlineMode = false;
        // Passes false, so every provider is queried, enabled or not.
        for (String provider : getProviders(offlineMode)) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }

            if (isBetterLocation(l, mLatestLocation)) {
                mLatestLocation = l;
            }
        }

        return mLatestLocation;
    }

    private List<String> getAllProviders() {
        return getProviders(false);
    }

    private List<String> getEnabledProviders() {
        return getProviders(true);
    }

    private List<String> getProviders(final boolean enabledOnly) {
        List<String> providers = mLocationManager.getProviders(enabledOnly);
        if (providers == null) {
            return Collections.emptyList();
        }

        // A list holding only the passive provider counts as no provider, so scanning requests
        // nothing and areLocationServicesEnabled reports false.
        if (providers.size() == 1 && providers.get(0).equals(android.location.LocationManager.PASSIVE_PROVIDER)) {
            return Collections.emptyList();
        }

        return providers;
    }

    /**
     * Determines whether two Locations are eligible for updating.
     *
     * @param location        The new Location that you want to evaluate
     * @param currentLocation The current Location fix, to which you want to compare the new one
     * @return <code>true</code> if so
     */
    private static boolean isBetterLocation(Location location, @Nullable Location currentLocation) {
        // Example: a new fix taken 130000 ms after the current one wins on age alone; one taken
        // 60000 ms later wins only if it is not less accurate, or from the same provider and no
        // more than 200 m worse.
        if (currentLocation == null) {
            // A new location is always better than no location
            return true;
        }

        // Check whether the new location fix is newer or older
        long timeDelta = location.getTime() - currentLocation.getTime();
        boolean isSignificantlyNewer = timeDelta > LOCATION_SCAN_INTERVAL;
        boolean isSignificantlyOlder = timeDelta < -LOCATION_SCAN_INTERVAL;
        boolean isNewer = timeDelta > 0;

        // If it's been more than two minutes since the current location, use the new location
        // because the user has likely moved
        if (isSignificantlyNewer) {
            return true;
            // If the new location is more than two minutes older, it must be worse
        } else if (isSignificantlyOlder) {
            return false;
        }

        // Check whether the new location fix is more or less accurate
        int accuracyDelta = (int) (location.getAccuracy() - currentLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        // Check if the old and new location are from the same provider
        boolean isFromSameProvider =
                currentLocation.getProvider().equals(location.getProvider());

        // Determine location quality using a combination of timeliness and accuracy
        if (isMoreAccurate) {
            return true;
        } else if (isNewer && !isLessAccurate) {
            return true;
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public boolean hasRecentLocation() {
        // Refreshes from last-known fixes on each call, so the answer can change without scanning.
        fetchBestLastKnownLocation();
        return mLatestLocation != null;
    }

    @Override
    public Location getLatestLocation() {
        fetchBestLastKnownLocation();
        return mLatestLocation;
    }

    /**
     * Start location scanning. call {@link #endLocationScanning()} to stop.
     */
    @Override
    public void startLocationScanning() {
        // Cancels any pending delayed stop first, so a start within the grace period keeps
        // scanning alive even if it was already running.
        mHandler.removeMessages(MSG_ID_STOP);

        // getAndSet makes only the first caller request updates; later calls return until a stop
        // resets the flag.
        if (mLocationScanningEnabled.getAndSet(true)) {
            //already running
            return;
        }

        requestLocationUpdates();
    }

    /**
     * Set the location scanning to be finished.
     * <p>
     * This method will wait {@link #END_SCANNING_GRACE_PERIOD} before killing location scanning.
     * <p>
     * Any call to extend the scanning through {@link #startLocationScanning()} will cancel the
     * killing of the location scanning.
     */
    @Override
    public void endLocationScanning() {
        // Repeated calls queue more delayed stops; each one calls removeUpdates and clears the
        // flag when it fires.
        mHandler.sendEmptyMessageDelayed(MSG_ID_STOP, END_SCANNING_GRACE_PERIOD);
    }

    /**
     * Stop any pending location update. Also prevents the continuation of location scanning.
     */
    private void stopLocationUpdates() {
        mLocationManager.removeUpdates(this);
        // Clearing the flag lets the next startLocationScanning request updates again.
        mLocationScanningEnabled.set(false);
    }

    /**
     * Start waiting for location updates from all enabled providers.
     */
    @Override
    public void requestLocationUpdates() {
        // Must follow startLocationScanning, which sets the flag; calling it directly while
        // stopped throws.
        if (!mLocationScanningEnabled.get()) {
            throw new IllegalStateException("Location scanning was not started");
        }

        // Resetting the count gives each request round its own budget of updates before auto-stop.
        mLocationUpdateCount = 0;

        for (String provider : getEnabledProviders()) {
            String.format("> provider: %s", provider);
            // updates arrive in onLocationChanged at most every LOCATION_SCAN_INTERVAL milliseconds
            mLocationManager.requestLocationUpdates(provider, LOCATION_SCAN_INTERVAL, 0, this);
        }
    }

    /*
     * (non-Javadoc)
     * @see android.location.LocationListener#onLocationChanged(android.location.Location)
     */
    @Override
    public void onLocationChanged(Location location) {
        String.format("Location changed! %s", location);
        if (isBetterLocation(location, mLatestLocation)) {
            mLatestLocation = location;
        }

        mLocationUpdateCount++;
        // Uses the enabled providers at the time of the update, so the stop point moves if
        // providers change; with two providers, updates are removed on the second callback.
        if (mLocationUpdateCount >= getEnabledProviders().size()) {
            // all enabled providers posted a location update
            // so stop waiting for new updates
            stopLocationUpdates();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void areLocationServicesEnabled(final LocationStatusListener listener, Activity activity) {
        final boolean serviceAvailable = !getEnabledProviders().isEmpty();
        // Always true here, unlike the Google implementation, which passes false on success.
        final boolean hasList = true;
        listener.onStatus(serviceAvailable, hasList);
    }

    /**
     * Holds the manager only weakly, so a pending delayed stop does not keep it alive; if it was
     * collected the message is dropped.
     */
    private static class LocationManagerHandler extends Handler {
        private WeakReference<AndroidLocationManager> mAndroidLocationManagerRef;

        LocationManagerHandler(AndroidLocationManager androidLocationManager) {
            mAndroidLocationManagerRef = new WeakReference<AndroidLocationManager>(androidLocationManager);
        }

        @Override
        public void handleMessage(Message msg) {
            AndroidLocationManager androidLocationManager = mAndroidLocationManagerRef.get();
            if (androidLocationManager == null) {
                return;
            }

            switch(msg.what) {
                case MSG_ID_STOP:
                    androidLocationManager.stopLocationUpdates();
                    break;
            }
        }
    }
}
