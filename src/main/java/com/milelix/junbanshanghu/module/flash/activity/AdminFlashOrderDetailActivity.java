/*
 * Shows one delivery order to an admin and lets them reassign its rider. A one-shot location fix
 * comes first, and its callback always requests the order detail. showDetail then fills the fee,
 * address and remark views and, when a fix exists, draws two driving routes: device to pick-up,
 * then pick-up to delivery. The two route searches are chained, and the `search` field tells
 * onDriveRouteSearched which leg a result belongs to. Buttons open bottom dialogs held in the
 * shared `tDialog` field: call the rider, view the change record, or pick a new rider, whose
 * confirmation posts the reassignment, broadcasts an EventBus message and closes the screen.
 */
package com.milelix.junbanshanghu.module.flash.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.amap.api.services.core.AMapException;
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
import com.milelix.junbanshanghu.module.flash.adapter.FlashChangeRecordAdapter;
import com.milelix.junbanshanghu.module.flash.adapter.FlashOrderDetailPayInfoAdapter;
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
 * The activity passes itself to AMap and RouteSearch as every listener it implements. Of these
 * callbacks, only onDriveRouteSearched does any work.
 */
public class AdminFlashOrderDetailActivity extends BaseActivity implements AMap.OnMapClickListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, RouteSearch.OnRouteSearchListener {

    /**
     * Holds the pay detail rows. showDetail gives it a fresh FlashOrderDetailPayInfoAdapter on
     * each load, so a refresh replaces the list rather than adding to it.
     */
    @BindView(R.id.rv_pay_info)
    RecyclerView rv_pay_info;

    @BindView(R.id.map_view)
    MapView mapView;
    /**
     * Taken from mapView in init and kept after that. It stays null until a detail load that has a
     * location fix, so markers and overlays may only be drawn after init has run.
     */
    private AMap aMap;

    /**
     * Shows the order status text. A tap on it opens the change record dialog.
     */
    @BindView(R.id.tv_status)
    TextView tv_status;

    /**
     * Shows the rider's name. A tap on it opens the call dialog with the rider's phone number.
     */
    @BindView(R.id.tv_contact)
    TextView tv_contact;

    @BindView(R.id.tv_change_rider)
    TextView tv_change_rider;

    @BindView(R.id.tv_add_distance)
    TextView tv_add_distance;

    @BindView(R.id.tv_add_distance_price)
    TextView tv_add_distance_price;

    @BindView(R.id.tv_base_price)
    TextView tv_base_price;

    @BindView(R.id.tv_errand_distance)
    TextView tv_errand_distance;

    @BindView(R.id.tv_errand_fee)
    TextView tv_errand_fee;

    @BindView(R.id.tv_order_info)
    TextView tv_order_info;

    @BindView(R.id.tv_remark_single)
    TextView tv_remark_single;

    @BindView(R.id.tv_remark_all)
    TextView tv_remark_all;

    @BindView(R.id.tv_start_address)
    TextView tv_start_address;

    @BindView(R.id.tv_start_info)
    TextView tv_start_info;

    @BindView(R.id.tv_end_address)
    TextView tv_end_address;

    @BindView(R.id.tv_end_info)
    TextView tv_end_info;

    @BindView(R.id.tv_add_weight_price_one)
    TextView tv_add_weight_price_one;

    @BindView(R.id.tv_add_weight_price)
    TextView tv_add_weight_price;

    @BindView(R.id.tv_add_time_price)
    TextView tv_add_time_price;

    @BindView(R.id.tv_change_address_price)
    TextView tv_change_address_price;

    @BindView(R.id.tv_coupon)
    TextView tv_coupon;

    /**
     * rl_one to rl_seven each wrap one optional fee row. In showDetail's order they hold the base,
     * distance, weight, extra weight, time, dispatcher and coupon rows, and each is shown or
     * hidden by its own field.
     */
    @BindView(R.id.rl_one)
    RelativeLayout rl_one;

    @BindView(R.id.rl_two)
    RelativeLayout rl_two;

    @BindView(R.id.rl_three)
    RelativeLayout rl_three;

    @BindView(R.id.rl_four)
    RelativeLayout rl_four;

    @BindView(R.id.rl_five)
    RelativeLayout rl_five;

