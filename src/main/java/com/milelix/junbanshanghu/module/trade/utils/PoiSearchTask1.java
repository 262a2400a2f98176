/*
 * One shared instance runs POI keyword searches. onSearch builds a query limited to a city and a
 * circle around a point and starts it; the SDK then calls onPoiSearched, which turns each POI into
 * a LocationBean and hands the list to the adapter. setAdapter has to be called before results
 * arrive, because a reply with no adapter set is dropped. Overlapping searches all report to the
 * same adapter, so the one that finishes last decides the list.
 */
package com.milelix.junbanshanghu.module.trade.utils;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.milelix.junbanshanghu.im.base.LocationBean;
import com.milelix.junbanshanghu.module.trade.adapter.PoiAdapter;
import com.milelix.junbanshanghu.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Asynchronous POI keyword search around a point for the address pickers; the results replace the
 * list of the adapter that was last set. Each result carries its area (province, city, district) as
 * its address.
 */
public class PoiSearchTask1 implements PoiSearch.OnPoiSearchListener {

    /**
     * Created lazily on first use and then shared by every caller.
     */
    private static PoiSearchTask1 mInstance;
    private PoiSearch mSearch;
    private Context mContext;
    private PoiAdapter mAdapter;

    private PoiSearchTask1(Context context) {
        this.mContext = context;
    }

    /**
     * The context of the latest caller is kept, so a closed picker screen is not held on to.
     */
    public static PoiSearchTask1 getInstance(Context context) {
        if (mInstance == null) {
            // The second null check, made inside the lock, keeps two threads from both creating an
            // instance.
            synchronized (PoiSearchTask1.class) {
                if (mInstance == null) {
                    mInstance = new PoiSearchTask1(context);
                }
            }
        }
        mInstance.mContext = context;
        return mInstance;
    }

    public PoiSearchTask1 setAdapter(PoiAdapter adapter) {
        mAdapter = adapter;
        return this;
    }

    public void onSearch(String keyword, String cityName, double latitude, double longitude) {
        // The empty category string leaves the search to the keyword and the city.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", cityName);
        mSearch = new PoiSearch(mContext, query);
        // 100 km around the given point
        mSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 100 * 1000));
        mSearch.setOnPoiSearchListener(this);
        mSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int i) {
        // A reply whose code is not 1000, that has no result or query, or that arrives with no
        // adapter set is dropped without any message.
        if (i == 1000 && result != null && result.getQuery() != null && mAdapter != null) {
            ArrayList<LocationBean> datas = new ArrayList<>();
            ArrayList<PoiItem> pois = result.getPois();
            for (PoiItem poiItem : pois) {
                LatLonPoint point = poiItem.getLatLonPoint();
                // The three names are joined with no separator, so they run together as one
                // string.
                String area = poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName();
                // Longitude is passed before latitude, and the address passed is the area followed
                // by the POI snippet.
                datas.add(new LocationBean(point.getLongitude(), point.getLatitude(), poiItem.getTitle(),
                        area + poiItem.getSnippet(), poiItem.getAdCode(), area));
            }
            // An empty result still replaces the adapter's list below, after the toast.
            if (pois.size() == 0) {
                ToastUtils.show(mContext, "在附近未搜索到结果。");
            }
            mAdapter.setData(datas);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
