/*
 * Shows one delivery order to the rider and lets the rider act on it. initLoad reads the order id
 * from the intent, prepares the map and route search, then fetches the order detail. showDetail
 * stores the result in mDataBean, fills the address, remark, price and payment views, and starts a
 * one-shot location fix. The location callback draws two driving legs: current position to pickup,
 * then pickup to delivery. Button taps open bottom dialogs whose confirm actions post requests and
 * then reload the detail or close the screen. All dialogs share the tDialog field, and the search
 * field records which route leg a search result belongs to.
 */
package com.milelix.junbanshanghu.module.flash.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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
import com.milelix.junbanshanghu.im.other.naiv.ArroundDriveActivity;
import com.milelix.junbanshanghu.im.third.location.LocationUtil;
import com.milelix.junbanshanghu.module.flash.adapter.FlashOrderDetailPayInfoAdapter;
import com.milelix.junbanshanghu.module.flash.bean.DeliveryAddPriceBean;
import com.milelix.junbanshanghu.module.flash.bean.MasterDetailBean;
import com.milelix.junbanshanghu.module.flash.overlay.DrivingRouteOverlay;
import com.milelix.junbanshanghu.module.home.adapter.ImageAdapter;
import com.milelix.junbanshanghu.module.home.adapter.ImageUrlAdapter;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.MyApplication;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 快闪详情
 */