    @BindView(R.id.rl_six)
    RelativeLayout rl_six;

    @BindView(R.id.rl_seven)
    RelativeLayout rl_seven;

    /**
     * Holds the fee breakdown. The rl_extend_errand row collapses and expands it, tracked by
     * isShowAllPrice.
     */
    @BindView(R.id.ll_errand)
    LinearLayout ll_errand;

    @BindView(R.id.iv_extend_errand)
    ImageView iv_extend_errand;

    @BindView(R.id.iv_extend_order_info)
    ImageView iv_extend_order_info;

    /**
     * The call, record and rider dialogs all share this field. Each show replaces it, and the
     * close buttons and dispatch dismiss whichever dialog was assigned last.
     */
    TDialog tDialog;

    /**
     * Read from the "orderId" intent extra. It is appended to the detail request path and sent in
     * the reassignment body.
     */
    private String orderId;
    /**
     * mStartPoint to mEndPoint is leg 0, from the device to pick-up. mStartPointOne to
     * mEndPointOne is leg 1, from pick-up to delivery. Both pairs are set only in showDetail, and
     * only when a fix exists.
     */
    private LatLonPoint mStartPoint, mEndPoint, mStartPointOne, mEndPointOne;

    private RouteSearch mRouteSearch;
    /**
     * Overwritten by each successful leg's result, so after both legs it holds the pick-up to
     * delivery result.
     */
    private DriveRouteResult mDriveRouteResult;
    /**
     * searchRouteResult issues a query only when routeType equals this value; any other value does
     * nothing.
     */
    private final int ROUTE_TYPE_DRIVE = 2;
    /**
     * The leg index of the last search started. Legs run one after another on one RouteSearch, so
     * this value still matches when each result arrives.
     */
    private int search = 0;

    private LocationUtil locationUtil;
    /**
     * Set only when the fix's error code is 0. While it is null, showDetail skips the markers and
     * routes.
     */
    private AMapLocation mAMapLocation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_admin_flash_order_detail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initLoad() {
        orderId = getIntent().getStringExtra("orderId");
        // MapView must receive onCreate before its map is used. The other lifecycle calls are
        // forwarded further down.
        mapView.onCreate(savedInstanceState);
        // The detail request is not sent here. The location callback sends it, so the detail
        // always waits for the location attempt to finish, whether it succeeds or fails.
        setLocation();
    }

    /**
     * Both flags start false, meaning collapsed. Each toggle checks the old value, updates the
     * views, then flips the flag.
     */
    private boolean isShowAllRemark = false;
    private boolean isShowAllPrice = false;

