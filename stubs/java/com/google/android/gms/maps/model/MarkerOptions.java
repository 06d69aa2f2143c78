package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps SDK, whose map renderer lives in Google Play services and is not here.
 * Where a marker stands and its title.
 */
public class MarkerOptions {
    private LatLng position;
    private String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
