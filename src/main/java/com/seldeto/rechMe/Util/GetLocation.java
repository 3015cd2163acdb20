/*
 * Reads one position in the constructor and keeps it in two fields that the getters return
 * unchanged; nothing refreshes them later. The GPS provider's cached fix is tried first, the
 * network provider's only when GPS has none. A missing fix or a SecurityException leaves both
 * fields at 0.0.
 */
package com.seldeto.rechMe.Util;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known position (GPS, else network), read once when made; 0, 0 when none is
 * known or location is not permitted.
 */
public class GetLocation {
    /**
     * These stay at their default 0.0 unless a fix is found, so a real fix at 0, 0 looks the same
     * as no fix.
     */
    private double latitude, longitude;

    public GetLocation(Activity activity) {
        try {
            LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
