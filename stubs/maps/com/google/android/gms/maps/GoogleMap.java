/*
 * Stand-in for the Google Maps Android API (play-services-maps): only the members MapsActivity
 * calls. The versions served are built on androidx (their SupportMapFragment extends
 * androidx.fragment.app.Fragment), which this app's support-library FragmentActivity can't host,
 * and on a device Google Play services draws the map, which these machines don't have.
 * It renders no map; its fragment lists the markers as text.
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
