/*
 * Holds one AMapLocationClient at a time. startLocate builds a fresh client from the current
 * onceLocation flag, and this object receives every result in onLocationChanged, which forwards it
 * to the registered callback. The once flag is read only when the client is built, so it must be
 * set before startLocate; the callback is read on each result.
 */
package com.milelix.junbanshanghu.im.third.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Gets the device position from AMap location (high accuracy, with address), once or every two
 * seconds. The callback gets every result, failed ones too (AMapLocation.getErrorCode() != 0).
 */
public class LocationUtil implements AMapLocationListener {

    private AMapLocationClient locationClient;
    private ILocationCallBack callBack;
    private boolean onceLocation;

    public interface ILocationCallBack {
        /**
         * address is the location's address ("" on failure).
         */
        void callBack(String address, double latitude, double longitude, AMapLocation aMapLocation);
    }

    public void setLocationCallBack(ILocationCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Whether one fix is enough (set before startLocate).
     */
    public void isOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public void startLocate(Context context) {
        // Restarting stops and destroys the previous client so that two clients never report at
        // the same time.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // The client is given the application context, so it never holds on to an activity.
        locationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setOnceLocation(onceLocation);
        option.setInterval(2000);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            return;
        }
        // In once mode, the first non-null result destroys the client, even if that result is a
        // failure, so a failed fix ends locating and a retry needs another startLocate call.
        if (onceLocation && locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        if (callBack != null) {
            // A failed result or a null address gives "". Latitude and longitude are passed on as
            // the result holds them.
            String address = aMapLocation.getErrorCode() == 0 && aMapLocation.getAddress() != null ? aMapLocation.getAddress() : "";
            callBack.callBack(address, aMapLocation.getLatitude(), aMapLocation.getLongitude(), aMapLocation);
        }
    }
}
