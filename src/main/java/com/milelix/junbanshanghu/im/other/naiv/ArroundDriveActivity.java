/*
 * Reads the destination and an optional start point from the intent and centres the map on the
 * destination. It then searches a route at once from the given start, or first gets one location
 * result and searches from there. The search is asynchronous and its result arrives in
 * onDriveRouteSearched, which draws the first path, fits the camera to it and writes the distance
 * and time. The navigate button works from the destination alone, whether or not a route was
 * found, and every lifecycle call is passed on to the MapView.
 */
package com.milelix.junbanshanghu.im.other.naiv;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.map.AMapUtil;
import com.milelix.junbanshanghu.im.third.location.LocationUtil;
import com.milelix.junbanshanghu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Driving route to a place (extras "endLat"/"endLng", named "name" at "eAddress") from "lat"/"lng"
 * (the device's position is located when they are 0 or missing): the route on the map with its
 * length and time; "导航" hands the destination to the AMap app (or its web page).
 */
public class ArroundDriveActivity extends AppCompatActivity implements RouteSearch.OnRouteSearchListener {

    /**
     * The map view needs every activity lifecycle call passed on, which the overrides at the
     * bottom do.
     */
    private MapView mapView;
    private AMap aMap;
    private TextView tvDistance;
    /**
     * Set once in onCreate from the extras; read by both the route search and navigate.
     */
    private LatLonPoint endPoint;
    private String endName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arround_drive);
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvAddress = findViewById(R.id.tv_address);
        tvDistance = findViewById(R.id.tv_distance);
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_nav).setOnClickListener(v -> navigate());

        endName = getIntent().getStringExtra("name");
        tvName.setText(endName);
        tvAddress.setText(getIntent().getStringExtra("eAddress"));
        // A missing coordinate extra reads as 0.
        endPoint = new LatLonPoint(readDouble("endLat"), readDouble("endLng"));

        mapView = findViewById(R.id.mapView);
        // The saved state has to reach the map view before getMap is used.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Zoom level 14 holds until a route arrives and the camera is refitted to it.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(AMapUtil.convertToLatLng(endPoint), 14));

        double lat = readDouble("lat");
        double lng = readDouble("lng");
        // Both values 0 mean no start was given, so a start exactly at 0,0 is also located instead
        // of used.
        if (lat != 0 || lng != 0) {
            searchRoute(new LatLonPoint(lat, lng));
        } else {
            LocationUtil locationUtil = new LocationUtil();
            // One location result is enough, because the callback starts a single route search
            // from it.
            locationUtil.isOnceLocation(true);
            locationUtil.setLocationCallBack((address, latitude, longitude, aMapLocation) -> {
                // Error code 0 means success; any other code only shows a toast, and no route is
                // searched.
                if (aMapLocation.getErrorCode() == 0) {
                    searchRoute(new LatLonPoint(latitude, longitude));
                } else {
                    ToastUtils.show(ArroundDriveActivity.this, "定位失败");
                }
            });
            locationUtil.startLocate(this);
        }
    }

    /**
     * The extra as a double; callers pass coordinates as double, or 0 (an int) for "unknown".
     */
    private double readDouble(String key) {
        // getExtras is null when the intent carries no extras, and the check turns that into a
        // missing value.
        Object value = getIntent().getExtras() == null ? null : getIntent().getExtras().get(key);
        // Any Number type is widened, so an int extra works as well as a double; for example an
        // int 31 gives 31.0. A String or a missing value gives 0.
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    private void searchRoute(LatLonPoint startPoint) {
        // Both markers are added before the search, so they stay on the map even when no route is
        // found.
        aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(startPoint))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_tomap))));
        aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(endPoint)).title(endName));
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        // Asks for the single default driving strategy with no waypoints, no avoided areas and no
        // avoided road.
        routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DRIVING_SINGLE_DEFAULT, null, null, ""));
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // 1000 is the search SDK's success code
        if (errorCode != 1000 || result == null || result.getPaths() == null || result.getPaths().isEmpty()) {
            ToastUtils.show(this, "未找到驾车路线");
            return;
        }
        // When several paths come back, only the first is drawn and measured.
        DrivePath path = result.getPaths().get(0);
        List<LatLng> points = new ArrayList<>();
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        // A path without a polyline still reports its distance and time, but draws nothing and
        // leaves the camera at its start-up position.
        if (path.getPolyline() != null) {
            for (LatLonPoint point : path.getPolyline()) {
                LatLng latLng = AMapUtil.convertToLatLng(point);
                points.add(latLng);
                bounds.include(latLng);
            }
        }
        if (!points.isEmpty()) {
            aMap.addPolyline(new PolylineOptions().addAll(points).width(18).color(Color.parseColor("#396FF7")));
            // Bounds are built only when at least one point was included, which the isEmpty check
            // guarantees; 80 pixels of padding keep both ends of the route away from the edges.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 80));
        }
        float distance = path.getDistance();
        // Below 1000 m the distance is shown in whole metres, for example 850.7 gives 850米; from
        // 1000 m it is shown in kilometres to one decimal, for example 12345 gives 12.3公里.
        String distanceText = distance < 1000 ? (int) distance + "米" : String.format(Locale.CHINA, "%.1f公里", distance / 1000);
        // The duration is in seconds and integer division rounds down; the max keeps a short trip
        // from showing 0, so 45 s gives 1 minute.
        long minutes = Math.max(1, path.getDuration() / 60);
        // An hour or more is split into hours and minutes, for example 135 gives 2小时15分钟.
        String timeText = minutes < 60 ? minutes + "分钟" : minutes / 60 + "小时" + minutes % 60 + "分钟";
        tvDistance.setText(distanceText + "  约" + timeText);
    }

    private void navigate() {
        // The name is URL-encoded so spaces and non-ASCII text survive inside the query; an empty
        // name is sent as empty.
        String name = TextUtils.isEmpty(endName) ? "" : Uri.encode(endName);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amapuri://route/plan/?dlat=" + endPoint.getLatitude()
                + "&dlon=" + endPoint.getLongitude() + "&dname=" + name + "&dev=0&t=0"));
        // Pinning the package makes startActivity throw ActivityNotFoundException when that app is
        // absent, which sends control to the web link below.
        intent.setPackage("com.autonavi.minimap");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The web link lists longitude before latitude, the reverse of the app link, and
            // mode=car matches the driving route.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://uri.amap.com/navigation?to=" + endPoint.getLongitude() + ","
                    + endPoint.getLatitude() + "," + name + "&mode=car&callnative=1")));
        }
    }

    /**
     * Only driving routes are ever requested, so the bus, walk and ride callbacks stay empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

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
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
