/*
 * Shows an errand order that is waiting for a rider, draws its route on an AMap map, and lets the
 * user reassign the order to another rider. initLoad reads the order id, starts the map view and
 * asks for a single location fix. The fix callback fetches the order detail, and showDetail then
 * fills the text views, sets the four route points, prepares the map and starts the first drive
 * search. onDriveRouteSearched draws each leg, using the shared `search` flag to tell the legs
 * apart, and starts the second search only after the first leg is drawn. Tapping the confirm
 * button loads riders near the pickup address into a bottom dialog, and confirming a choice calls
 * dispatch, which posts an EventBus message and closes the screen.
 */
package com.milelix.junbanshanghu.module.flash.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.luck.picture.lib.tools.DoubleUtils;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.map.AMapUtil;
import com.milelix.junbanshanghu.im.third.location.LocationUtil;
import com.milelix.junbanshanghu.module.flash.adapter.ChangeRiderAdapter;
import com.milelix.junbanshanghu.module.flash.bean.ListDispatchRiderBean;
import com.milelix.junbanshanghu.module.flash.bean.MasterDetailBean;
import com.milelix.junbanshanghu.module.flash.overlay.DrivingRouteOverlay;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.MyApplication;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is itself the map's click, marker, info-window and route-search listener, but only
 * the drive-route callback does real work; the other callbacks are empty or return default values.
 */
