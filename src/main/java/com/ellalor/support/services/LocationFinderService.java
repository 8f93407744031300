/*
 * Reads the device's last known position once, when built with a Context, and stores it in
 * latitude and longitude. The constructor checks which of the GPS and network providers are
 * enabled and tries network first. It falls back to GPS when network gives no fix, and shows a
 * toast when neither provider is enabled. requestLocation registers this object as a listener,
 * reads the cached fix and unregisters at once, so the listener callbacks do nothing.
 */
package com.ellalor.support.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.ellalor.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import k.i.i.a;

import app.support.LogUtils;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class LocationFinderService extends Service implements LocationListener {
    public static final String TAG = LogUtils.buildTag(LocationFinderService.class.getSimpleName());
    public final Context context;
    public double latitude;
    public double longitude;
    public boolean providerAvailable;
    public Location lastLocation;
    public LocationManager locationManager;

    /**
     * The no-argument constructor leaves context and locationManager unset and does no lookup.
     * latitude, longitude and providerAvailable keep their defaults of 0.0, 0.0 and false.
     */
    public LocationFinderService() {
        context = null;
    }

    public LocationFinderService(Context context) {
        this.context = context;
        try {
            // When getSystemService returns null, nothing is requested and providerAvailable stays
            // false.
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                if (isGPSEnabled || isNetworkEnabled) {
                    // providerAvailable means that a provider is enabled, not that a fix was
                    // found. If no request returns a location, latitude and longitude stay 0.0.
                    providerAvailable = true;
                    // Example: with both providers enabled and no cached network fix,
                    // requestLocation(NETWORK_PROVIDER) returns false, so GPS is asked next. If
                    // network returns a fix, GPS is never asked.
                    if (isNetworkEnabled) if(!requestLocation(LocationManager.NETWORK_PROVIDER) && isGPSEnabled) requestLocation(LocationManager.GPS_PROVIDER);
                    // Only GPS can be enabled here, because the outer check guarantees that at
                    // least one of the two providers is on.
                    if (!isNetworkEnabled) requestLocation(LocationManager.GPS_PROVIDER);
                }
                else Toast.makeText(this.context, R.string.sh_location_gps_network_disabled, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Any failure during lookup is logged and passed to FirebaseCrashlytics instead of
            // being rethrown, so construction still completes.
            LogUtils.log(TAG, Log.ERROR, e, new Object[0]);
            FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(e));
        }
    }

    /**
     * Either fine or coarse permission is enough. The last known fix is read from the provider
     * that is passed. Returns whether lastLocation is set, so without
     * permission it repeats the previous result, which is false on the first call.
     */
    public final boolean requestLocation(String provider) {
        if(a.a(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || a.a(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            // The arguments set a 2000 ms minimum interval and a 10 m minimum distance. The
            // registration is removed two lines later, so it lasts only while the cached fix is
            // read.
            locationManager.requestLocationUpdates(provider, 1000 * 2, 10, this);
            // getLastKnownLocation returns the provider's cached fix, which may be old, or null.
            // It does not wait for a new fix.
            lastLocation = locationManager.getLastKnownLocation(provider);
            locationManager.removeUpdates(this);
            if(lastLocation != null) {
                latitude = lastLocation.getLatitude();
                longitude = lastLocation.getLongitude();
            }
        }
        return lastLocation != null;
    }

    /**
     * Empty because updates are unregistered right after the cached fix is read, so position comes
     * only through requestLocation.
     */
    @Override
    public void onLocationChanged(Location location) {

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

    /**
     * Returning null means that clients cannot bind to this service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
