/*
 * Shows one delivery order that is in exception handling and waiting for pickup, and lets the
 * merchant cancel it, hand it to a recommended rider, or push its time back. initLoad reads the
 * orderId extra and starts a one-shot location request. That callback requests the order detail,
 * and showDetail fills the screen from it. When a location fix exists, showDetail also plans two
 * driving legs in a chain: current position to pickup, then pickup to delivery. The loaded
 * mDataBean gates the rider-change and reschedule buttons. The two reschedule lists, filled by a
 * parallel dictionary request, feed the time picker. A successful reassignment or time extension
 * posts an EventBus refresh event and closes the screen.
 */
package com.milelix.junbanshanghu.module.flash.activity;

import android.content.Intent;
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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.ImageEvent;
import com.milelix.junbanshanghu.im.map.AMapUtil;
import com.milelix.junbanshanghu.im.other.ShowImageActivity;
import com.milelix.junbanshanghu.im.third.location.LocationUtil;
import com.milelix.junbanshanghu.module.flash.adapter.ChangeRiderAdapter;
import com.milelix.junbanshanghu.module.flash.adapter.FlashOrderDetailPayInfoAdapter;
import com.milelix.junbanshanghu.module.flash.bean.ListDispatchRiderBean;
import com.milelix.junbanshanghu.module.flash.bean.MasterDetailBean;
import com.milelix.junbanshanghu.module.flash.overlay.DrivingRouteOverlay;
import com.milelix.junbanshanghu.module.home.adapter.ImageAdapter;
import com.milelix.junbanshanghu.module.home.adapter.ImageUrlAdapter;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.home.bean.ReasonBean;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.MyApplication;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 异常转派-待取货
 */
