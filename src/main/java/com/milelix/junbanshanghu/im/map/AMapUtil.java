/*
 * Converts a search-result coordinate into the map's LatLng by copying its latitude and longitude;
 * a null point throws NullPointerException.
 */
package com.milelix.junbanshanghu.im.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * Converts between the search SDK's and the map SDK's coordinate types.
 */
public class AMapUtil {

    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }
}
