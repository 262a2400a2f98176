/*
 * Builds one polyline from a driving path, then draws it on an AMap, clears it or frames it in the
 * camera. The constructor converts the start and end points once. getPoints then joins start,
 * every step's points and end, and both addToMap and zoomToSpan reuse that list. Each drawn line
 * is kept in allPolyLines so that removeFromMap can take away just these lines.
 */
package com.milelix.junbanshanghu.module.flash.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.milelix.junbanshanghu.im.map.AMapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one driving leg of a route search on the map. The screens add their own start, pickup and
 * end markers, so this only draws the line: leg "start" (current position to pickup) and leg "end"
 * (pickup to delivery) get different colours, so both can stay on the map together.
 */
public class DrivingRouteOverlay {

    private Context mContext;
    private AMap mAMap;
    private DrivePath drivePath;
    private LatLng startPoint;
    private LatLng endPoint;
    /**
     * Used only to widen the camera bounds in zoomToSpan; these points are never part of the drawn
     * line.
     */
    private List<LatLonPoint> throughPointList;
    private String type;
    /**
     * Every polyline this instance added. Calling addToMap twice draws and tracks two lines.
     */
    private List<Polyline> allPolyLines = new ArrayList<>();

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPointList, String type) {
        this.mContext = context;
        this.mAMap = amap;
        this.drivePath = path;
        this.startPoint = AMapUtil.convertToLatLng(start);
        this.endPoint = AMapUtil.convertToLatLng(end);
        this.throughPointList = throughPointList;
        this.type = type;
    }

    /**
     * The route as start point, every step's polyline, then end point.
     */
    private List<LatLng> getPoints() {
        List<LatLng> points = new ArrayList<>();
        points.add(startPoint);
        // With no path or no steps the list holds just start and end, so a straight line is drawn
        // between them.
        if (drivePath != null && drivePath.getSteps() != null) {
            for (DriveStep step : drivePath.getSteps()) {
                if (step.getPolyline() == null) {
                    continue;
                }
                for (LatLonPoint point : step.getPolyline()) {
                    points.add(AMapUtil.convertToLatLng(point));
                }
            }
        }
        points.add(endPoint);
        return points;
    }

    public void addToMap() {
        // Without a map there is nothing to draw on, and nothing is recorded for removal.
        if (mAMap == null) {
            return;
        }
        PolylineOptions options = new PolylineOptions()
                .addAll(getPoints())
                .width(18)
                .color(getDriveColor());
        Polyline polyline = mAMap.addPolyline(options);
        if (polyline != null) {
            allPolyLines.add(polyline);
        }
    }

    /**
     * Removes only the lines this overlay drew.
     */
    public void removeFromMap() {
        for (Polyline polyline : allPolyLines) {
            polyline.remove();
        }
        allPolyLines.clear();
    }

    /**
     * Moves the camera so the whole leg, including any through points, is in view.
     */
    public void zoomToSpan() {
        // Returns early when either end point is null, so the bounds are built only when both ends
        // are set.
        if (mAMap == null || startPoint == null || endPoint == null) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : getPoints()) {
            builder.include(latLng);
        }
        if (throughPointList != null) {
            for (LatLonPoint point : throughPointList) {
                builder.include(AMapUtil.convertToLatLng(point));
            }
        }
        // 100 is the padding kept between the bounds and the edge of the map.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    private int getDriveColor() {
        // Only the exact string "end" picks the green colour; "start", null or any other value
        // gives the blue one.
        if ("end".equals(type)) {
            return Color.parseColor("#3CB371");
        }
        return Color.parseColor("#537EDC");
    }
}
