/*
 * Tracks the device's latest location through the Google Play services fused location client and
 * checks whether location settings allow its use. The constructor creates one callback;
 * requestLocationUpdates registers it and stopLocationUpdates removes it, with mIsUpdating keeping
 * the two calls paired. mLatestLocation is shared state: the callback overwrites it on each
 * result, while getLatestLocation and hasRecentLocation fill it from the last known location,
 * sometimes later through task listeners. Settings checks report through a LocationStatusListener,
 * and a fixable settings failure can open a resolution dialog on the given activity.
 */
package com.fenvevo.merchant.location;

import android.app.Activity;
import android.content.IntentSender;
import android.location.Location;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.fenvevo.android.logging.Log;

import javax.inject.Inject;

/**
 * Provides access to location services.
 */
public class GoogleLocationServicesManager implements LocationManager {

    /**
     * In milliseconds; 120_000 ms is the two-minute interval set on every request from
     * buildRequest.
     */
    private static final long LOCATION_SCAN_INTERVAL = 120_000; // check for location every 2 minutes

    private com.google.android.gms.location.FusedLocationProviderClient mFusedLocationProviderClient;
    private com.google.android.gms.location.SettingsClient mSettingsClient;
    private com.google.android.gms.location.LocationCallback mLocationCallback;
    private Location mLatestLocation;

    /**
     * True from requestLocationUpdates until stopLocationUpdates removes the callback; both
     * methods check it first.
     */
    private boolean mIsUpdating;

    @Inject
    public GoogleLocationServicesManager(@NonNull com.google.android.gms.location.SettingsClient settingsClient,
                                  @NonNull com.google.android.gms.location.FusedLocationProviderClient fusedLocationProviderClient) {
        mSettingsClient = settingsClient;
        mFusedLocationProviderClient = fusedLocationProviderClient;
        // The callback is built once, so the instance removed later is the same one that was
        // registered.
        setLocationCallback();
    }

    /**
     * Builds a location request to specify the parameters for receiving locations during a location
     * update. Low power accuracy is used and an interval of two minutes.
     *
     * @return LocationRequest
     */
    private LocationRequest buildRequest() {
        // One request serves both the settings check and the update registration, so both ask for
        // the same low-power, two-minute settings.
        LocationRequest request = new LocationRequest();
        request.setPriority(Priority.PRIORITY_LOW_POWER);
        request.setInterval(GoogleLocationServicesManager.LOCATION_SCAN_INTERVAL);
        return request;
    }