public class FlashOrderDetailActivity extends BaseActivity implements AMap.OnMapClickListener, AMap.OnMarkerClickListener,
        AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, RouteSearch.OnRouteSearchListener {

    /**
     * Map widget whose lifecycle is forwarded from this activity: onCreate in initLoad, then
     * onResume, onPause, onSaveInstanceState and onDestroy below.
     */
    @BindView(R.id.map_view)
    MapView mapView;
    /**
     * Error section, shown only while the order's error status is "PENDING"; it holds the error
     * reason, time and pictures.
     */
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    @BindView(R.id.rv_error_image)
    RecyclerView rv_error_image;
    /**
     * Price breakdown panel that the rl_extend_errand tap folds and unfolds; iv_extend_errand
     * shows its arrow state.
     */
    @BindView(R.id.ll_errand)
    LinearLayout ll_errand;
    @BindView(R.id.iv_extend_errand)
    ImageView iv_extend_errand;
    @BindView(R.id.iv_extend_order_info)
    ImageView iv_extend_order_info;
    @BindView(R.id.tv_error_time)
    TextView tv_error_time;
    @BindView(R.id.tv_error_reason)
    TextView tv_error_reason;
    /**
     * The label on this button ("标记异常" or "取消异常") is set by showDetail, and onClick reads it back
     * to choose the action.
     */
    @BindView(R.id.tv_mark_error)
    TextView tv_mark_error;
    @BindView(R.id.tv_navigation)
    TextView tv_navigation;
    @BindView(R.id.tv_start_address)
    TextView tv_start_address;
    @BindView(R.id.tv_end_address)
    TextView tv_end_address;
    @BindView(R.id.tv_order_info)
    TextView tv_order_info;
    @BindView(R.id.tv_remark_single)
    TextView tv_remark_single;
    @BindView(R.id.tv_remark_all)
    TextView tv_remark_all;
    /**
     * Opens the add-weight dialog. showDetail hides it, or greys it out and makes it unclickable,
     * depending on the order's error, status and extra-weight state.
     */
    @BindView(R.id.tv_add_price)
    TextView tv_add_price;
    @BindView(R.id.tv_end_info)
    TextView tv_end_info;
    @BindView(R.id.tv_start_info)
    TextView tv_start_info;
    @BindView(R.id.rv_pay_info)
    RecyclerView rv_pay_info;
    /**
     * Its label, set from the order status in showDetail, picks between the pickup-confirm dialog
     * and the pickup-code dialog.
     */
    @BindView(R.id.tv_confirm_receive)
    TextView tv_confirm_receive;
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
    /**
     * Extra-weight payment row; showDetail shows it only when an extra-weight fee exists and the
     * order status is WAIT_PICKED.
     */
    @BindView(R.id.rl_add_price)
    RelativeLayout rl_add_price;
    /**
     * rl_one to rl_seven are the fee rows (base, distance, weight, extra weight, time, dispatcher,
     * coupon); each is hidden when its fee is missing.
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
    @BindView(R.id.tv_add_money)
    TextView tv_add_money;
    @BindView(R.id.tv_add_money_type)
    TextView tv_add_money_type;


    //加重窗口
    TextView tv_weight_price;
    /**
     * These views and tv_weight_price just above are rebound every time the add-weight dialog
     * binds its layout. deliveryAddPrice writes into them, so they hold usable views only after
     * that dialog has been shown.
     */
    LinearLayout ll_dialog_price;
    TextView tv_dialog_total_price;
    TextView tv_dialog_add_price;

    /**
     * Taken from the "orderId" intent extra. It is used for detail reloads, error cancelling,
     * pickup requests and the mark-error screen; the weight requests send mDataBean.id instead.
     */
    private String orderId;
    /**
     * Map instance, fetched once in init. Markers and route overlays are drawn on it.
     */
    private AMap aMap;
    private AMapLocation mAMapLocation;
    /**
     * First route leg: from the rider's located position to the pickup address.
     */
    private LatLonPoint mStartPoint;
    private LatLonPoint mEndPoint;
    /**
     * Most recent successful driving result. onDriveRouteSearched replaces it on each leg.
     */
    private DriveRouteResult mDriveRouteResult;
    private RouteSearch mRouteSearch;
    /**
     * Second route leg: from pickup to delivery. It starts at the same coordinates as mEndPoint,
     * so the two drawn legs meet at the pickup point.
     */
    private LatLonPoint mStartPointOne;
    private LatLonPoint mEndPointOne;
    /**
     * searchRouteResult only sends a query when it receives this route type.
     */
    private final int ROUTE_TYPE_DRIVE = 2;
    private LocationUtil locationUtil;
    /**
     * Leg selector: 0 for location→pickup, 1 for pickup→delivery. searchRouteResult writes it
     * before each query and onDriveRouteSearched reads it to choose the overlay and whether to
     * chain the next leg.
     */
    private int search = 0;
    /**
     * Each flag flips on every tap of its section header. false means the next tap expands the
     * section.
     */
    private boolean isShowAllRemark = false;
    private boolean isShowAllPrice = false;
    /**
     * Order detail from the last successful load; null until then. Click handlers check it before
     * use, and the location callback and weight requests read it.
     */
    MasterDetailBean.DataBean mDataBean;
    /**
     * One field shared by every dialog. The close and confirm listeners dismiss whatever dialog
     * this field holds when they run.
     */
    TDialog tDialog;

    /**
     * Butterknife routes taps on all these view ids to this one method.
     */
    @OnClick({
            R.id.iv_back, R.id.rl_extend_order_info, R.id.tv_add_price, R.id.tv_confirm_receive,
            R.id.tv_end_info, R.id.tv_mark_error, R.id.tv_start_info, R.id.tv_navigation, R.id.rl_extend_errand,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_extend_errand:
                // Toggles the price breakdown panel and swaps the arrow icon to match.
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
                // Swaps between the one-line and the full remark view. The one-line view becomes
                // INVISIBLE rather than GONE, so it keeps its space in the layout.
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
            case R.id.tv_add_price:
                if (DoubleUtils.isFastDoubleClick() || mDataBean == null) return;
                // Reads mDataBean, so a tap before the first detail load succeeds is ignored.
                showAddWeight(mDataBean.stuffWeight, mDataBean.weightFee);
                break;
            case R.id.tv_confirm_receive:
                // isFastDoubleClick drops a tap that closely follows the previous one, so repeated
                // taps do not open stacked dialogs or screens.
                if (DoubleUtils.isFastDoubleClick()) return;
                // "确认取货" is set for WAIT_PICKED orders and leads to the plain pickup confirmation.
                // Any other label, such as "确认送达", opens the dialog that asks for the receive
                // code.
                if (tv_confirm_receive.getText().toString().equals("确认取货")) {
                    showReceiveGood();
                } else {
                    showPickGood();
                }
                break;
            case R.id.tv_end_info:
                if (DoubleUtils.isFastDoubleClick() || mDataBean == null) return;
                // Shows the call dialog for the delivery recipient's phone.
                showContact(mDataBean.deliveryAddress.consigneePhone);
                break;
            case R.id.tv_mark_error:
                if (DoubleUtils.isFastDoubleClick()) return;
                // "标记异常" opens the mark-error screen for this order. The "取消异常" label, shown while
                // an error is pending, asks for a cancel reason instead.
                if (tv_mark_error.getText().toString().equals("标记异常")) {
                    startActivity(new Intent(context, MarkErrorActivity.class).putExtra("orderId", orderId));
                } else {
                    showCancelReason();
                }
                break;
            case R.id.tv_navigation:
                if (DoubleUtils.isFastDoubleClick() || mDataBean == null) return;
                // Navigation target depends on status: WAIT_PICKED heads to the pickup address and
                // WAIT_DELIVERED to the delivery address. For any other status the intent carries
                // only the zero lat/lng extras. The coordinate strings go through
                // Double.parseDouble, which throws on text that is not a number.
                Intent intent = new Intent(context, ArroundDriveActivity.class);
                intent.putExtra("lat", 0);
                intent.putExtra("lng", 0);
                if ("WAIT_PICKED".equals(mDataBean.status)) {
                    intent.putExtra("endLat", Double.parseDouble(mDataBean.pickUpAddress.latitude));
                    intent.putExtra("endLng", Double.parseDouble(mDataBean.pickUpAddress.longitude));
                    intent.putExtra("navType", "1");
                    intent.putExtra("eAddress", mDataBean.pickUpAddress.addressName);
                    intent.putExtra("name", mDataBean.pickUpAddress.addressName);
                } else if ("WAIT_DELIVERED".equals(mDataBean.status)) {
                    intent.putExtra("endLat", Double.parseDouble(mDataBean.deliveryAddress.latitude));
                    intent.putExtra("endLng", Double.parseDouble(mDataBean.deliveryAddress.longitude));
                    intent.putExtra("navType", "1");
                    intent.putExtra("eAddress", mDataBean.deliveryAddress.addressName);
                    intent.putExtra("name", mDataBean.deliveryAddress.addressName);
                }
                startActivity(intent);
                break;
            case R.id.tv_start_info:
                if (DoubleUtils.isFastDoubleClick() || mDataBean == null) return;
                // Shows the call dialog for the pickup contact's phone.
                showContact(mDataBean.pickUpAddress.consigneePhone);
                break;
        }
    }

    /**
     * Weight picker with a 5 kg floor: seek bar progress = weight − 5. For example, stuffWeight 8
     * gives progress 3 and the label "8kg(公斤)", while any weight ≤ 5 gives progress 0 and
     * "5kg(公斤)". Releasing the thumb requests a price quote. Confirm submits the chosen weight and
     * closes the dialog.
     */
    private void showAddWeight(int stuffWeight, String weightFee) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_show_add_weight)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView iv_close = viewHolder.getView(R.id.iv_close);
                        TextView tv_select_weight = viewHolder.getView(R.id.tv_select_weight);
                        tv_weight_price = viewHolder.getView(R.id.tv_weight_price);
                        ll_dialog_price = viewHolder.getView(R.id.ll_dialog_price);
                        tv_dialog_total_price = viewHolder.getView(R.id.tv_dialog_total_price);
                        tv_dialog_add_price = viewHolder.getView(R.id.tv_dialog_add_price);
                        TextView tv_confirm = viewHolder.getView(R.id.tv_confirm);
                        // A missing or empty weight fee is shown as "0", so the field is never
                        // blank before a quote arrives.
                        if (weightFee == null || weightFee.isEmpty()) {
                            tv_weight_price.setText("0");
                        } else {
                             tv_weight_price.setText(weightFee);
                        }
                        SeekBar seek_bar = viewHolder.getView(R.id.seek_bar);
                        // The initial progress is set before the change listener is attached, so
                        // this setup does not trigger a label update or a quote.
                        if (stuffWeight <= 5) {
                            tv_select_weight.setText("5kg(公斤)");
                            seek_bar.setProgress(0);
                        } else {
                            tv_select_weight.setText(stuffWeight + "kg(公斤)");
                            seek_bar.setProgress(stuffWeight - 5);
                        }
                        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                // The label tracks the thumb with the same +5 offset; progress 7
                                // shows "12kg(公斤)".
                                tv_select_weight.setText((progress + 5) + "kg(公斤)");
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                                // The quote is requested only when the thumb is released, not on
                                // every progress step, so one drag makes one request.
                                deliveryAddPrice(seekBar.getProgress() + 5);
                            }
                        });
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The weight is read back from the label by stripping the "kg(公斤)"
                                // suffix, so "12kg(公斤)" becomes 12. This only works while the
                                // label keeps exactly that format.
                                int stuffWeight = Integer.parseInt(tv_select_weight.getText().toString().replace("kg(公斤)", ""));
                                additionalWeight(stuffWeight);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    //确认取货
    private void showReceiveGood() {
        // Plain yes/no confirmation for picking up the goods. Close and cancel only dismiss the
        // dialog.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_show_receive_good)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView iv_close = viewHolder.getView(R.id.iv_close);
                        TextView tv_cancel = viewHolder.getView(R.id.tv_cancel);
                        TextView tv_confirm = viewHolder.getView(R.id.tv_confirm);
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
                                // The dialog closes right after the request is sent. The response
                                // then either closes the whole screen or shows the server's
                                // message.
                                riderPickupGoods();
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    //输入取货码
    private void showPickGood() {
        // Asks for the receive code before confirming. An empty entry shows a toast and leaves the
        // dialog open.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_pick_good)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView iv_close = viewHolder.getView(R.id.iv_close);
                        TextView tv_cancel = viewHolder.getView(R.id.tv_cancel);
                        TextView tv_confirm = viewHolder.getView(R.id.tv_confirm);
                        EditText edt_code = viewHolder.getView(R.id.edt_code);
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
                                if (edt_code.getText().toString().isEmpty()) {
                                    ToastUtils.show(context, "请输入取货码");
                                    return;
                                }
                                riderReceiveGoods(edt_code.getText().toString());
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    //取消异常原因
    private void showCancelReason() {
        // Collects the reason for cancelling a pending error. An empty reason shows a toast and
        // leaves the dialog open.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_show_cancel_reason_flash)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView iv_close = viewHolder.getView(R.id.iv_close);
                        TextView tv_cancel = viewHolder.getView(R.id.tv_cancel);
                        TextView tv_confirm = viewHolder.getView(R.id.tv_confirm);
                        EditText edt_reason = viewHolder.getView(R.id.edt_reason);
                        TextView tv_code_num = viewHolder.getView(R.id.tv_code_num);
                        edt_reason.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                                // The counter shows the current length over 50, for example
                                // "12/50". The count is display only; nothing here truncates the
                                // text.
                                tv_code_num.setText(edt_reason.getText().toString().length() + "/50");
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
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
                                if (edt_reason.getText().toString().isEmpty()) {
                                    ToastUtils.show(context, "请输入取消原因");
                                    return;
                                }
                                // The reason text is sent as typed, without trimming.
                                cancelError(edt_reason.getText().toString());
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    @Override
    public void initLoad() {
        // Order id comes from the "orderId" extra.
        orderId = getIntent().getStringExtra("orderId");
        // The MapView must receive onCreate before getMap is called in init.
        mapView.onCreate(savedInstanceState);
        // init runs before the detail load. The load leads to showDetail and the location
        // callback, which need aMap and mRouteSearch to exist.
        init();
        getMasterDetail(orderId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flash_order_detail;
    }

    /**
     * Left empty; the setup work happens in initLoad.
     */
    @Override
    public void initView() {

    }

    /**
     * Fetches the order by appending orderId to the detail endpoint. A loading dialog is shown
     * first and closed on both result and failure. Only response code 1 fills the screen; any
     * other code shows the server's message. It is also called after extra weight, error
     * cancelling and matching events, so showDetail must tolerate running many times.
     */
    private void getMasterDetail(String orderId) {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getMasterDetail + orderId, MasterDetailBean.class, new RetrofitManager.AbstractResultHandler<MasterDetailBean>(context) {
            @Override
            public void onBeforeResult() {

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

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Rebuilds the whole screen from one detail object: stores it, starts a location fix for the
     * map, sets the error and status buttons, then fills the fee rows and payment list. Each
     * reload starts a fresh location fix.
     */
    private void showDetail(MasterDetailBean.DataBean dataBean) {
        this.mDataBean = dataBean;
        setLocation();
        // "PENDING" means an error report is open. The error section is shown, the error button
        // switches to cancel mode, and the add-price button is hidden.
        if ("PENDING".equals(dataBean.masterErrorOrderStatus)) {
            ll_error.setVisibility(View.VISIBLE);
            tv_error_reason.setText(dataBean.deliveryOrderErrorHandle.errorReason);
            tv_error_time.setText(dataBean.deliveryOrderErrorHandle.errorCreateTime);
            showImage(dataBean.deliveryOrderErrorHandle.errorPic);
            tv_mark_error.setText("取消异常");
            tv_add_price.setVisibility(View.GONE);
        } else {
            ll_error.setVisibility(View.GONE);
            tv_mark_error.setText("标记异常");
            tv_add_price.setVisibility(View.VISIBLE);
        }
        // WAIT_DELIVERED also hides the add-price button, overriding what the error branch just
        // set. Any other status leaves the confirm button label unchanged.
        if ("WAIT_PICKED".equals(dataBean.status)) {
            tv_confirm_receive.setText("确认取货");
        } else if ("WAIT_DELIVERED".equals(dataBean.status)) {
            tv_add_price.setVisibility(View.GONE);
            tv_confirm_receive.setText("确认送达");
        }
        // Weights up to 5 kg collapse into one band. Weight 3 shows "type、≤5kg"; weight 8 shows
        // "type、8kg".
        if (dataBean.stuffWeight <= 5) {
            tv_order_info.setText(dataBean.stuffType + "、≤5kg");
        } else {
            tv_order_info.setText(dataBean.stuffType + "、" + dataBean.stuffWeight + "kg");
        }
        tv_remark_single.setText(dataBean.stuffRemark);
        tv_remark_all.setText(dataBean.stuffRemark);

        // The address is the address name followed by the house number, with no separator.
        tv_start_address.setText(dataBean.pickUpAddress.addressName + dataBean.pickUpAddress.houseNo);
        tv_start_info.setText(dataBean.pickUpAddress.consigneeName + " " + dataBean.pickUpAddress.consigneePhone);
        tv_end_address.setText(dataBean.deliveryAddress.addressName + dataBean.deliveryAddress.houseNo);
        tv_end_info.setText(dataBean.deliveryAddress.consigneeName + " " + dataBean.deliveryAddress.consigneePhone);
        //价格明细
        tv_errand_distance.setText("跑腿费(" + dataBean.distance + "km)");
        tv_errand_fee.setText("¥" + dataBean.totalAmount);
        if (dataBean.baseFee == null || dataBean.baseFee.isEmpty()) {
            rl_one.setVisibility(View.GONE);
        } else {
            rl_one.setVisibility(View.VISIBLE);
            tv_base_price.setText("¥" + dataBean.baseFee);
        }
        if (dataBean.distanceFee == null || dataBean.distanceFee.isEmpty()) {
            rl_two.setVisibility(View.GONE);
        } else {
            rl_two.setVisibility(View.VISIBLE);
            tv_add_distance.setText("距离加价(" + dataBean.distance + "km)");
            tv_add_distance_price.setText("¥" + dataBean.distanceFee);
        }
        if (dataBean.weightFee == null || dataBean.weightFee.isEmpty() || dataBean.weightFee.equals("0")) {
            rl_three.setVisibility(View.GONE);
        } else {
            rl_three.setVisibility(View.VISIBLE);
            tv_add_weight_price.setText("¥" + dataBean.weightFee);
        }
        // The extra-weight row in the breakdown appears only once its payment status is "SUCCESS";
        // it is shown with a leading "+".
        if (dataBean.additionalWeightFee == null || dataBean.additionalWeightFee.isEmpty()
                || !"SUCCESS".equals(dataBean.additionalWeightStatus)) {
            rl_four.setVisibility(View.GONE);
        } else {
            rl_four.setVisibility(View.VISIBLE);
            tv_add_weight_price_one.setText("+¥" + dataBean.additionalWeightFee);
        }
        if (dataBean.timeFee == null || dataBean.timeFee.isEmpty()) {
            rl_five.setVisibility(View.GONE);
        } else {
            rl_five.setVisibility(View.VISIBLE);
            tv_add_time_price.setText("¥" + dataBean.timeFee);
        }
        if (dataBean.dispatcherFee == null || dataBean.dispatcherFee.isEmpty() ||
                dataBean.dispatcherFee.equals("0")) {
            rl_six.setVisibility(View.GONE);
        } else {
            rl_six.setVisibility(View.VISIBLE);
            tv_change_address_price.setText("¥" + dataBean.dispatcherFee);
        }
        if (dataBean.couponFee == null || dataBean.couponFee.isEmpty()) {
            rl_seven.setVisibility(View.GONE);
        } else {
            rl_seven.setVisibility(View.VISIBLE);
            tv_coupon.setText("-¥" + dataBean.couponFee);
        }
        //加价部分
        if (dataBean.additionalWeightFee == null || dataBean.additionalWeightFee.isEmpty() ||
                dataBean.additionalWeightFee.equals("0")
                || !"WAIT_PICKED".equals(dataBean.masterOrderStatus)) {
            rl_add_price.setVisibility(View.GONE);
            tv_add_price.setBackgroundResource(R.drawable.bg_stroke_a7aac6_4);
            tv_add_price.setTextColor(getResources().getColor(R.color.color_333333));
            tv_add_price.setClickable(true);
        } else {
            rl_add_price.setVisibility(View.VISIBLE);
            tv_add_price.setBackgroundResource(R.drawable.bg_stroke_d1d3e1_4);
            tv_add_price.setTextColor(getResources().getColor(R.color.color_d1d3e1));
            tv_add_price.setClickable(false);
            // "INIT" is shown as awaiting payment and "SUCCESS" as paid. Any other status clears
            // both texts.
            if ("INIT".equals(dataBean.additionalWeightStatus)) {
                tv_add_money_type.setText("待支付");
                tv_add_money.setText("¥" + dataBean.additionalWeightFee);
            } else if ("SUCCESS".equals(dataBean.additionalWeightStatus)) {
                tv_add_money_type.setText("已支付");
                tv_add_money.setText("¥" + dataBean.additionalWeightFee);
            } else {
                tv_add_money_type.setText("");
                tv_add_money.setText("");
            }
        }
        //明细
        rv_pay_info.setLayoutManager(new LinearLayoutManager(context));
        FlashOrderDetailPayInfoAdapter adapter = new FlashOrderDetailPayInfoAdapter(R.layout.item_flash_order_detail_pay_info, dataBean.deliverOrderPayDetailOutputDTOS);
        if ("WAIT_PICKED".equals(dataBean.status)) {//待取货
            if ("1".equals(dataBean.pickupType)) {//1为即时单
                adapter.setDoorTime("即时单");
            } else {
                adapter.setDoorTime(dataBean.expectedDoorTime);
            }
        } else {
            if ("1".equals(dataBean.pickupType)) {//1为即时单
                adapter.setDoorTime("即时单");
            } else {
                adapter.setDoorTime(dataBean.doorTime);
            }
        }
        rv_pay_info.setAdapter(adapter);
    }

    /**
     * Error pictures arrive in one of two string forms. Text not starting with "[" or "{" is split
     * on commas into plain URLs, for example "a.jpg,b.jpg" gives two items. Text starting with
     * either bracket is parsed as JSON into ImageBean objects. In both forms a tap posts the full
     * URL list as a sticky event and opens the viewer at the tapped position.
     */
    private void showImage(String errorPic) {
        if (!errorPic.trim().startsWith("[") && !errorPic.trim().startsWith("{")) {
            final List<String> image_list = Arrays.asList(errorPic.split(","));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_error_image.setLayoutManager(linearLayoutManager);
            ImageUrlAdapter imageAdapter = new ImageUrlAdapter(R.layout.rv_item_image, image_list);
            rv_error_image.setAdapter(imageAdapter);
            imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<String> urlList = new ArrayList<>();
                    for (int i = 0; i < image_list.size(); i++) {
                        urlList.add(image_list.get(i));
                    }
                    // postSticky keeps the event after posting, so ShowImageActivity can receive
                    // the list once it registers, even though it starts after the post.
                    EventBus.getDefault().postSticky(new ImageEvent("showImage", "", urlList));
                    startActivity(new Intent(context, ShowImageActivity.class).putExtra("position", position));
                }
            });
        } else {
            JSONArray imgArray;
            //不是数组格式时补上括号
            if (errorPic.contains("[")) {
                imgArray = (JSONArray) com.alibaba.fastjson.JSONObject.parse(errorPic);
            } else {
                imgArray = (JSONArray) com.alibaba.fastjson.JSONObject.parse("[" + errorPic + "]");
            }
            if (imgArray != null && imgArray.size() > 0) {
                final List<ImageBean> image_list = new ArrayList<>();
                rv_error_image.setVisibility(View.VISIBLE);
                for (int i = 0; i < imgArray.size(); i++) {
                    // Array elements may be JSON objects, converted with fastjson, or JSON
                    // strings, parsed with Gson. Elements of any other type are skipped.
                    if (imgArray.get(i) instanceof com.alibaba.fastjson.JSONObject) {
                        com.alibaba.fastjson.JSONObject data = (com.alibaba.fastjson.JSONObject) imgArray.get(i);
                        ImageBean imgBean = JSONObject.toJavaObject(data, ImageBean.class);
                        image_list.add(imgBean);
                    } else if (imgArray.get(i) instanceof String) {
                        String img = (String) imgArray.get(i);
                        ImageBean imgBean = new Gson().fromJson(img, ImageBean.class);
                        image_list.add(imgBean);
                    }
                }
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_error_image.setLayoutManager(linearLayoutManager);
                ImageAdapter imageAdapter = new ImageAdapter(R.layout.rv_item_image, image_list);
                rv_error_image.setAdapter(imageAdapter);
                imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        List<String> urlList = new ArrayList<>();
                        for (int i = 0; i < image_list.size(); i++) {
                            // The viewer needs plain URLs, so only each bean's url field is
                            // collected.
                            urlList.add(image_list.get(i).url);
                        }
                        EventBus.getDefault().postSticky(new ImageEvent("showImage", "", urlList));
                        startActivity(new Intent(context, ShowImageActivity.class).putExtra("position", position));
                    }
                });
            }
        }
    }

    /**
     * The location is fetched once (isOnceLocation). Its callback fills all four route points and
     * then starts the first route leg. A failed fix (non-zero error code) only shows its error,
     * so no markers or routes are drawn.
     */
    public void setLocation() {
        locationUtil = new LocationUtil();
        locationUtil.isOnceLocation(true);
        locationUtil.startLocate(MyApplication.getContext());
        locationUtil.setLocationCallBack(new LocationUtil.ILocationCallBack() {
            @Override
            public void callBack(String province, double latitude, double longitude, AMapLocation aMapLocation) {
                // Error code 0 means a successful fix. The pickup and delivery coordinates are
                // parsed from strings and must be numeric.
                if (aMapLocation.getErrorCode() == 0) {
                    mAMapLocation = aMapLocation;
                    mStartPoint = new LatLonPoint(mAMapLocation.getLatitude(), mAMapLocation.getLongitude());
                    // mEndPoint and mStartPointOne both hold the pickup coordinates, so the second
                    // leg begins where the first ends.
                    mEndPoint = new LatLonPoint(Double.parseDouble(mDataBean.pickUpAddress.latitude), Double.parseDouble(mDataBean.pickUpAddress.longitude));
                    mStartPointOne = new LatLonPoint(Double.parseDouble(mDataBean.pickUpAddress.latitude), Double.parseDouble(mDataBean.pickUpAddress.longitude));
                    mEndPointOne = new LatLonPoint(Double.parseDouble(mDataBean.deliveryAddress.latitude), Double.parseDouble(mDataBean.deliveryAddress.longitude));
                    setfromandtoMarker();
                    // Only the first leg is requested here. onDriveRouteSearched starts the second
                    // leg after the first one draws.
                    searchRouteResult(0, ROUTE_TYPE_DRIVE, RouteSearch.DRIVING_SINGLE_DEFAULT);
                } else {
                    ToastUtils.show(context, "定位失败：" + aMapLocation.getErrorInfo());
                }
            }
        });
    }

    /**
     * The null check keeps an existing map instance. The route search reports back to this
     * activity through onDriveRouteSearched.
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
     * 添加起点、中转点和终点标记
     */
    private void setfromandtoMarker() {
        // Four markers: the located position with the start icon, pickup twice with the center
        // icon (end of leg 0 and start of leg 1), and delivery with the end icon.
        aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(mStartPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_start)));
        aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(mEndPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_center)));
        aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(mStartPointOne))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_center)));
        aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(mEndPointOne))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_end)));
    }

    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(int search, int routeType, int mode) {
        // search is stored before the query is sent, because the async callback reads it to know
        // which leg the result belongs to. Leg 0 uses the located position and pickup; any other
        // value uses pickup and delivery. A missing start point shows a toast and sends nothing.
        this.search = search;
        if (search == 0) {
            if (mStartPoint == null) {
                ToastUtils.show(context, "定位中，稍后再试...");
                return;
            }
            if (mEndPoint == null) {
                ToastUtils.show(context, "终点未设置");
            }
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
            if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
                // Only the driving type sends a query, with the given mode and no waypoints or
                // avoid areas. Any other routeType does nothing.
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode,
                        null, null, "");// 不设途经点和避让区域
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
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode,
                        null, null, "");// 不设途经点和避让区域
                mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
            }
        }
    }

    /**
     * 注册监听
     */
    private void registerListener() {
        // All four handlers are this activity's empty implementations. They are registered so the
        // map routes its events here.
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
    }

    /**
     * 驾车结果回调
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Success with at least one path draws the first path. Leg 0 gets a "start" overlay and
        // then chains the leg 1 search, so the legs always load in order. Leg 1 gets an "end"
        // overlay. Each leg calls zoomToSpan, so the last view fits the pickup→delivery leg. A
        // non-success code is shown as a bare number.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                    if (drivePath == null) {
                        return;
                    }
                    if (search == 0) {
                        DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(context, aMap, drivePath, mDriveRouteResult.getStartPos(),
                                mDriveRouteResult.getTargetPos(), null, "start");
                        drivingRouteOverlay.removeFromMap();
                        drivingRouteOverlay.addToMap();
                        drivingRouteOverlay.zoomToSpan();
                        searchRouteResult(1, ROUTE_TYPE_DRIVE, RouteSearch.DRIVING_SINGLE_DEFAULT);
                    } else {
                        DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(context, aMap, drivePath, mDriveRouteResult.getStartPos(),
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

    /**
     * Bus, ride and walk callbacks are required by the listener interface. Only driving queries
     * are sent, so they stay empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    /**
     * Both InfoWindowAdapter methods return null, so no custom info window view is supplied.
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

    /**
     * Returning false does not consume the marker click, leaving it to the map's default handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    /**
     * 同步地图生命周期
     */
    @Override
    protected void onResume() {
        // The MapView needs each activity lifecycle call forwarded to it. The null check guards
        // against calls before the view is bound.
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    /**
     * 同步地图生命周期
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    /**
     * 同步地图生命周期
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets the map save its own state into the same bundle as the activity.
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * 同步地图生命周期
     */
    @Override
    protected void onDestroy() {
        // Releases the map's resources along with the activity.
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * 计价
     */
    private void deliveryAddPrice(int additionalStuffWeight) {
        // Requests a price quote for the chosen total weight. It posts JSON with
        // additionalStuffWeight and the order id. On success it fills the dialog's price panel: a
        // null weightFee becomes "0", and the shown total is weightFee + additionalWeightFee added
        // as BigDecimal so decimal fees add exactly ("10.5" + "3" shows "13.5"). It writes into
        // the add-weight dialog's views, so it is only called from that dialog.
        Map<String, Object> map = new HashMap<>();
        map.put("additionalStuffWeight", additionalStuffWeight);
        map.put("orderId", mDataBean.id);
        RetrofitManager.sendPostRequestJson(CommonService.deliveryAddPrice, map, DeliveryAddPriceBean.class,
                new RetrofitManager.AbstractResultHandler<DeliveryAddPriceBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(DeliveryAddPriceBean bean) {
                        dissDialog();
                        if (bean.code == 1) {
                            ll_dialog_price.setVisibility(View.VISIBLE);
                            if (bean.data.weightFee == null) {
                                bean.data.weightFee = "0";
                            }
                            tv_dialog_total_price.setText(bean.data.weightFee);
                            tv_dialog_add_price.setText(bean.data.additionalWeightFee);
                            // BigDecimal needs both fee strings to be numeric text.
                            BigDecimal bi_one = new BigDecimal(bean.data.weightFee);
                            BigDecimal bi_two = new BigDecimal(bean.data.additionalWeightFee);
                            tv_weight_price.setText(bi_one.add(bi_two).toString());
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

    /**
     * 加重
     */
    private void additionalWeight(int additionalStuffWeight) {
        // Submits the chosen weight for the order. On success the detail is reloaded, so the
        // add-price section and its pending fee reflect the new request.
        Map<String, Object> map = new HashMap<>();
        map.put("additionalStuffWeight", additionalStuffWeight);
        map.put("orderId", mDataBean.id);
        RetrofitManager.sendPostRequestJson(CommonService.additionalWeight, map, OperationSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(OperationSuccessBean bean) {
                        dissDialog();
                        if (bean.code == 1) {
                            //重新刷新详情
                            getMasterDetail(orderId);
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

    /**
     * 取消异常
     */
    private void cancelError(String cancelErrorReason) {
        // Sends the cancel reason with orderId. On success it reloads the detail, which hides the
        // error section, and posts "刷新取消异常" so other subscribers can refresh. A failure has no
        // handling here.
        Map<String, Object> map = new HashMap<>();
        map.put("cancelErrorReason", cancelErrorReason);
        map.put("orderId", orderId);
        RetrofitManager.sendPostRequestJson(CommonService.cancelError, map, OperationSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(OperationSuccessBean bean) {
                        if (bean.code == 1) {
                            //重新刷新详情
                            getMasterDetail(orderId);
                            //通知刷新
                            EventBus.getDefault().post(new MessageEvent("刷新取消异常", ""));
                        } else {
                            ToastUtils.show(context, bean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    /**
     * 骑手确认取货
     */
    private void riderPickupGoods() {
        // Confirms pickup with only the order id. On success it posts "刷新取货" for other subscribers
        // and closes this screen, because the order has moved on. Otherwise it shows the server's
        // message.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        RetrofitManager.sendPostRequestJson(CommonService.riderPickupGoods, map, OperationSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(OperationSuccessBean bean) {
                        if (bean.code == 1) {
                            //通知刷新
                            EventBus.getDefault().post(new MessageEvent("刷新取货", ""));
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

    /**
     * 核验取货码
     */
    private void riderReceiveGoods(String receiveCode) {
        // Sends the receive code typed in the dialog together with the order id. On success it
        // posts the same "刷新取货" event as a pickup and closes the screen; a rejected code shows the
        // server's message.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("receiveCode", receiveCode);
        RetrofitManager.sendPostRequestJson(CommonService.riderReceiveGoods, map, OperationSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(OperationSuccessBean bean) {
                        if (bean.code == 1) {
                            //通知刷新
                            EventBus.getDefault().post(new MessageEvent("刷新取货", ""));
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


    /**
     * 联系弹框
     */
    private void showContact(String phone) {
        // Call dialog for one phone number. Tapping outside does not close it, so the user must
        // pick cancel or call. ACTION_DIAL opens the dialer with the "tel:" number filled in
        // rather than placing the call.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_call_phone)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_phone = viewHolder.getView(R.id.tv_phone);
                        tv_phone.setText("呼叫  " + phone);
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        tv_phone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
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
     * Runs the base handling first. "刷新异常详情" then reloads this order's detail; other event types
     * get no further handling here.
     */
    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        if (event.getType().equals("刷新异常详情")) {
            getMasterDetail(orderId);
        }
    }
}
