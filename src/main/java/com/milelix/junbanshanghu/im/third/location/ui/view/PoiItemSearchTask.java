/*
 * Runs asynchronous AMap keyword searches for points of interest near a coordinate and pushes the
 * results into a PoiItemAdapter. One shared instance keeps the context given when it was first
 * created. Callers attach the adapter with setAdapter before calling onSearch. The SDK later calls
 * onPoiSearched, which turns each PoiItem into a LocationBean and refreshes the adapter.
 */
package com.milelix.junbanshanghu.im.third.location.ui.view;

import android.content.Context;
import android.util.Log;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.milelix.junbanshanghu.im.base.LocationBean;
import com.milelix.junbanshanghu.im.third.location.ui.adapter.PoiItemAdapter;
import com.milelix.junbanshanghu.utils.ToastUtils;

import java.util.ArrayList;

public class PoiItemSearchTask implements PoiSearch.OnPoiSearchListener {

    private static PoiItemSearchTask mInstance;
    private PoiSearch mSearch;
    private Context mContext;
    private PoiItemAdapter mAdapter;

    private PoiItemSearchTask(Context context) {
        this.mContext = context;
    }

    /**
     * Double-checked lazy creation; once the instance exists, the context passed on later calls is
     * ignored.
     */
    public static PoiItemSearchTask getInstance(Context context) {
        if (mInstance == null) {
            synchronized (PoiItemSearchTask.class) {
                if (mInstance == null) {
                    mInstance = new PoiItemSearchTask(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns this so setAdapter and onSearch can be chained.
     */
    public PoiItemSearchTask setAdapter(PoiItemAdapter adapter) {
        mAdapter = adapter;
        return this;
    }

    public void onSearch(String keyword, String cityName, double latitude, double longitude) {
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", cityName);
        mSearch = new PoiSearch(mContext, query);
        // Limits results to a circle around the given point; the radius is 100 * 1000 = 100000
        // metres, or 100 km.
        mSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 100 * 1000));
        mSearch.setOnPoiSearchListener(this);
        mSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int i) {
        // Only result code 1000 is handled; any other code, like a null result or query, leaves
        // the adapter untouched.
        if (i == 1000) {
            if (result != null && result.getQuery() != null) {
                ArrayList<LocationBean> datas = new ArrayList<>();
                ArrayList<PoiItem> pois = result.getPois();

                for (PoiItem poiItem : pois) {
                    LatLonPoint point = poiItem.getLatLonPoint();
                    double longitude = point.getLongitude();
                    double latitude = point.getLatitude();
                    String title = poiItem.getTitle();
                    // The parts are joined without separators, so province "A", city "B" and
                    // snippet "C" give "ABC".
                    String content = poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getSnippet();

                    LocationBean locationBean = new LocationBean(longitude, latitude, title, content, poiItem.getAdCode());
                    datas.add(locationBean);
                }
                if (pois.size() == 0) {
                    ToastUtils.show(mContext, "在附近未搜索到结果。");
                }

                // An empty result still replaces the list and clears earlier rows, after the toast
                // has been shown.
                mAdapter.setData(datas);
                mAdapter.notifyDataSetChanged();
                Log.e("datas", "datas======" + mAdapter.getCount());
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