    private void setLocationCallback() {
        mLocationCallback = new com.google.android.gms.location.LocationCallback() {
            /**
             * Called when an update in the device's location happened.
             * @param locationResult The result with the updated location.
             */
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Each result replaces the stored location with the result's last location, with
                // no comparison against the previous one.
                if (locationResult != null) {
                    Location location = locationResult.getLastLocation();
                    mLatestLocation = location;

                    new StringBuilder("onLocationResult() = ").append(mLatestLocation);
                }
            }
        };
    }

    /**
     * Simply calls removeLocationUpdates to prevent the locationListener to get any more location
     * updates. Called from {@link #endLocationScanning()}.
     */
    private void stopLocationUpdates() {
        // Removal only happens after a request; clearing the flag lets the next
        // requestLocationUpdates register the callback again.
        if (mIsUpdating) {
            mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
            mIsUpdating = false;
        }
    }

    /**
     * Tries to update the latest location by pinging the {@link #mFusedLocationProviderClient}.
     * @return the latest location
     */
    private Location updateLatestLocation() {
        Task<com.google.android.gms.location.LocationAvailability> locationAvailability = mFusedLocationProviderClient.getLocationAvailability();
        // Reads task results at once when they are ready; otherwise the last location is stored
        // when the pending tasks succeed, and the current value is returned meanwhile.
        if (!locationAvailability.isComplete()) {
            // Pending case: the last location is only requested if availability later succeeds and
            // reports location available; a failed or unavailable result leaves mLatestLocation
            // unchanged.
            locationAvailability.addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<com.google.android.gms.location.LocationAvailability>() {
                @Override
                public void onSuccess(com.google.android.gms.location.LocationAvailability availability) {
                    if (availability != null && availability.isLocationAvailable()) {
                        fetchLastLocation(mFusedLocationProviderClient.getLastLocation());
                    }
                }
            });
        } else if (locationAvailability.isSuccessful() && locationAvailability.getResult().isLocationAvailable()) {
            com.google.android.gms.tasks.Task<Location> last = mFusedLocationProviderClient.getLastLocation();
            if (!last.isComplete()) {
                fetchLastLocation(last);
            } else if (last.isSuccessful()) {
                // May set mLatestLocation to null if no last location is known.
                mLatestLocation = last.getResult();
            }
        }
        return mLatestLocation;
    }

    /**
     * Unlike the synchronous branch of updateLatestLocation, a null result here leaves the stored
     * location as it is.
     */
    private void fetchLastLocation(Task<Location> last) {
        last.addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    mLatestLocation = location;
                }
            }
        });
    }

    @Override
    public void areLocationServicesEnabled(final LocationStatusListener listener,
                                           final Activity activity) {
        // Checks the device settings against the same request used for updates, so the answer
        // reflects low-power, two-minute scanning.
        com.google.android.gms.location.LocationSettingsRequest.Builder builder =
                new com.google.android.gms.location.LocationSettingsRequest.Builder();
        builder.addLocationRequest(buildRequest());
        com.google.android.gms.location.LocationSettingsRequest locationSettingsRequest = builder.build();
        com.google.android.gms.tasks.Task<com.google.android.gms.location.LocationSettingsResponse> settingsTask =
                mSettingsClient.checkLocationSettings(locationSettingsRequest);

        settingsTask.addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<com.google.android.gms.location.LocationSettingsResponse>() {
            @Override
            public void onSuccess(com.google.android.gms.location.LocationSettingsResponse locationResponse) {
                // Success reports whether location is usable, with false as the second argument.
                listener.onStatus(locationResponse.getLocationSettingsStates().isLocationUsable(), false);
            }
        });
        settingsTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                new StringBuilder("onFailure() ").append(e.getMessage());

                // Without an activity no dialog can be shown, so the failure reports false, true.
                if (activity != null) {
                    if (e instanceof ResolvableApiException) {
                        boolean resolutionFailed = false;
                        try {
                            // Show the resolution dialog
                            ResolvableApiException resolvable = (ResolvableApiException) e;
                            // Starts the settings dialog; its outcome is delivered to the activity
                            // under LOCATION_RESOLUTION_REQUEST_CODE, not to this listener.
                            resolvable.startResolutionForResult(activity, AndroidLocationManager.LOCATION_RESOLUTION_REQUEST_CODE);
                        } catch (IntentSender.SendIntentException sendEx) {
                            Log.e("Could not show dialog " + sendEx.getMessage());
                            resolutionFailed = true;
                        } finally {
                            // Runs whether or not the dialog started: false, false when it was
                            // shown, and false, true when SendIntentException was caught.
                            listener.onStatus(false, resolutionFailed);
                        }
                    } else {
                        listener.onStatus(false, true);
                    }
                } else {
                    listener.onStatus(false, true);
                }
            }
        });
    }

    @Override
    public void endLocationScanning() {
        // Removes updates at once, with no delay before stopping.
        stopLocationUpdates();
    }

    @Override
    public Location getLatestLocation() {
        // A stored location is returned as is; the client is only queried while mLatestLocation is
        // null, so later changes arrive through the update callback.
        return mLatestLocation != null ? mLatestLocation : updateLatestLocation();
    }

    /**
     * Exposes the single callback instance, the same object passed to the request and remove
     * calls.
     */
    com.google.android.gms.location.LocationCallback getLocationCallback() {
        return mLocationCallback;
    }

    @Override
    public boolean hasRecentLocation() {
        // Always queries the client, but the result only counts values already stored; a lookup
        // that finishes later affects the next call.
        updateLatestLocation();
        return mLatestLocation != null;
    }

    /*
     * Calls requestLocationUpdates() with a LocationCallback.
     */
    @Override
    public void requestLocationUpdates() {
        // A second call while updates are active returns early, so the callback is never
        // registered twice.
        if (mIsUpdating) {
            return;
        }

        mIsUpdating = true;
        LocationRequest locationRequest = buildRequest();
        mFusedLocationProviderClient.requestLocationUpdates(locationRequest, mLocationCallback, null /*looper*/);
    }

    @Override
    public void startLocationScanning() {
        // Delegates directly; calling it while updates are active does nothing because of the
        // mIsUpdating check.
        requestLocationUpdates();
    }
}
