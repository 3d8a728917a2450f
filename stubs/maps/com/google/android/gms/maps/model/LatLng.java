/*
 * Stand-in for the Google Maps Android API (play-services-maps), which no registry here serves:
 * only the members MapsActivity calls. It renders no map; its fragment lists the markers as text.
 */
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "(" + latitude + ", " + longitude + ")";
    }
}