public class AdminWaitOrderActivity extends BaseActivity implements
        AMap.OnMapClickListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener,
        AMap.InfoWindowAdapter, RouteSearch.OnRouteSearchListener {

    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.tv_arrive_time)
    TextView tv_arrive_time;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_kind_weight)
    TextView tv_kind_weight;
    @BindView(R.id.tv_start_address)
    TextView tv_start_address;
    @BindView(R.id.tv_end_address)
    TextView tv_end_address;
    @BindView(R.id.tv_start_distance)
    TextView tv_start_distance;
    @BindView(R.id.tv_end_distance)
    TextView tv_end_distance;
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
     * Obtained from mapView in init, and only if still null, so repeated init calls reuse the same
     * map.
     */
    private AMap aMap;
    private LocationUtil locationUtil;
    private String orderId;

    /**
     * Holds the latest successful drive result and is overwritten by each leg, so after both
     * searches it holds the second leg.
     */
    private DriveRouteResult mDriveRouteResult;
    /**
     * searchRouteResult only builds a query when routeType equals this value; any other type
     * records the flag and sends nothing.
     */
    private final int ROUTE_TYPE_DRIVE = 2;

    /**
     * Created in init, so searchRouteResult must not run before init, which showDetail guarantees
     * by calling init first.
     */
    private RouteSearch mRouteSearch;
    private LatLonPoint mStartPoint;//当前位置
    private LatLonPoint mEndPoint;//取件地址
    private LatLonPoint mStartPointOne;//取件地址
    private LatLonPoint mEndPointOne;//送达地址
    /**
     * Leg selector: 0 means current position to pickup, 1 means pickup to delivery.
     * searchRouteResult writes it and onDriveRouteSearched reads it, which works because the
     * second search is only sent after the first result has arrived.
     */
    private int search = 0;
    /**
     * Set only in showDetail; the confirm button reads the pickup coordinates from it.
     */
    MasterDetailBean.DataBean mDataBean;

    TDialog tDialog;
    /**
     * Index into the rider list shown in the dialog, where -1 means no rider is chosen; the
     * adapter callback writes it and the confirm button reads it.
     */
    int select_position = -1;

    @Override
    public int getLayoutId() {
        // BaseActivity inflates this layout, and the @BindView fields above are bound against it.
        return R.layout.activity_adamin_wait_order;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initLoad() {
        // The same id is used to fetch the detail in getMasterDetail and is sent again in
        // dispatch.
        orderId = getIntent().getStringExtra("orderId");
        // MapView needs its onCreate forwarded before it can draw; the other lifecycle calls are
        // forwarded in onResume, onPause, onSaveInstanceState and onDestroy below.
        mapView.onCreate(savedInstanceState);
        setLocation();
    }

    @OnClick({R.id.iv_back, R.id.tv_receive})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_receive://确认跑腿转派
                // Drops a second tap that arrives right after the first, so the rider list is not
                // requested or shown twice.
                if (DoubleUtils.isFastDoubleClick())
                    return;

                // mDataBean is set only in showDetail, so a tap before the detail has loaded
                // is ignored; the rider list is searched around the pickup coordinates.
                if (mDataBean == null)
                    return;
                listDispatchRiderList(mDataBean.pickUpAddress.latitude, mDataBean.pickUpAddress.longitude);
                break;
        }
    }


    /**
     * Runs on each showDetail call with a fix. It takes the map once, attaches this activity's
     * listeners, and builds a new RouteSearch whose results come back to onDriveRouteSearched.
     */
    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        registerListener();
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
    }

    /**
     * Adds four markers without clearing earlier ones: a start icon at the current position, a
     * centre icon at the pickup twice (mEndPoint and mStartPointOne share coordinates, so those
     * two overlap), and an end icon at the delivery address.
     */
    private void setfromandtoMarker() {
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mStartPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_start)));

        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mEndPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_center)));

        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mStartPointOne))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_center)));

        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mEndPointOne))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_end)));
    }

    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(int searchType, int routeType, int mode) {
        // The leg is recorded before any checks, so the callback reads the right leg even though
        // the search is asynchronous. A missing start point shows a toast and sends no query.
        search = searchType;
        if (searchType == 0) {
            if (mStartPoint == null) {
                ToastUtils.show(context, "定位中，稍后再试...");
                return;
            }
            if (mEndPoint == null) {
                ToastUtils.show(context, "终点未设置");
            }
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
            if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
                // mode is passed as the driving strategy; the two nulls are no pass-by points and
                // no avoid areas, and the empty string names no road to avoid.
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null, null, "");
                // Returns at once; the route arrives later in onDriveRouteSearched, tagged by the
                // current value of search.
                mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
            }
        } else {
            if (mStartPointOne == null) {
                ToastUtils.show(context, "定位中，稍后再试...");
                return;
            }
            if (mEndPointOne == null) {
                ToastUtils.show(context, "终点未设置");
            }
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPointOne, mEndPointOne);
            if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null, null, "");
                mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
            }
        }
    }

    /**
     * 注册监听
     */
    private void registerListener() {
        // All four handlers are no-ops or return defaults, but they must be set before the map can
        // call them.
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
    }


    private void showDetail(MasterDetailBean.DataBean dataBean, AMapLocation aMapLocation) {
        this.mDataBean = dataBean;

        // Keeps characters 5 through 15 of the time string; on a "yyyy-MM-dd HH:mm:ss" value that
        // gives "MM-dd HH:mm", dropping the year and the seconds. A string shorter than 16
        // characters throws StringIndexOutOfBoundsException.
        tv_arrive_time.setText("预计送达时间：" + dataBean.estimatedDeliveryTime.substring(5,16));
        tv_price.setText("¥" + dataBean.totalAmount);
        // Weights up to 5 collapse into one bucket. For example, 3 shows "≤5kg", while 7 shows
        // "7kg"; the same rule is repeated for tv_good_weight below.
        if (dataBean.stuffWeight <= 5) {
            tv_kind_weight.setText(dataBean.stuffType + "\n≤5kg");
        } else {
            tv_kind_weight.setText(dataBean.stuffType + "\n" + dataBean.stuffWeight + "kg");
        }
        // The address name and house number are joined with no separator.
        tv_start_address.setText(dataBean.pickUpAddress.addressName + dataBean.pickUpAddress.houseNo);
        tv_end_address.setText(dataBean.deliveryAddress.addressName + dataBean.deliveryAddress.houseNo);
        // The "\n" puts the distance number and its unit on separate lines in the label.
        tv_start_distance.setText(dataBean.pickUpDistance + "\nkm");
        tv_end_distance.setText(dataBean.deliveryDistance + "\nkm");
        tv_good_type.setText(dataBean.stuffType);
        if (dataBean.stuffWeight <= 5) {
            tv_good_weight.setText("≤5kg");
        } else {
            tv_good_weight.setText(dataBean.stuffWeight + "kg");
        }
        tv_distance.setText(dataBean.distance + "km");
        tv_remark.setText(dataBean.stuffRemark);
        tv_order_number.setText(dataBean.orderNo);
        tv_order_time.setText(dataBean.orderTime);
        tv_pay_type.setText(dataBean.payTypeDes);
        tv_pay_money.setText("¥" + dataBean.totalAmount);
        tv_pay_time.setText(dataBean.payTime);

        // The current fix becomes the first leg's start, so the two legs run current position →
        // pickup → delivery; mEndPoint and mStartPointOne are both the pickup address. Without a
        // fix no map or route is drawn.
        if (aMapLocation != null) {
            mStartPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            // The coordinates come from the server as strings; Double.parseDouble throws
            // NumberFormatException on non-numeric text and NullPointerException on null.
            mEndPoint = new LatLonPoint(Double.parseDouble(dataBean.pickUpAddress.latitude), Double.parseDouble(dataBean.pickUpAddress.longitude));
            mStartPointOne = new LatLonPoint(Double.parseDouble(dataBean.pickUpAddress.latitude), Double.parseDouble(dataBean.pickUpAddress.longitude));
            mEndPointOne = new LatLonPoint(Double.parseDouble(dataBean.deliveryAddress.latitude), Double.parseDouble(dataBean.deliveryAddress.longitude));

            // init must come before the markers and the search, because both need aMap and
            // mRouteSearch.
            init();
            setfromandtoMarker();
            // On the first load search is still 0, so drawing begins with the leg from the current
            // position to the pickup.
            searchRouteResult(search, ROUTE_TYPE_DRIVE, 0);
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // 1000 is the AMap search success code; any other code is shown as a raw number in a
        // toast.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                // Only the first path is drawn. A result with an empty path list draws nothing and
                // shows no message.
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    final DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                    if (drivePath == null) {
                        return;
                    }
                    // Leg 0 is drawn with the "start" tag and then chains the second search; leg 1
                    // is drawn with the "end" tag and ends the chain. Each zoomToSpan moves the
                    // camera, so the view finally fits the second leg.
                    if (search == 0) {
                        DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                                context, aMap, drivePath,
                                mDriveRouteResult.getStartPos(),
                                mDriveRouteResult.getTargetPos(), null, "start");

                        drivingRouteOverlay.removeFromMap();
                        drivingRouteOverlay.addToMap();
                        drivingRouteOverlay.zoomToSpan();
                        //开始画第二段路
                        searchRouteResult(1, ROUTE_TYPE_DRIVE, 0);
                    } else {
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
            ToastUtils.show(context, "" + errorCode);
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
    }

    /**
     * Returning null here and from getInfoContents leaves AMap to draw its default info window.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false does not consume the tap, so the map's default marker-click handling
        // still runs.
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {

    }

    public void setLocation() {
        locationUtil = new LocationUtil();
        // A single fix is requested; the order detail is fetched once it answers. If locating
        // fails (non-zero error code) the error is shown and the detail loads without the route.
        locationUtil.isOnceLocation(true);
        locationUtil.startLocate(MyApplication.getContext());
        // Each fix, successful or not, leads to exactly one detail request. The orderId field read
        // inside the callback was set in initLoad before setLocation ran.
        locationUtil.setLocationCallBack(new LocationUtil.ILocationCallBack() {
            @Override
            public void callBack(String locationStr, double lat, double log, AMapLocation aMapLocation) {
                // The fix is passed through to showDetail to serve as the route start point, which
                // is why the detail request waits for location; without a fix null is passed.
                if (aMapLocation.getErrorCode() == 0) {
                    getMasterDetail(orderId, aMapLocation);
                } else {
                    ToastUtils.show(context, "定位失败：" + aMapLocation.getErrorInfo());
                    getMasterDetail(orderId, null);
                }
            }
        });
    }

    //获取详情
    private void getMasterDetail(String orderId, AMapLocation aMapLocation) {
        // The order id is appended directly to the detail path. Code 1 means success, and any
        // other code shows the server's msg. The loading dialog is dismissed on both the result
        // and the failure path.
        RetrofitManager.sendGetRequest(CommonService.getMasterDetail + orderId, MasterDetailBean.class,
                new RetrofitManager.AbstractResultHandler<MasterDetailBean>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(MasterDetailBean bean) {
                        dissDialog();
                        if (bean.code == 1) {
                            MasterDetailBean.DataBean info = bean.data;
                            // aMapLocation is captured from the enclosing call and may be null, in
                            // which case showDetail fills the text but skips the map.
                            showDetail(info, aMapLocation);
                        } else {
                            ToastUtils.show(context, bean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    @Override
    protected void onResume() {
        // The activity state is updated first, then the MapView, so rendering resumes together
        // with the screen; the same pattern holds for the callbacks below.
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
        // Forwarding onDestroy lets the MapView free its map resources along with the activity.
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    //跑腿确认接单
    private void riderReceiveOrder(String orderId) {
        // Sends only the order id as a JSON body. On code 1 it broadcasts a MessageEvent and
        // closes the screen; otherwise the server's msg is shown.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        RetrofitManager.sendPostRequestJson(CommonService.riderReceiveOrder, params, OperationSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(OperationSuccessBean bean) {
                        if (bean.code == 1) {
                            EventBus.getDefault().post(new MessageEvent("跑腿接单成功", ""));
                            finish();
                        } else {
                            ToastUtils.show(context, bean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    //跑腿转派 获取列表
    private void listDispatchRiderList(String latitude, String longitude) {
        // companyId is read from SharedPreferences, with an empty string when it is absent. It is
        // sent with the pickup latitude and longitude as query parameters, so the server can
        // return riders for that company and position.
        String companyId = SpUtils.getString(context, "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.listDispatchRiderList + "?companyId=" + companyId + "&latitude=" + latitude + "&longitude=" + longitude, ListDispatchRiderBean.class,
                new RetrofitManager.AbstractResultHandler<ListDispatchRiderBean>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(ListDispatchRiderBean bean) {
                        if (bean.code == 1) {
                            // The raw list goes straight to the dialog; rows in the dialog map
                            // one-to-one to indices in this list.
                            showChangeRider(bean.data);
                        } else {
                            ToastUtils.show(context, bean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
    }

    private void showChangeRider(List<ListDispatchRiderBean.DataBean> dataList) {
        // Clears any earlier choice, so reopening the dialog starts with no rider selected.
        select_position = -1;
        // A bottom sheet at full screen width with the background dimmed to 0.6; a tap outside it
        // closes it.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_show_change_rider)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView iv_close = viewHolder.getView(R.id.iv_close);
                        TextView tv_cancel = viewHolder.getView(R.id.tv_cancel);
                        TextView tv_confirm = viewHolder.getView(R.id.tv_confirm);
                        RecyclerView rv_rider = viewHolder.getView(R.id.rv_rider);

                        rv_rider.setLayoutManager(new LinearLayoutManager(context));
                        ChangeRiderAdapter changeRiderAdapter = new ChangeRiderAdapter(R.layout.item_change_rider, dataList);
                        // -1 highlights no row, so the list first appears with nothing selected.
                        changeRiderAdapter.setSelectPosition(select_position);
                        rv_rider.setAdapter(changeRiderAdapter);
                        changeRiderAdapter.setOperation(new ChangeRiderAdapter.Operation() {
                            @Override
                            public void selectPosition(int position) {
                                // The chosen row is kept in the activity field that the confirm
                                // button reads. notifyDataSetChanged redraws every row so the
                                // highlight moves from the old row to the new one.
                                select_position = position;
                                changeRiderAdapter.setSelectPosition(select_position);
                                changeRiderAdapter.notifyDataSetChanged();
                            }
                        });

                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The close icon and the cancel text both only dismiss the dialog;
                                // the selection is reset the next time showChangeRider runs.
                                tDialog.dismiss();
                            }
                        });

                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });

                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirming with no rider chosen only shows a prompt and keeps
                                // the dialog open.
                                if (select_position == -1) {
                                    ToastUtils.show(context, "请选择骑手");
                                    return;
                                }
                                // select_position is an adapter position, and it indexes the same
                                // list the adapter was built with.
                                dispatch(dataList.get(select_position));
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Sends the order id with the chosen rider's employee id, name, phone and vehicle. On code 1
     * it closes the dialog, broadcasts a MessageEvent and finishes the activity; otherwise it
     * shows the server's msg and leaves the dialog open for another try.
     */
    private void dispatch(ListDispatchRiderBean.DataBean dataBean) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("riderEmployeeId", dataBean.employeeId);
        params.put("riderName", dataBean.name);
        params.put("riderPhone", dataBean.phone);
        params.put("riderVehicle", dataBean.vehicle);
        RetrofitManager.sendPostRequestJson(CommonService.dispatch, params, OperationSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(OperationSuccessBean bean) {
                        if (bean.code == 1) {
                            // tDialog is checked for null before the dismiss call.
                            if (tDialog != null) {
                                tDialog.dismiss();
                            }
                            EventBus.getDefault().post(new MessageEvent("跑腿转派成功", ""));
                            finish();
                        } else {
                            ToastUtils.show(context, bean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
    }

}
