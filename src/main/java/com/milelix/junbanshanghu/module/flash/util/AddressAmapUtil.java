/*
 * Parses two coordinate strings, runs one reverse-geocode query and returns only the formatted
 * address text. Every failure is turned into null.
 */
package com.milelix.junbanshanghu.module.flash.util;

import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.milelix.junbanshanghu.utils.MyApplication;

/**
 * Turns a coordinate into a readable address through the AMap reverse geocoder. The call blocks,
 * so it must run off the main thread; it gives null when the coordinate is missing or unreadable or
 * the lookup fails.
 */
public class AddressAmapUtil {

    public static String getAddr(String longitude, String latitude) {
        if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
            return null;
        }
        try {
            // The method takes longitude first, but LatLonPoint takes latitude first, so the two
            // parsed values are passed in reverse order here.
            LatLonPoint point = new LatLonPoint(Double.parseDouble(latitude), Double.parseDouble(longitude));
            GeocodeSearch geocodeSearch = new GeocodeSearch(MyApplication.getContext());
            // 200 metres around the point, in AMap's own coordinates
            RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
            RegeocodeAddress address = geocodeSearch.getFromLocation(query);
            // An empty formatted address counts as a failure too, so callers never receive an
            // empty string.
            if (address == null || TextUtils.isEmpty(address.getFormatAddress())) {
                return null;
            }
            return address.getFormatAddress();
        } catch (NumberFormatException e) {
            return null;
        } catch (AMapException e) {
            return null;
        }
    }
}
