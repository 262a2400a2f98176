package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Screen points and map points of the plain map stand-in: a Web Mercator world 256 pixels wide at
 * zoom 0, doubling with each zoom level, with the camera's target at the view's centre.
 */
public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /**
     * Tilt and bearing are ignored here, unlike AMap's projection, which follows a rotated or
     * tilted camera; points map as if the map were flat and north-up.
     */
    public Point toScreenLocation(LatLng point) {
        double world = worldSize(camera.zoom);
        return new Point((int) Math.round((x(point.longitude) - x(camera.target.longitude)) * world + width / 2.0),
                (int) Math.round((y(point.latitude) - y(camera.target.latitude)) * world + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double world = worldSize(camera.zoom);
        double x = x(camera.target.longitude) + (point.x - width / 2.0) / world;
        double y = y(camera.target.latitude) + (point.y - height / 2.0) / world;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, x * 360 - 180);
    }
}
