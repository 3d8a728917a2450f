/*
 * Shows a map with one marker for the shop. onCreate looks up the map fragment and asks for the
 * map asynchronously, and onMapReady, called back with the ready GoogleMap, adds the titled marker
 * and centres the camera on it.
 */
package newapp.rapport.online.bangles;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * How to reach the shop: a map with the shop's marker.
 */
public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Passing this registers the activity as the callback, so onMapReady runs once the map can
        // be drawn on.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Placeholder position of the shop
        LatLng shop = new LatLng(10.0, 76.0);
        googleMap.addMarker(new MarkerOptions().position(shop).title("Sample Store"));
        // Zoom level 15 frames the marker at street scale.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(shop, 15));
    }
}
