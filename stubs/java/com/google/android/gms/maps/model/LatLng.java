package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps SDK, whose map renderer lives in Google Play services and is not here.
 * A point given by latitude and longitude in degrees.
 */
public class LatLng {
    public final double latitude, longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
