/*
 * Stand-in for the Google Maps Android API (play-services-maps), which no registry here serves:
 * only the members MapsActivity calls. It renders no map; its fragment lists the markers as text.
 */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {
    final TextView view;
    private String markers = "";
    private String camera = "";

    GoogleMap(TextView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        markers += options.getTitle() + " at " + options.getPosition() + "\n";
        view.setText(markers + camera);
        return new Marker();
    }

    public void moveCamera(CameraUpdate update) {
        camera = "Camera on " + update.target + ", zoom " + update.zoom;
        view.setText(markers + camera);
    }
}
