package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Maps SDK, whose map renderer lives in Google Play services and is not here.
 * It draws nothing: it keeps the markers and the last camera update it is given, so they can be
 * read.
 */
public class GoogleMap {
    private final List<MarkerOptions> markers = new ArrayList<>();
    private CameraUpdate camera;

    public boolean isBuildingsEnabled() {
        return false;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // There is no device position to draw.
    }

    public void animateCamera(CameraUpdate update) {
        camera = update;
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public List<MarkerOptions> getMarkers() {
        return markers;
    }

    public CameraUpdate getCamera() {
        return camera;
    }
}
