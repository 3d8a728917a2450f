/*
 * Stand-in for the Google Maps Android API (play-services-maps), which no registry here serves:
 * only the members MapsActivity calls. It renders no map; its fragment lists the markers as text.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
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
