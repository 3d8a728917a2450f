/*
 * Stand-in for the Google Maps Android API (play-services-maps): only the members MapsActivity
 * calls. The versions served are built on androidx (their SupportMapFragment extends
 * androidx.fragment.app.Fragment), which this app's support-library FragmentActivity can't host,
 * and on a device Google Play services draws the map, which these machines don't have.
 * It renders no map; its fragment lists the markers as text.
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
