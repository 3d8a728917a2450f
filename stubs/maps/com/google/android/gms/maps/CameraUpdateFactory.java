/*
 * Stand-in for the Google Maps Android API (play-services-maps): only the members MapsActivity
 * calls. The versions served are built on androidx (their SupportMapFragment extends
 * androidx.fragment.app.Fragment), which this app's support-library FragmentActivity can't host,
 * and on a device Google Play services draws the map, which these machines don't have.
 * It renders no map; its fragment lists the markers as text.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