public class ErrorFlashWaitOrderActivity extends BaseActivity implements AMap.OnMapClickListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener,
        AMap.InfoWindowAdapter, RouteSearch.OnRouteSearchListener {

    /**
     * The map's lifecycle comes from the activity: onCreate in initLoad, then onResume, onPause,
     * onSaveInstanceState and onDestroy in the overrides at the end of the class.
     */
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.rv_pay_info)
    RecyclerView rv_pay_info;
    /**
     * rl_one to rl_seven are the seven fee rows that showDetail shows or hides one by one: base,
     * distance, weight, extra weight, time, dispatcher and coupon.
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
     * Arrow that flips with ll_errand; isShowAllPrice tracks which state it is in.
     */
    @BindView(R.id.iv_extend_errand)
    ImageView iv_extend_errand;
    @BindView(R.id.iv_extend_order_info)
    ImageView iv_extend_order_info;
    @BindView(R.id.tv_order_info)
    TextView tv_order_info;
    /**
     * tv_remark_single and tv_remark_all get the same remark text; the order-info toggle shows one
     * of them at a time.
     */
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
    @BindView(R.id.ll_errand)
    LinearLayout ll_errand;
    @BindView(R.id.tv_errand_distance)
    TextView tv_errand_distance;
    @BindView(R.id.tv_errand_fee)
    TextView tv_errand_fee;
    @BindView(R.id.tv_base_price)
    TextView tv_base_price;
    @BindView(R.id.tv_add_distance)
    TextView tv_add_distance;
    @BindView(R.id.tv_add_distance_price)
    TextView tv_add_distance_price;
    @BindView(R.id.tv_add_weight_price)
    TextView tv_add_weight_price;
    @BindView(R.id.tv_add_weight_price_one)
    TextView tv_add_weight_price_one;
    @BindView(R.id.tv_add_time_price)
    TextView tv_add_time_price;
    @BindView(R.id.tv_change_address_price)
    TextView tv_change_address_price;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_cancel_order)
    TextView tv_cancel_order;
    @BindView(R.id.tv_change_rider)
    TextView tv_change_rider;
    @BindView(R.id.tv_next_time)
    TextView tv_next_time;
    /**
     * The error reason, rider, time and image views are filled only when the order's
     * masterErrorOrderStatus is PENDING; otherwise ll_error is hidden.
     */
    @BindView(R.id.tv_error_reason)
    TextView tv_error_reason;
    @BindView(R.id.tv_error_rider)
    TextView tv_error_rider;
    @BindView(R.id.tv_error_time)
    TextView tv_error_time;
    @BindView(R.id.rv_error_image)
    RecyclerView rv_error_image;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;


    /**
     * Null until init runs, and init runs only from showDetail when a location fix exists; the
     * marker and overlay code dereferences it without a check.
     */
    private AMap aMap;
    private LocationUtil locationUtil;
    /**
     * Recreated on each init call, with this activity as its listener, so every drive result
     * arrives in onDriveRouteSearched.
     */
    private RouteSearch mRouteSearch;
    private AMapLocation mAMapLocation;
    /**
     * Leg 0 runs from the device position to the pickup address. mStartPointOne and mEndPointOne
     * are leg 1, from pickup to delivery, so mEndPoint and mStartPointOne hold the same
     * coordinates.
     */
    private LatLonPoint mStartPoint;//起点
    private LatLonPoint mEndPoint;//终点
    /**
     * Overwritten by each leg's result; the overlay takes its start and target positions from it.
     */
    private DriveRouteResult mDriveRouteResult;
    private LatLonPoint mStartPointOne;//起点
    private LatLonPoint mEndPointOne;//终点


    private String orderId;
    /**
     * searchRouteResult sends a query only when routeType equals this value; any other value
     * records the leg but sends nothing.
     */
    private final int ROUTE_TYPE_DRIVE = 2;
    /**
     * Leg whose query is in flight: 0 for the first leg, anything else for the second.
     * searchRouteResult sets it and onDriveRouteSearched reads it. Leg 1 is requested only after
     * leg 0's result arrives, so the value always matches the result being handled.
     */
    private int search = 0;
    /**
     * false means collapsed; each toggle branches on the current value and then inverts it.
     */
    private boolean isShowAllRemark = false;
    private boolean isShowAllPrice = false;

    /**
     * This is set only in showDetail, which runs after the location callback and a successful
     * detail response. Until then it is null.
     */
    MasterDetailBean.DataBean mDataBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_error_flash_wait_order;
    }

    @Override
    public void initLoad() {
        // Order matters. The order detail is requested from the location callback, fix or not,
        // because showDetail draws the first route leg from mAMapLocation. The reschedule options
        // are fetched in parallel.
        orderId = getIntent().getStringExtra("orderId");
        // The MapView must get onCreate before showDetail later calls getMap and adds markers;
        // savedInstanceState comes from the base class.
        mapView.onCreate(savedInstanceState);

        setLocation();

        // This shows the loading dialog. Both this request's callbacks and the detail request's
        // callbacks call dissDialog, so the first of the two to answer hides it.
        getErrorTimeList();

    }

    @Override
    public void initView() {

    }


    /**
     * The rider-change and reschedule taps return silently until the detail has loaded and set
     * mDataBean. DoubleUtils swallows a second tap in quick succession, so one tap cannot open two
     * dialogs or pickers.
     */
    @OnClick({R.id.iv_back,R.id.rl_extend_errand,R.id.rl_extend_order_info,R.id.tv_cancel_order,R.id.tv_change_rider,R.id.tv_next_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Fee breakdown toggle: ll_errand collapses with GONE, so the rows below move up.
            case R.id.rl_extend_errand:
                if (isShowAllPrice) {
                    ll_errand.setVisibility(View.GONE);
                    iv_extend_errand.setImageResource(R.mipmap.icon_food_arrow_bottom);
                } else {
                    ll_errand.setVisibility(View.VISIBLE);
                    iv_extend_errand.setImageResource(R.mipmap.icon_food_arrow_top);
                }
                isShowAllPrice = !isShowAllPrice;
                break;
            // The single-line remark is hidden with INVISIBLE rather than GONE, so its slot keeps
            // its height while the full remark is shown.
            case R.id.rl_extend_order_info:
                if (isShowAllRemark) {
                    tv_remark_all.setVisibility(View.GONE);
                    tv_remark_single.setVisibility(View.VISIBLE);
                    iv_extend_order_info.setImageResource(R.mipmap.icon_food_arrow_bottom);
                } else {
                    tv_remark_all.setVisibility(View.VISIBLE);
                    tv_remark_single.setVisibility(View.INVISIBLE);
                    iv_extend_order_info.setImageResource(R.mipmap.icon_food_arrow_top);
                }
                isShowAllRemark = !isShowAllRemark;
                break;
            case R.id.tv_cancel_order:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Cancellation happens in another screen; this one closes when the cancellation
                // refresh event reaches onEvent.
                startActivity(new Intent(context, FlashCancelOrderActivity.class)
                        .putExtra("orderId", orderId));
                break;
            case R.id.tv_change_rider:
                if (DoubleUtils.isFastDoubleClick() || mDataBean == null) {
                    return;
                }
                // The recommended-rider query uses the id from the loaded detail, not the orderId
                // extra.
                listDispatchRiderByOrderId(mDataBean.id);
                break;
            case R.id.tv_next_time:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (mDataBean == null) {
                    return;
                }
                showErrorTime(mDataBean.id);
                break;
        }
    }

    /**
     * 推荐骑手指派
     */
    private void listDispatchRiderByOrderId(String id) {
        // The order id is appended as a query parameter. A code of 1 opens the rider dialog; any
        // other code only shows the server's msg.
        RetrofitManager.sendGetRequest(CommonService.listDispatchRiderByOrderId + "?orderId=" + id, ListDispatchRiderBean.class, new RetrofitManager.AbstractResultHandler<ListDispatchRiderBean>(context) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onResult(ListDispatchRiderBean bean) {
                if (bean.code == 1) {
                    showChangeRider(bean.data);
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }
        });
    }

    /**
     * Kept as a field so the close, cancel and confirm buttons and dispatch's success path can
     * dismiss it; each showChangeRider call replaces it.
     */
    TDialog tDialog;
    /**
     * Index into the rider list the dialog was built from, with -1 meaning none. It is reset on
     * each open, so a choice from an earlier dialog never carries over.
     */
    int select_position = -1;

    /**
     * 换骑手
     */
    private void showChangeRider(List<ListDispatchRiderBean.DataBean> data) {
        select_position = -1;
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
                        // The adapter highlights the row at select_position. On a tap the field is
                        // updated and notifyDataSetChanged redraws every row, which clears the old
                        // highlight.
                        ChangeRiderAdapter changeRiderAdapter = new ChangeRiderAdapter(R.layout.item_change_rider, data);
                        changeRiderAdapter.setSelectPosition(select_position);
                        rv_rider.setAdapter(changeRiderAdapter);
                        changeRiderAdapter.setOperation(new ChangeRiderAdapter.Operation() {
                            @Override
                            public void selectPosition(int position) {
                                select_position = position;
                                changeRiderAdapter.setSelectPosition(select_position);
                                changeRiderAdapter.notifyDataSetChanged();
                            }
                        });

                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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
                                // Confirm with no selection only shows a toast. Otherwise the
                                // chosen rider is sent, and the dialog stays open until the server
                                // reports success.
                                if (select_position == -1) {
                                    ToastUtils.show(context, "请选择骑手");
                                    return;
                                }
                                dispatch(data.get(select_position));
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * 派单
     */
    private void dispatch(ListDispatchRiderBean.DataBean dataBean) {
        // JSON body for the transfer call: the orderId extra plus the chosen rider's employee id,
        // name, phone and vehicle, copied from the selected list item.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("riderEmployeeId", dataBean.employeeId);
        map.put("riderName", dataBean.name);
        map.put("riderPhone", dataBean.phone);
        map.put("riderVehicle", dataBean.vehicle);

        RetrofitManager.sendPostRequestJson(CommonService.transfer, map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onResult(OperationSuccessBean bean) {
                if (bean.code == 1) {
                    // On success the dialog is closed first, then EventBus subscribers get the
                    // refresh event, then this screen finishes. On failure the dialog stays open
                    // with the server message shown.
                    if (tDialog != null) {
                        tDialog.dismiss();
                    }
                    EventBus.getDefault().post(new MessageEvent("刷新异常转派成功", ""));
                    finish();
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }
        });
    }

    private OptionsPickerView pvCustomOptions;
    /**
     * errorTimeList holds the values sent to the server and errorTimeNameList the labels the
     * picker shows. Both are appended together, so a picker index picks the matching value.
     */
    private List<String> errorTimeList = new ArrayList<>();
    private List<String> errorTimeNameList = new ArrayList<>();

    /**
     * 获取改期时间list
     */
    private void getErrorTimeList() {
        showDialog();
        // The dictionary type name is appended directly to the endpoint path. The response fills
        // both lists only when code is 1; otherwise they stay empty.
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "delivery_error_time_expand", ReasonBean.class, new RetrofitManager.AbstractResultHandler<ReasonBean>(context) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onResult(ReasonBean bean) {
                dissDialog();
                if (1 == bean.code) {
                    errorTimeList.clear();
                    for (ReasonBean.DataBean data : bean.data) {
                        errorTimeList.add(data.dictValue);
                        errorTimeNameList.add(data.dictLabel);
                    }
                }
            }
        });
    }

    /**
     * 改期延迟 领取异常单
     */
    private void showErrorTime(String id) {

        // A new picker is built on each tap. If the dictionary has not arrived yet, the picker
        // shows no labels and the bounds check drops the selection. For example, with three labels
        // and the middle one chosen, options1 is 1 and timeExpand gets errorTimeList.get(1).
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (options1 < 0 || options1 >= errorTimeList.size()) {
                    return;
                }
                timeExpand(id, errorTimeList.get(options1));
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .setLayoutRes(R.layout.dialog_show_time_expand, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tv_confirm = (TextView) v.findViewById(R.id.tv_confirm);
                        final TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                        ImageView iv_close = v.findViewById(R.id.iv_close);
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomOptions.dismiss();
                            }
                        });

                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomOptions.dismiss();
                            }
                        });
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData passes the wheel's current index to the select
                                // listener above, and that starts the timeExpand request. Outside
                                // taps are disabled, so only close, cancel or confirm dismiss the
                                // picker.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .setOutSideCancelable(false)
                .setSelectOptions(0)
                .setContentTextSize(18)
                .build();

        pvCustomOptions.setPicker(errorTimeNameList);
        pvCustomOptions.show();//弹出自定义样式选择器
    }

    /**
     * 改期延迟 领取异常单
     */
    private void timeExpand(String id, String s) {
        // Body is the order id and the chosen dictionary value; the label the user saw is not
        // sent.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", id);
        map.put("time", s);
        RetrofitManager.sendPostRequestJson(CommonService.timeExpand, map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onResult(OperationSuccessBean bean) {
                // Success is handled the same way as a reassignment: post the refresh event and
                // finish. A failure only shows a toast.
                if (bean.code == 1) {
                    EventBus.getDefault().post(new MessageEvent("刷新异常转派成功", ""));
                    finish();
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }
        });
    }

    /**
     * 获取订单详情
     */
    private void getMasterDetail(String orderId) {
        // Called only from the location callback, whether or not a fix was obtained; the order id
        // is appended directly to the endpoint path.
        RetrofitManager.sendGetRequest(CommonService.getMasterDetail + orderId, MasterDetailBean.class, new RetrofitManager.AbstractResultHandler<MasterDetailBean>(context) {

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onResult(MasterDetailBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    showDetail(bean.data);
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }
        });
    }

    /**
     * This fills the screen from the detail. Coordinates arrive as strings and are parsed with
     * Double.parseDouble, so a missing or non-numeric value throws here. The map and route are
     * drawn only when setLocation had a fix (mAMapLocation set).
     */
    private void showDetail(MasterDetailBean.DataBean data) {
        // Set before anything is drawn, so the button handlers can read the order id from here.
        mDataBean = data;

        if (mAMapLocation != null) {
            mStartPoint = new LatLonPoint(mAMapLocation.getLatitude(), mAMapLocation.getLongitude());
            // Leg 0 ends at the pickup address and leg 1 starts there, so the same pickup
            // coordinates are parsed twice.
            mEndPoint = new LatLonPoint(Double.parseDouble(data.pickUpAddress.latitude), Double.parseDouble(data.pickUpAddress.longitude));
            mStartPointOne = new LatLonPoint(Double.parseDouble(data.pickUpAddress.latitude), Double.parseDouble(data.pickUpAddress.longitude));
            mEndPointOne = new LatLonPoint(Double.parseDouble(data.deliveryAddress.latitude), Double.parseDouble(data.deliveryAddress.longitude));

            // The map and route search must exist before the markers are added and the first query
            // is sent.
            init();//地图
            setfromandtoMarker();
            // Starts the leg chain with leg 0 and drive mode 0; onDriveRouteSearched requests leg
            // 1 when this leg succeeds.
            searchRouteResult(search, ROUTE_TYPE_DRIVE, 0);
        }

        //rider延迟异常订单状态
        if ("PENDING".equals(data.masterErrorOrderStatus)) {
            ll_error.setVisibility(View.VISIBLE);
            tv_error_reason.setText(data.deliveryOrderErrorHandle.errorReason);
            tv_error_time.setText(data.deliveryOrderErrorHandle.errorCreateTime);
            tv_error_rider.setText(data.deliveryOrderErrorHandle.errorCreateUser);
            showImage(data.deliveryOrderErrorHandle.errorPic);
        } else {
            ll_error.setVisibility(View.GONE);
        }

        //订单备注
        if (data.stuffWeight <= 5) {
            tv_order_info.setText(data.stuffType + "、" + "≤5kg");
        } else {
            tv_order_info.setText(data.stuffType + "、" + data.stuffWeight + "kg");
        }
        tv_remark_single.setText(data.stuffRemark);
        tv_remark_all.setText(data.stuffRemark);

        //取送信息
        tv_start_address.setText(data.pickUpAddress.addressName + data.pickUpAddress.houseNo);
        tv_start_info.setText(data.pickUpAddress.consigneeName + " " + data.pickUpAddress.consigneePhone);
        tv_end_address.setText(data.deliveryAddress.addressName + data.deliveryAddress.houseNo);
        tv_end_info.setText(data.deliveryAddress.consigneeName + " " + data.deliveryAddress.consigneePhone);

        //费用明细
        tv_errand_distance.setText("跑腿费(" + data.distance + "km)");
        tv_errand_fee.setText("¥" + data.totalAmount);
        // Base, distance, time and coupon rows show for any non-empty string, including "0". The
        // weight and dispatcher rows are also hidden when the value is "0". The extra-weight row
        // shows only when additionalWeightStatus is SUCCESS. For example, weightFee "0" hides
        // rl_three, while couponFee "0" shows "-¥0".
        if (data.baseFee != null && !data.baseFee.isEmpty()) {
            rl_one.setVisibility(View.VISIBLE);
            tv_base_price.setText("¥" + data.baseFee);
        } else {
            rl_one.setVisibility(View.GONE);
        }

        if (data.distanceFee != null && !data.distanceFee.isEmpty()) {
            rl_two.setVisibility(View.VISIBLE);
            tv_add_distance.setText("距离加价(" + data.distance + "km)");
            tv_add_distance_price.setText("¥" + data.distanceFee);
        } else {
            rl_two.setVisibility(View.GONE);
        }

        if (data.weightFee != null && !data.weightFee.isEmpty() && !data.weightFee.equals("0")) {
            rl_three.setVisibility(View.VISIBLE);
            tv_add_weight_price.setText("¥" + data.weightFee);
        } else {
            rl_three.setVisibility(View.GONE);
        }

        if (data.additionalWeightFee != null && !data.additionalWeightFee.isEmpty() && "SUCCESS".equals(data.additionalWeightStatus)) {
            rl_four.setVisibility(View.VISIBLE);
            tv_add_weight_price_one.setText("+¥" + data.additionalWeightFee);
        } else {
            rl_four.setVisibility(View.GONE);
        }

        if (data.timeFee != null && !data.timeFee.isEmpty()) {
            rl_five.setVisibility(View.VISIBLE);
            tv_add_time_price.setText("¥" + data.timeFee);
        } else {
            rl_five.setVisibility(View.GONE);
        }

        if (data.dispatcherFee != null && !data.dispatcherFee.isEmpty() && !data.dispatcherFee.equals("0")) {
            rl_six.setVisibility(View.VISIBLE);
            tv_change_address_price.setText("¥" + data.dispatcherFee);
        } else {
            rl_six.setVisibility(View.GONE);
        }

        if (data.couponFee != null && !data.couponFee.isEmpty()) {
            rl_seven.setVisibility(View.VISIBLE);
            tv_coupon.setText("-¥" + data.couponFee);
        } else {
            rl_seven.setVisibility(View.GONE);
        }

        rv_pay_info.setLayoutManager(new LinearLayoutManager(context));
        // For the pay-detail list, a pickupType of "1" always shows "即时单". Other types use
        // expectedDoorTime while the status is WAIT_PICKED, and doorTime otherwise.
        FlashOrderDetailPayInfoAdapter flashOrderDetailPayInfoAdapter = new FlashOrderDetailPayInfoAdapter(R.layout.item_flash_order_detail_pay_info, data.deliverOrderPayDetailOutputDTOS);
        if ("WAIT_PICKED".equals(data.status)) {
            if ("1".equals(data.pickupType)) {
                flashOrderDetailPayInfoAdapter.setDoorTime("即时单");
            } else {
                flashOrderDetailPayInfoAdapter.setDoorTime(data.expectedDoorTime);
            }
        } else {
            if ("1".equals(data.pickupType)) {
                flashOrderDetailPayInfoAdapter.setDoorTime("即时单");
            } else {
                flashOrderDetailPayInfoAdapter.setDoorTime(mDataBean.doorTime);
            }
        }
        rv_pay_info.setAdapter(flashOrderDetailPayInfoAdapter);

    }

    /**
     * Two formats are accepted. A value that does not start with "[" or "{" after trimming is
     * treated as a plain comma-separated list of URLs, so "a.jpg,b.jpg" gives two images. Anything
     * else is parsed as JSON into ImageBean items.
     */
    private void showImage(String images) {
        if (!images.trim().startsWith("[") && !images.trim().startsWith("{")) {
            List<String> imageList = Arrays.asList(images.split(","));
            //显示图片
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_error_image.setLayoutManager(layoutManager);
            ImageUrlAdapter imageUrlAdapter = new ImageUrlAdapter(R.layout.rv_item_image, imageList);
            rv_error_image.setAdapter(imageUrlAdapter);
            imageUrlAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    List<String> stringList = new ArrayList<>();
                    for (int j = 0; j < imageList.size(); j++) {
                        stringList.add(imageList.get(j));
                    }
                    // The URL list is posted as a sticky event so ShowImageActivity can still read
                    // it after it starts. The position extra is the tapped index.
                    EventBus.getDefault().postSticky(new ImageEvent("showImage", "", stringList));
                    Intent intent = new Intent(context, ShowImageActivity.class);
                    intent.putExtra("position", i);
                    startActivity(intent);
                }
            });
        } else {
            JSONArray pictures = null;
            // A string containing "[" is parsed as an array as is. A single object is wrapped in
            // brackets so both shapes give a JSONArray.
            if (images.contains("[")) {
                pictures = (JSONArray) JSONObject.parse(images);
            } else {
                pictures = (JSONArray) JSONObject.parse("[" + images + "]");
            }
            // An empty array leaves the list's visibility as it was and sets no adapter.
            if (pictures != null && pictures.size() > 0) {
                List<ImageBean> imageList = new ArrayList<>();
                rv_error_image.setVisibility(View.VISIBLE);
                for (int i = 0; i < pictures.size(); i++) {
                    //兼容一下之前的格式与现在后台返回的格式
                    if (pictures.get(i) instanceof JSONObject) {
                        ImageBean imageChildEntity = JSONObject.toJavaObject((JSONObject) pictures.get(i), ImageBean.class);
                        imageList.add(imageChildEntity);
                    } else if (pictures.get(i) instanceof String) {
                        Gson gson = new Gson();
                        ImageBean urlChildEntity = gson.fromJson((String) pictures.get(i), ImageBean.class);
                        imageList.add(urlChildEntity);
                    }
                }
                //显示图片
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_error_image.setLayoutManager(layoutManager);
                ImageAdapter imageAdapter = new ImageAdapter(R.layout.rv_item_image, imageList);
                rv_error_image.setAdapter(imageAdapter);
                imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        List<String> stringList = new ArrayList<>();
                        for (int j = 0; j < imageList.size(); j++) {
                            stringList.add(imageList.get(j).url);
                        }
                        EventBus.getDefault().postSticky(new ImageEvent("showImage", "",stringList));
                        Intent intent = new Intent(context, ShowImageActivity.class);
                        intent.putExtra("position", i);
                        startActivity(intent);
                    }
                });
            }
        }
    }


    //地图部分
    public void setLocation() {
        // The location result is used only as leg 0's start point, so the fix is stored and
        // nothing else about it is kept.
        locationUtil = new LocationUtil();
        // A single fix is enough, because it is only used as the first leg's start point. A fix
        // with a non-zero error code shows its error, and the detail loads without the route.
        locationUtil.isOnceLocation(true);
        locationUtil.startLocate(MyApplication.getContext());
        locationUtil.setLocationCallBack(new LocationUtil.ILocationCallBack() {
            @Override
            public void callBack(String currentCityCode, double latitude, double longitude, AMapLocation location) {
                // An error code of 0 is a usable fix. Otherwise mAMapLocation stays null, so
                // showDetail skips the map and route.
                if (location.getErrorCode() == 0) {
                    mAMapLocation = location;
                } else {
                    ToastUtils.show(context, "定位失败：" + location.getErrorInfo());
                }
                // The detail is requested in both branches, so a failed fix still fills the text
                // parts of the screen.
                getMasterDetail(orderId);
            }
        });

    }

    /**
     * The map object is fetched once, but the listeners are registered again and a new RouteSearch
     * is created on each call.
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
     * Four markers are drawn. The pickup point gets two identical center-icon markers, one as leg
     * 0's end and one as leg 1's start.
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
     * Stores the leg before sending, so the asynchronous callback knows which overlay to draw. Leg
     * 0 uses mStartPoint and mEndPoint; any other value uses the pickup-to-delivery points. A null
     * start point shows a toast and sends nothing. mode is passed straight through as the drive
     * strategy.
     */
    public void searchRouteResult(int search, int routeType, int mode) {
        this.search = search;
        if (search == 0) {
            if (mStartPoint == null) {
                ToastUtils.show(context, "定位中，稍后再试...");
                return;
            }
            if (mEndPoint == null) {
                ToastUtils.show(context, "终点未设置");
            }
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    mStartPoint, mEndPoint);
            if (routeType == ROUTE_TYPE_DRIVE) {//驾车路径规划
                // DrivingModeShortDistance:最短路径计算，会同时考虑路程和速度规划路线，保证路线尽量短，但因为可能路线较窄等因素，速度不一定是最快的。
                //DrivingModeFastestTime:最快路径计算，优先将速度规划到最快的速度
                // DrivingModeShortDistance:最短距离策略，优先将距离规划到最短距离
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode,
                        null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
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
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    mStartPointOne, mEndPointOne);
            if (routeType == ROUTE_TYPE_DRIVE) {//驾车路径规划
                // DrivingModeShortDistance:最短路径计算，会同时考虑路程和速度规划路线，保证路线尽量短，但因为可能路线较窄等因素，速度不一定是最快的。
                //DrivingModeFastestTime:最快路径计算，优先将速度规划到最快的速度
                // DrivingModeShortDistance:最短距离策略，优先将距离规划到最短距离
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode,
                        null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
                mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
            }
        }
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

    /**
     * For leg 0, a success with at least one path draws the first path as a "start" overlay, zooms
     * to it, and then requests leg 1. Leg 1's success draws an "end" overlay and zooms again. If
     * leg 0 fails or has no paths, leg 1 is never requested. Failure codes are shown as a bare
     * number.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    mDriveRouteResult = driveRouteResult;
                    DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                    // A null first path ends handling without a toast, and for leg 0 it also stops
                    // the chain.
                    if (drivePath == null) {
                        return;
                    }
                    if (search == 0) {
                            //画线
                            DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                                    context, aMap, drivePath,
                                    mDriveRouteResult.getStartPos(),
                                    mDriveRouteResult.getTargetPos(), null, "start");
                        drivingRouteOverlay.removeFromMap();
                        drivingRouteOverlay.addToMap();
                        drivingRouteOverlay.zoomToSpan();
                        searchRouteResult(1, ROUTE_TYPE_DRIVE, 0);
                    } else {
                            DrivingRouteOverlay drivingRouteOverlayTwo = new DrivingRouteOverlay(
                                    context, aMap, drivePath,
                                    mDriveRouteResult.getStartPos(),
                                    mDriveRouteResult.getTargetPos(), null, "end");
                        drivingRouteOverlayTwo.removeFromMap();
                        drivingRouteOverlayTwo.addToMap();
                        drivingRouteOverlayTwo.zoomToSpan();
                    }
                } else if (driveRouteResult != null && driveRouteResult.getPaths() == null) {
                    ToastUtils.show(context, "对不起，没有搜索到相关数据！");
                }
            } else {
                ToastUtils.show(context, "对不起，没有搜索到相关数据！");
            }
        } else {
            ToastUtils.show(context, errorCode + "");
        }
    }

    /**
     * MapView needs the host's lifecycle calls forwarded. The null checks cover a view that was
     * never bound.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(mapView != null){
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mapView != null){
            mapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(mapView != null){
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mapView != null){
            mapView.onDestroy();
        }
    }

    /**
     * Closes this screen when the cancellation refresh event arrives. Other event types get only
     * the base class's handling.
     */
    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        switch (event.getType()) {
            case "刷新取消订单详情":
                finish();
                break;
        }
    }

    /**
     * The map listener methods below are stubs. The two info-window methods return null, which
     * leaves the map's default info window, and the marker click returns false, which lets the map
     * run its default marker handling.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        return;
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
        return;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * Bus, walk and ride results never arrive here, because only drive queries are sent.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }
}