    @OnClick({R.id.iv_back, R.id.rl_extend_errand, R.id.rl_extend_order_info, R.id.tv_change_rider,
            R.id.tv_contact, R.id.tv_status})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_extend_errand:
                // Expanded goes to collapsed with a down arrow; collapsed goes to expanded with an
                // up arrow.
                if (isShowAllPrice) {
                    ll_errand.setVisibility(View.GONE);
                    iv_extend_errand.setImageResource(R.mipmap.icon_food_arrow_bottom);
                } else {
                    ll_errand.setVisibility(View.VISIBLE);
                    iv_extend_errand.setImageResource(R.mipmap.icon_food_arrow_top);
                }
                isShowAllPrice = !isShowAllPrice;
                break;
            case R.id.rl_extend_order_info:
                if (isShowAllRemark) {
                    tv_remark_all.setVisibility(View.GONE);
                    tv_remark_single.setVisibility(View.VISIBLE);
                    iv_extend_order_info.setImageResource(R.mipmap.icon_food_arrow_bottom);
                } else {
                    tv_remark_all.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the single-line remark's layout space while
                    // the full remark shows.
                    tv_remark_single.setVisibility(View.INVISIBLE);
                    iv_extend_order_info.setImageResource(R.mipmap.icon_food_arrow_top);
                }
                isShowAllRemark = !isShowAllRemark;
                break;
            case R.id.tv_change_rider:
                // Drops a repeat tap that comes right after the last one, so one tap opens one
                // request or dialog.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // mDataBean stays null until the detail arrives, so taps made before then do
                // nothing.
                if (mDataBean == null) {
                    return;
                }
                // Available riders are fetched around the pick-up point, whose coordinates are
                // passed on as strings.
                listDispatchRiderList(mDataBean.pickUpAddress.latitude,mDataBean.pickUpAddress.longitude);
                break;
            case R.id.tv_contact:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (mDataBean == null) {
                    return;
                }
                showContact(mDataBean.riderPhone);
                break;
            case R.id.tv_status:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (mDataBean == null) {
                    return;
                }
                showRecord();
                break;
        }
    }

    /**
     * Opens a bottom call dialog that an outside tap cannot cancel. Tapping the number opens the
     * dialer with a "tel:" URI and dismisses the dialog. ACTION_DIAL only fills in the number; the
     * user still places the call.
     */
    private void showContact(String phone) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_call_phone)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolders) {
                        TextView tv_phone = viewHolders.getView(R.id.tv_phone);
                        tv_phone.setText("呼叫  " + phone);

                        viewHolders.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        tv_phone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + phone));
                                startActivity(intent);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Lists mDataBean's change records in a bottom dialog that an outside tap does close. The
     * adapter is also given the list's size.
     */
    private void showRecord() {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_show_change_record)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolders) {
                        ImageView iv_close = viewHolders.getView(R.id.iv_close);
                        RecyclerView rv_record = viewHolders.getView(R.id.rv_record);
                        rv_record.setLayoutManager(new LinearLayoutManager(context));
                        // Reads mDataBean without a null check. The only caller, the tv_status
                        // tap, returns early while it is null.
                        FlashChangeRecordAdapter adapter = new FlashChangeRecordAdapter(R.layout.item_flash_change_record, mDataBean.deliveryOrderRecordOutputDTOS);
                        adapter.setSize(mDataBean.deliveryOrderRecordOutputDTOS.size());
                        rv_record.setAdapter(adapter);

                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * 意外件详情
     */
    private void getMasterDetail(String orderId) {
        // A GET request with orderId appended to the path. Code 1 passes the data to showDetail;
        // any other code shows the server message. The loading dialog is dismissed on both a
        // result and a failure.
        RetrofitManager.sendGetRequest(CommonService.getMasterDetail + orderId, MasterDetailBean.class, new RetrofitManager.AbstractResultHandler<MasterDetailBean>(context) {
            @Override
            public void onResult(MasterDetailBean result) {
                dissDialog();
                if (result.code == 1) {
                    showDetail(result.data);
                } else {
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * The latest loaded detail. The click handlers read it, and so does dispatch, for the current
     * rider id.
     */
    MasterDetailBean.DataBean mDataBean;

    /**
     * Fills the screen from one detail. On a refresh it runs again, and with a stored fix it adds
     * markers and starts the route searches again.
     */
    private void showDetail(MasterDetailBean.DataBean dataBean) {
        mDataBean = dataBean;
        // Route one runs from the device's current fix to the pick-up point, so the map and route
        // are drawn only when setLocation had a successful fix.
        if (mAMapLocation != null) {
            mStartPoint = new LatLonPoint(mAMapLocation.getLatitude(), mAMapLocation.getLongitude());
            // The coordinates arrive as strings, so a non-numeric value makes Double.parseDouble
            // throw NumberFormatException.
            mEndPoint = new LatLonPoint(Double.parseDouble(dataBean.pickUpAddress.latitude), Double.parseDouble(dataBean.pickUpAddress.longitude));

            // The pick-up point ends leg 0 and starts leg 1, so setfromandtoMarker places two
            // identical pick-up markers.
            mStartPointOne = new LatLonPoint(Double.parseDouble(dataBean.pickUpAddress.latitude), Double.parseDouble(dataBean.pickUpAddress.longitude));
            mEndPointOne = new LatLonPoint(Double.parseDouble(dataBean.deliveryAddress.latitude), Double.parseDouble(dataBean.deliveryAddress.longitude));

            // init must come first because it obtains aMap and the RouteSearch. Only leg 0 is
            // started here; leg 1 is chained from its result.
            init();
            setfromandtoMarker();
            searchRouteResult(0, ROUTE_TYPE_DRIVE, 0);
        }

        // Only these two statuses change the text; any other leaves tv_status as it was.
        if ("WAIT_PICKED".equals(dataBean.status)) {
            tv_status.setText("待取货");
        } else if ("WAIT_DELIVERED".equals(dataBean.status)) {
            tv_status.setText("待送达");
        }

        tv_contact.setText(dataBean.riderName);//联系 name

        //备注
        if (dataBean.stuffWeight <= 5) {
            tv_order_info.setText(dataBean.stuffType + "、≤5kg");
        } else {
            tv_order_info.setText(dataBean.stuffType + "、" + dataBean.stuffWeight + "kg");
        }
        tv_remark_single.setText(dataBean.stuffRemark);
        tv_remark_all.setText(dataBean.stuffRemark);

        tv_start_address.setText(dataBean.pickUpAddress.addressName + dataBean.pickUpAddress.houseNo);//起始地址
        tv_start_info.setText(dataBean.pickUpAddress.consigneeName + " " + dataBean.pickUpAddress.consigneePhone);
        tv_end_address.setText(dataBean.deliveryAddress.addressName + dataBean.deliveryAddress.houseNo);//终点地址
        tv_end_info.setText(dataBean.deliveryAddress.consigneeName + " " + dataBean.deliveryAddress.consigneePhone);

        // For example, distance 3.2 and totalAmount 15 show "跑腿费(3.2km)" and "¥15".
        tv_errand_distance.setText("跑腿费(" + dataBean.distance + "km)");
        tv_errand_fee.setText("¥" + dataBean.totalAmount);

        // A fee row is hidden when its string is null or empty.
        if (dataBean.baseFee != null && !dataBean.baseFee.isEmpty()) {
            rl_one.setVisibility(View.VISIBLE);
            tv_base_price.setText("¥" + dataBean.baseFee);
        } else {
            rl_one.setVisibility(View.GONE);
        }

        if (dataBean.distanceFee != null && !dataBean.distanceFee.isEmpty()) {
            rl_two.setVisibility(View.VISIBLE);
            tv_add_distance.setText("距离加价" + "(" + dataBean.distance + "km)");//距离加价
            tv_add_distance_price.setText("¥" + dataBean.distanceFee);
        } else {
            rl_two.setVisibility(View.GONE);
        }

        // The weight and dispatcher rows are also hidden on the exact text "0". The check compares
        // text, so "0.00" would still show the row.
        if (dataBean.weightFee != null && !dataBean.weightFee.isEmpty() && !dataBean.weightFee.equals("0")) {
            rl_three.setVisibility(View.VISIBLE);
            tv_add_weight_price.setText("¥" + dataBean.weightFee);
        } else {
            rl_three.setVisibility(View.GONE);
        }

        // The extra weight fee shows with a "+" prefix, and only when additionalWeightStatus is
        // "SUCCESS".
        if (dataBean.additionalWeightFee != null && !dataBean.additionalWeightFee.isEmpty() && "SUCCESS".equals(dataBean.additionalWeightStatus)) {
            rl_four.setVisibility(View.VISIBLE);
            tv_add_weight_price_one.setText("+¥" + dataBean.additionalWeightFee);
        } else {
            rl_four.setVisibility(View.GONE);
        }

        if (dataBean.timeFee != null && !dataBean.timeFee.isEmpty()) {
            rl_five.setVisibility(View.VISIBLE);
            tv_add_time_price.setText("¥" + dataBean.timeFee);
        } else {
            rl_five.setVisibility(View.GONE);
        }

        if (dataBean.dispatcherFee != null && !dataBean.dispatcherFee.isEmpty() && !dataBean.dispatcherFee.equals("0")) {
            rl_six.setVisibility(View.VISIBLE);
            tv_change_address_price.setText("¥" + dataBean.dispatcherFee);
        } else {
            rl_six.setVisibility(View.GONE);
        }

        // The coupon shows as a deduction with a "-¥" prefix.
        if (dataBean.couponFee != null && !dataBean.couponFee.isEmpty()) {
            rl_seven.setVisibility(View.VISIBLE);
            tv_coupon.setText("-¥" + dataBean.couponFee);
        } else {
            rl_seven.setVisibility(View.GONE);
        }

        rv_pay_info.setLayoutManager(new LinearLayoutManager(context));
        FlashOrderDetailPayInfoAdapter payInfoAdapter = new FlashOrderDetailPayInfoAdapter(R.layout.item_flash_order_detail_pay_info, dataBean.deliverOrderPayDetailOutputDTOS);

        // pickupType "1" always shows the instant-order label. Otherwise the row shows
        // expectedDoorTime while the status is WAIT_PICKED, and doorTime for any other status.
        if ("WAIT_PICKED".equals(dataBean.status)) {
            //待取货
            if ("1".equals(dataBean.pickupType)) {
                //即时
                payInfoAdapter.setDoorTime("即时单");
            } else {
                //预约
                payInfoAdapter.setDoorTime(dataBean.expectedDoorTime);
            }
        } else {
            //待送达 --实际交货时间
            if ("1".equals(dataBean.pickupType)) {
                payInfoAdapter.setDoorTime("即时单");
            } else {
                payInfoAdapter.setDoorTime(dataBean.doorTime);
            }
        }
        rv_pay_info.setAdapter(payInfoAdapter);
    }

    /**
     * Requests a single location fix. The callback records a good fix and then always requests the
     * detail, so the page loads either way.
     */
    public void setLocation() {
        locationUtil = new LocationUtil();
        locationUtil.isOnceLocation(true);
        locationUtil.startLocate(MyApplication.getContext());
        locationUtil.setLocationCallBack(new LocationUtil.ILocationCallBack() {
            @Override
            public void callBack(String city, double longitude, double latitude, AMapLocation aMapLocation) {
                // Error code 0 marks a usable fix. On any other code the error is shown and the
                // detail loads without the route.
                if (aMapLocation.getErrorCode() == 0) {
                    mAMapLocation = aMapLocation;
                } else {
                    ToastUtils.show(context, "定位失败：" + aMapLocation.getErrorInfo());
                }
                getMasterDetail(orderId);
            }
        });
    }

    /**
     * Reuses aMap once it is set. Each call registers the listeners again and builds a new
     * RouteSearch, so later results arrive on the newest one.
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
     * Adds four markers: the start icon at the device, the centre icon at pick-up twice, and the
     * end icon at delivery. Markers from earlier calls are not removed here.
     */
    private void setfromandtoMarker() {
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
    public void searchRouteResult(int index, int routeType, int drivingMode) {
        search = index;
        if (index == 0) {
            // With no start point, the method shows a wait message and sends no query.
            if (mStartPoint == null) {
                ToastUtils.show(context, "定位中，稍后再试...");
                return;
            }
            if (mEndPoint == null) {
                ToastUtils.show(context, "终点未设置");
            }
            final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    mStartPoint, mEndPoint);
            if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, drivingMode, null,
                        null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
                // Runs asynchronously; the result comes back on onDriveRouteSearched.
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
            final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    mStartPointOne, mEndPointOne);
            if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, drivingMode, null,
                        null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
                mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
            }
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {

    }

    /**
     * Draws only the first returned path. A leg 0 result draws an overlay tagged "start" and then
     * starts leg 1. A leg 1 result draws an overlay tagged "end". Each overlay zooms to its own
     * span, so after both succeed the view fits leg 1. If leg 0 fails, leg 1 is never requested.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    final DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                    if (drivePath == null) {
                        return;
                    }

                    if (search == 0) {
                        DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(context,
                                aMap, drivePath, mDriveRouteResult.getStartPos(),
                                mDriveRouteResult.getTargetPos(), null, "start");
                        drivingRouteOverlay.removeFromMap();
                        drivingRouteOverlay.addToMap();
                        drivingRouteOverlay.zoomToSpan();
                        // Starting leg 1 only from here keeps the two searches from overlapping on
                        // the shared search field.
                        searchRouteResult(1, ROUTE_TYPE_DRIVE, 0);

                    } else {
                        DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(context,
                                aMap, drivePath, mDriveRouteResult.getStartPos(),
                                mDriveRouteResult.getTargetPos(), null, "end");
                        drivingRouteOverlay.removeFromMap();
                        drivingRouteOverlay.addToMap();
                        drivingRouteOverlay.zoomToSpan();
                    }
                } else if (result != null && result.getPaths() == null) {
                    // A success code with a null path list shows the no-data message.
                    ToastUtils.show(context, "对不起，没有搜索到相关数据！");
                }

            } else {
                ToastUtils.show(context, "对不起，没有搜索到相关数据！");
            }
        } else {
            // Any non-success code is shown as a bare number.
            ToastUtils.show(context, errorCode + "");
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {

    }


    /**
     * MapView needs the host's resume and pause forwarded so it can start and stop rendering.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null)
            mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null)
            mapView.onPause();
    }

    /**
     * Forwards the bundle so MapView can save its own state.
     */
    @Override
    protected void onSaveInstanceState(Bundle arg0) {
        super.onSaveInstanceState(arg0);
        if (mapView != null)
            mapView.onSaveInstanceState(arg0);
    }

    /**
     * Forwards destroy so MapView releases its resources.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null)
            mapView.onDestroy();
    }


    /**
     * 注册监听
     */
    private void registerListener() {
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * Re-fetches the detail when a "刷新异常详情" event arrives. It reuses the location fix already
     * held; no new fix is requested.
     */
    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        if (event.getType().equals("刷新异常详情")) {
            getMasterDetail(orderId);
        }
    }


    /**
     *   获取可派单骑手
     */
    private void listDispatchRiderList(String latitude,String longitude) {
        // companyId comes from shared preferences with "" as the default. The query string is
        // built by plain concatenation.
        String companyId = SpUtils.getString(context,"companyId","");
        RetrofitManager.sendGetRequest(CommonService.listDispatchRiderList + "?companyId=" + companyId+"&latitude="+latitude+"&longitude="+longitude, ListDispatchRiderBean.class, new RetrofitManager.AbstractResultHandler<ListDispatchRiderBean>(context) {
            @Override
            public void onResult(ListDispatchRiderBean result) {
                // Code 1 opens the rider picker with the returned list; any other code shows the
                // server message.
                if (result.code == 1) {
                    showChangeRider(result.data);
                } else {
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Index into the picker's list, with -1 meaning nothing is chosen. It is reset each time the
     * picker opens.
     */
    int select_position = -1;

    /**
     * Opens the rider picker, which an outside tap closes. The picker's rows, selection and
     * confirm button all share select_position.
     */
    private void showChangeRider(List<ListDispatchRiderBean.DataBean> dataBeans) {
        select_position = -1;
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_show_change_rider)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolders) {
                        ImageView iv_close = viewHolders.getView(R.id.iv_close);
                        TextView tv_cancel = viewHolders.getView(R.id.tv_cancel);
                        TextView tv_confirm = viewHolders.getView(R.id.tv_confirm);
                        RecyclerView rv_rider = viewHolders.getView(R.id.rv_rider);
                        rv_rider.setLayoutManager(new LinearLayoutManager(context));
                        ChangeRiderAdapter changeRiderAdapter = new ChangeRiderAdapter(R.layout.item_change_rider, dataBeans);
                        changeRiderAdapter.setSelectPosition(select_position);
                        rv_rider.setAdapter(changeRiderAdapter);
                        // Stores the chosen index and redraws every row, so only the new choice is
                        // marked.
                        changeRiderAdapter.setOperation(new ChangeRiderAdapter.Operation() {
                            @Override
                            public void selectPosition(int position) {
                                select_position = position;
                                changeRiderAdapter.setSelectPosition(position);
                                changeRiderAdapter.notifyDataSetChanged();
                            }
                        });
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                               // Confirm with no rider chosen only shows a prompt.
                               if(select_position == -1){
                                   ToastUtils.show(context,"请选择骑手");
                                   return;
                               }
                                // The picker stays open until dispatch gets a success code.
                                dispatch(dataBeans.get(select_position));
                            }
                        });

                    }
                })
                .create();
        tDialog.show();
    }

    //骑手转派
    private void dispatch(ListDispatchRiderBean.DataBean dataBean) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("riderEmployeeId", dataBean.employeeId);
        params.put("riderName", dataBean.name);
        params.put("riderPhone", dataBean.phone);
        params.put("riderVehicle", dataBean.vehicle);
        params.put("nowRiderId", mDataBean.riderEmployeeId);
        RetrofitManager.sendPostRequestJson(CommonService.changeRider, params, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onResult(OperationSuccessBean result) {
                if (result.code == 1) {
                    if (tDialog != null) {
                        tDialog.dismiss();
                    }
                    // Posted before finish, so subscribers get it while this screen closes.
                    EventBus.getDefault().post(new MessageEvent("刷新转派成功", ""));
                    finish();
                } else {
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }
}
