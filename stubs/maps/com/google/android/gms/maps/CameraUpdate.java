/*
 * Stand-in for the Google Maps Android API (play-services-maps), which no registry here serves:
 * only the members MapsActivity calls. It renders no map; its fragment lists the markers as text.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
