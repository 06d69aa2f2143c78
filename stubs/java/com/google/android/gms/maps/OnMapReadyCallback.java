package com.google.android.gms.maps;

/**
 * Stand-in for the Google Maps SDK, whose map renderer lives in Google Play services and is not here.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
