/*
 * Displays one location on an AMap MapView. onCreate reads the coordinates and texts from the
 * intent, adds a marker and centres the camera on it. The lifecycle overrides pass each activity
 * event on to the MapView, which the map needs in order to create, draw, save and release itself.
 */
package com.milelix.junbanshanghu.im.third.location.ui.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.milelix.junbanshanghu.R;

/**
 * Shows a sent or collected location on the map: a marker at extras "Lat"/"Long" and the place
 * name ("title") and address ("address") below it.
 */
public class ShowLocationActivity extends AppCompatActivity {

    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_location);
        // When an extra is missing, the value defaults to 0, which puts the marker at latitude 0,
        // longitude 0.
        double lat = getIntent().getDoubleExtra("Lat", 0);
        double lng = getIntent().getDoubleExtra("Long", 0);
        ImageView ivBack = findViewById(R.id.iv_back);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvAddress = findViewById(R.id.tv_address);
        ivBack.setOnClickListener(v -> finish());
        tvTitle.setText(getIntent().getStringExtra("title"));
        tvAddress.setText(getIntent().getStringExtra("address"));

        mapView = findViewById(R.id.mapView);
        // mapView.onCreate must receive the saved state and run before getMap(), so that the map
        // is initialised.
        mapView.onCreate(savedInstanceState);
        AMap aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        LatLng latLng = new LatLng(lat, lng);
        // An anchor of 0.5, 0.5 centres the icon on the point instead of standing its bottom edge
        // on it.
        aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_tomap)))
                .position(latLng)
                .title(getIntent().getStringExtra("title")));
        // moveCamera applies zoom level 16 directly, so the view jumps there without an animation.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The map's own state goes into the same bundle that onCreate later hands back to
        // mapView.onCreate.
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
