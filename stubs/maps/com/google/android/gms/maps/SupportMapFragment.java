/*
 * Stand-in for the Google Maps Android API (play-services-maps): only the members MapsActivity
 * calls. The versions served are built on androidx (their SupportMapFragment extends
 * androidx.fragment.app.Fragment), which this app's support-library FragmentActivity can't host,
 * and on a device Google Play services draws the map, which these machines don't have.
 * It renders no map; its fragment lists the markers as text.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        map = new GoogleMap(new TextView(getActivity()));
        return map.view;
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
