/*
 * Shows one order, received as JSON in the intent's "data" extra, and lets the rider accept it.
 * initLoad parses the order and starts a one-shot location. The location callback calls
 * showDetail, which fills the text views. With a fix, it also sets up the map, adds markers and
 * requests the first driving route. Answers arrive in onDriveRouteSearched, which draws the leg
 * from the current position to the pickup point, then requests and draws the pickup-to-delivery
 * leg; the field search tells the two answers apart. The receive button posts the order id and
 * closes the screen on any server result.
 */
package com.milelix.junbanshanghu.module.flash.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.map.AMapUtil;
import com.milelix.junbanshanghu.im.third.location.LocationUtil;
import com.milelix.junbanshanghu.module.flash.bean.RiderPageBean;
import com.milelix.junbanshanghu.module.flash.overlay.DrivingRouteOverlay;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.MyApplication;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 待接单详情
 */
public class WaitOrderActivity extends BaseActivity implements AMap.OnMapClickListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, RouteSearch.OnRouteSearchListener {
    /**
     * Bound by WaitOrderActivity_ViewBinding from the layout named in getLayoutId; every id must
     * exist in that layout or binding fails.
     */
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.tv_arrive_time)
    TextView tv_arrive_time;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_kind_weight)
    TextView tv_kind_weight;
    @BindView(R.id.tv_start_distance)
    TextView tv_start_distance;
    @BindView(R.id.tv_start_address)
    TextView tv_start_address;
    @BindView(R.id.tv_end_distance)
    TextView tv_end_distance;
    @BindView(R.id.tv_end_address)
    TextView tv_end_address;
    @BindView(R.id.tv_good_type)
    TextView tv_good_type;
    @BindView(R.id.tv_good_weight)
    TextView tv_good_weight;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    /**
     * Null until init runs after a successful fix; markers and route overlays are drawn on it.
     */
    private AMap aMap;
    private LocationUtil locationUtil;
    /**
     * Parsed in initLoad, then read by showDetail for display and by onClick, which sends its id
     * when the order is accepted.
     */
    RiderPageBean.DataBean.RecordBean recordBean;
    private RouteSearch mRouteSearch;
    /**
     * Overwritten by each successful answer, so after both legs it holds the pickup-to-delivery
     * result.
     */
    private DriveRouteResult mDriveRouteResult;
    /**
     * searchRouteResult issues a query only for this route type; any other value sets search and
     * sends nothing.
     */
    private final int ROUTE_TYPE_DRIVE = 2;
    /**
     * mStartPoint to mEndPoint is the first leg, from the current fix to pickup. mStartPointOne to
     * mEndPointOne is the second leg, from pickup to delivery, so mEndPoint and mStartPointOne
     * hold the same coordinates. All four stay null without a fix.
     */
    private LatLonPoint mStartPoint = null;
    private LatLonPoint mEndPoint = null;
    private LatLonPoint mStartPointOne = null;
    private LatLonPoint mEndPointOne = null;
    /**
     * 0 marks the leg to pickup and 1 the leg to delivery; set before each query and read when its
     * answer arrives.
     */
    private int search=0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wait_order;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initLoad() {
        String string = getIntent().getStringExtra("data");
        recordBean = new Gson().fromJson(string, RiderPageBean.DataBean.RecordBean.class);
        // The MapView needs onCreate before its map is used; the lifecycle overrides below forward
        // the remaining events.
        mapView.onCreate(savedInstanceState);
        // Details and map are filled only once the location answers; the map needs a fix.
        setLocation();
    }

    @OnClick({R.id.iv_back, R.id.tv_receive})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_receive:
                // Sent as the orderId of the accept request.
                riderReceiveOrder(recordBean.id);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Only the first path of a successful answer is drawn; an empty path list draws nothing
        // and shows no message, and a failed search shows only the numeric error code.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    final DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                    if (drivePath == null) {
                        return;
                    }
                    // search still holds the clickType of the request this answer belongs to. With
                    // 0, the leg to pickup is drawn with the "start" tag and the second query is
                    // chained. With 1, the pickup-to-delivery leg is drawn with "end" and nothing
                    // further is requested.
                    if(search==0){
                        DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                                context, aMap, drivePath,
                                mDriveRouteResult.getStartPos(),
                                mDriveRouteResult.getTargetPos(), null, "start");
                        drivingRouteOverlay.removeFromMap();
                        drivingRouteOverlay.addToMap();
                        drivingRouteOverlay.zoomToSpan();
                        // Requesting the second leg only here keeps the two queries from
                        // overlapping, since both share the field search; if the first search
                        // fails, the second leg is never requested.
                        searchRouteResult(1, ROUTE_TYPE_DRIVE, 0);
                    }else{
                        DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                                context, aMap, drivePath,
                                mDriveRouteResult.getStartPos(),
                                mDriveRouteResult.getTargetPos(), null, "end");
                        drivingRouteOverlay.removeFromMap();
                        drivingRouteOverlay.addToMap();
                        drivingRouteOverlay.zoomToSpan();
                    }
                } else if (result != null && result.getPaths() == null) {
                    ToastUtils.show(context, "对不起，没有搜索到相关数据！");
                }

            } else {
                ToastUtils.show(context, "对不起，没有搜索到相关数据！");
            }
        } else {
            ToastUtils.show(context, errorCode + "");
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * 设置地图定位
     */
    public void setLocation() {
        locationUtil = new LocationUtil();
        // One-shot location: showDetail runs at most once per setLocation call, with the fix only
        // when the error code is 0.
        locationUtil.isOnceLocation(true);
        locationUtil.startLocate(MyApplication.getContext());
        locationUtil.setLocationCallBack(new LocationUtil.ILocationCallBack() {
            @Override
            public void callBack(String curProvince, double latitude, double longitude, AMapLocation location) {
                // A failed fix shows its error and the order without a fix; the map is then never
                // initialised and no route is searched.
                if (location.getErrorCode() == 0) {
                    showDetail(recordBean, location);
                } else {
                    ToastUtils.show(context, "定位失败：" + location.getErrorInfo());
                    showDetail(recordBean, null);
                }
            }
        });
    }

    /**
     * Must run before setfromandtoMarker and searchRouteResult, which use aMap and mRouteSearch;
     * the RouteSearch reports back to onDriveRouteSearched on this activity.
     */
    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        registerListener();// 对amap添加监听
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
    }

    /**
     * 添加起点、取货点和终点标记
     */
    private void setfromandtoMarker() {
        // Needs all four points set by showDetail. The pickup point gets the center icon twice,
        // once as mEndPoint and once as mStartPointOne, at the same position.
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mStartPoint))
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.icon_map_start)));
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mEndPoint))
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.icon_map_center)));
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mStartPointOne))
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.icon_map_center)));
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mEndPointOne))
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.icon_map_end)));
    }

    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(int clickType, int routeType, int color) {
        // Stored before the null checks, so onDriveRouteSearched can match the coming answer to
        // its leg.
        search=clickType;
        // clickType 0 searches current position to pickup; any other value searches pickup to
        // delivery.
        if (clickType==0) {
            if (mStartPoint == null ) {
                ToastUtils.show(context, "定位中，稍后再试...");
                return;
            }
            if (mEndPoint == null) {
                ToastUtils.show(context, "终点未设置");
            }
            final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    mStartPoint, mEndPoint);
            if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
                final RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, color, null,
                        null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数是避让区域，第五个参数表示避让道路
                mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
            }
        }else{
            if (mStartPointOne == null ) {
                ToastUtils.show(context, "定位中，稍后再试...");
                return;
            }
            if (mEndPointOne == null) {
                ToastUtils.show(context, "终点未设置");
            }
            final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    mStartPointOne, mEndPointOne);
            if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
                final RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, color, null,
                        null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数是避让区域，第五个参数表示避让道路
                mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
            }
        }

    }

    /**
     * 注册监听
     */
    private void registerListener() {
        // The handlers below do nothing, so the map keeps its default click and info-window
        // behaviour.
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
    }


    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the click unconsumed, so the map applies its default marker
        // handling.
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Null from both info-window methods lets the map show its default info window.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    private void showDetail(RiderPageBean.DataBean.RecordBean recordBean, AMapLocation aMapLocation) {
        // Keeps the eleven characters from index 5 through 15; the string needs at least 16
        // characters or substring throws.
        tv_arrive_time.setText("预计送达时间：" + recordBean.estimatedDeliveryTime.substring(5, 16));
        // Any weight up to 5, for example 3 or 5, shows the same "≤5kg" label; only heavier goods
        // show their exact weight.
        if (recordBean.stuffWeight <= 5) {
            tv_kind_weight.setText(recordBean.stuffType + "、≤5kg");
            tv_good_weight.setText("≤5kg");
        } else {
            tv_kind_weight.setText(recordBean.stuffType + "、" + recordBean.stuffWeight + "kg");
            tv_good_weight.setText(recordBean.stuffWeight + "kg");
        }
        tv_price.setText("¥" + recordBean.totalAmount);
        tv_start_address.setText(recordBean.pickUpAddress.addressName + recordBean.pickUpAddress.houseNo);
        tv_end_address.setText(recordBean.deliveryAddress.addressName + recordBean.deliveryAddress.houseNo);
        // The line break puts the unit below the number.
        tv_start_distance.setText(recordBean.pickUpDistance + "\nkm");
        tv_end_distance.setText(recordBean.deliveryDistance + "\nkm");
        tv_good_type.setText(recordBean.stuffType);
        tv_distance.setText(recordBean.distance + "km");
        tv_remark.setText(recordBean.stuffRemark);
        tv_order_number.setText(recordBean.orderNo);
        tv_order_time.setText(recordBean.orderTime);
        tv_pay_type.setText(recordBean.payTypeDes);
        tv_pay_money.setText("¥" + recordBean.totalAmount);
        tv_pay_time.setText(recordBean.payTime);
        // Without a fix no map or route is drawn.
        if (aMapLocation != null) {
            // The current fix becomes the start of the first leg.
            mStartPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            // Coordinates arrive as strings, latitude first; text that does not parse as a number
            // throws NumberFormatException.
            mEndPoint = new LatLonPoint(Double.parseDouble(recordBean.pickUpAddress.latitude), Double.parseDouble(recordBean.pickUpAddress.longitude));
            mStartPointOne = new LatLonPoint(Double.parseDouble(recordBean.pickUpAddress.latitude), Double.parseDouble(recordBean.pickUpAddress.longitude));
            mEndPointOne = new LatLonPoint(Double.parseDouble(recordBean.deliveryAddress.latitude), Double.parseDouble(recordBean.deliveryAddress.longitude));
            // init has to come first because the markers and the route search use the map and
            // RouteSearch it creates.
            init();
            setfromandtoMarker();
            // On the first fix search is still 0, so drawing starts with the leg to pickup.
            searchRouteResult(search, ROUTE_TYPE_DRIVE, 0);
        }

    }

    /**
     * Each lifecycle override forwards its event to the MapView once the view is bound.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * Posts the order id as JSON. Any parsed result posts a MessageEvent naming success or failure
     * and closes the screen; a failed request only dismisses the dialog and leaves the screen
     * open.
     */
    private void riderReceiveOrder(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        RetrofitManager.sendPostRequestJson(CommonService.riderReceiveOrder, map,
                OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(OperationSuccessBean result) {
                        // Code 1 counts as accepted; any other code also shows the server's msg
                        // before the failure event is posted.
                        if (result.code == 1) {
                            EventBus.getDefault().post(new MessageEvent("跑腿接单成功", ""));
                            finish();

                        } else {
                            ToastUtils.show(WaitOrderActivity.this.context, result.msg);
                            EventBus.getDefault().post(new MessageEvent("跑腿接单失败", ""));
                            finish();
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }
}
