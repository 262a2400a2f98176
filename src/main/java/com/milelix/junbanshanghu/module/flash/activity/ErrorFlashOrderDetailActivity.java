/*
 * Shows one delivery order that has an error record. The order id comes from the launching Intent,
 * and a GET request fetches the order's detail. showDetail then fills the bound views from the
 * response, and masterErrorOrderStatus decides which handling block appears. showImage accepts the
 * error pictures either as comma-separated URLs or as JSON, and builds a horizontal image list.
 * Tapping an image hands the whole URL list to ShowImageActivity through a sticky EventBus event.
 */
package com.milelix.junbanshanghu.module.flash.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.ImageEvent;
import com.milelix.junbanshanghu.im.other.ShowImageActivity;
import com.milelix.junbanshanghu.module.flash.adapter.FlashOrderDetailPayInfoNoCopyAdapter;
import com.milelix.junbanshanghu.module.flash.bean.MasterDetailBean;
import com.milelix.junbanshanghu.module.home.adapter.ImageAdapter;
import com.milelix.junbanshanghu.module.home.adapter.ImageUrlAdapter;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ErrorFlashOrderDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tv_title;

    @BindView(R.id.tv_order_status)
    TextView tv_order_status;

    @BindView(R.id.tv_order_error_reason)
    TextView tv_order_error_reason;

    @BindView(R.id.tv_order_create_time)
    TextView tv_order_create_time;

    @BindView(R.id.tv_order_receiver)
    TextView tv_order_receiver;

    @BindView(R.id.rv_image)
    RecyclerView rv_image;

    @BindView(R.id.rl_deal_result)
    RelativeLayout rl_deal_result;

    @BindView(R.id.tv_order_deal_result)
    TextView tv_order_deal_result;

    @BindView(R.id.rl_cancel_reason)
    RelativeLayout rl_cancel_reason;

    @BindView(R.id.tv_order_cancel_reason)
    TextView tv_order_cancel_reason;

    @BindView(R.id.rl_rider)
    RelativeLayout rl_rider;

    @BindView(R.id.tv_rider_left)
    TextView tv_rider_left;

    @BindView(R.id.tv_order_change_receiver)
    TextView tv_order_change_receiver;

    @BindView(R.id.tv_order_operator)
    TextView tv_order_operator;

    @BindView(R.id.tv_order_operate_time)
    TextView tv_order_operate_time;

    @BindView(R.id.tv_reserve_arrived_time)
    TextView tv_reserve_arrived_time;

    @BindView(R.id.tv_start_address)
    TextView tv_start_address;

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

    @BindView(R.id.rv_pay_info)
    RecyclerView rv_pay_info;

    @BindView(R.id.ll_complete)
    LinearLayout ll_complete;

    /**
     * Read once in initLoad from the "orderId" extra, and appended as-is to the request URL. A
     * missing extra gives null, which string concatenation turns into the text "null".
     */
    private String orderId;

    /**
     * Holds the detail most recently passed to showDetail; it is assigned before any view is
     * filled.
     */
    MasterDetailBean.DataBean mDataBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_error_flash_order_detail;
    }

    @Override
    public void initView() {
        tv_title.setText("异常订单处理");
    }

    @Override
    public void initLoad() {
        orderId = getIntent().getStringExtra("orderId");
        getMasterDetail(orderId);
    }

    @OnClick({R.id.rlBack})
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.rlBack) {
            finish();
        }
    }

    private void getMasterDetail(String orderId) {
        // The request URL is the service path with the order id appended directly, with no
        // separator added here.
        RetrofitManager.sendGetRequest(CommonService.getMasterDetail + orderId, MasterDetailBean.class, new RetrofitManager.AbstractResultHandler<MasterDetailBean>(context) {
            @Override
            public void onResult(MasterDetailBean data) {
                // The dialog is dismissed both here and in onAfterFailure, so it is closed whether
                // the request succeeds or fails.
                ErrorFlashOrderDetailActivity.this.dissDialog();
                // Code 1 means success. Any other code only shows the server's msg as a toast and
                // leaves every view as laid out.
                if (data.code == 1) {
                    showDetail(data.data);
                } else {
                    ToastUtils.show(ErrorFlashOrderDetailActivity.this.context, data.msg);
                }
            }
            @Override
            public void onAfterFailure() {
                ErrorFlashOrderDetailActivity.this.dissDialog();
            }

            @Override
            public void onBeforeResult() {
            }
        });
    }

    private void showDetail(MasterDetailBean.DataBean dataBean) {
        mDataBean = dataBean;
        // A status that matches none of these five values leaves tv_order_status with whatever
        // text it already had.
        if ("PENDING".equals(dataBean.status)) {
            tv_order_status.setText("待接单");
        } else if ("WAIT_PICKED".equals(dataBean.status)) {
            tv_order_status.setText("待取货");
        } else if ("WAIT_DELIVERED".equals(dataBean.status)) {
            tv_order_status.setText("待送达");
        } else if ("COMPLETE".equals(dataBean.status)) {
            tv_order_status.setText("已完成");
        } else if ("CANCEL".equals(dataBean.status)) {
            tv_order_status.setText("已取消");
        }
        // deliveryOrderErrorHandle must be non-null. Its errorPic must also be non-null, because
        // showImage calls trim on it.
        tv_order_error_reason.setText(dataBean.deliveryOrderErrorHandle.errorReason);
        tv_order_create_time.setText(dataBean.deliveryOrderErrorHandle.errorCreateTime);
        tv_order_receiver.setText(dataBean.deliveryOrderErrorHandle.errorCreateUser);
        showImage(dataBean.deliveryOrderErrorHandle.errorPic);
        // Only PROCESSED, CANCEL and PENDING are handled. PROCESSED shows the deal result, CANCEL
        // shows the cancel reason, and PENDING hides the whole block.
        if ("PROCESSED".equals(dataBean.masterErrorOrderStatus)) {
            ll_complete.setVisibility(View.VISIBLE);
            rl_deal_result.setVisibility(View.VISIBLE);
            rl_cancel_reason.setVisibility(View.GONE);
            tv_order_deal_result.setText(dataBean.deliveryOrderErrorHandle.result);
            // One row serves two purposes, with its label switched to match. A non-empty rider
            // wins over cancelReason, null and empty both count as absent, and the row is hidden
            // when both are absent.
            if (dataBean.deliveryOrderErrorHandle.rider != null && !dataBean.deliveryOrderErrorHandle.rider.isEmpty()) {
                rl_rider.setVisibility(View.VISIBLE);
                tv_rider_left.setText("转派骑手");
                tv_order_change_receiver.setText(dataBean.deliveryOrderErrorHandle.rider);
            } else if (dataBean.deliveryOrderErrorHandle.cancelReason != null && !dataBean.deliveryOrderErrorHandle.cancelReason.isEmpty()) {
                rl_rider.setVisibility(View.VISIBLE);
                tv_rider_left.setText("取消原因");
                tv_order_change_receiver.setText(dataBean.deliveryOrderErrorHandle.cancelReason);
            } else {
                rl_rider.setVisibility(View.GONE);
            }
            tv_order_operator.setText(dataBean.deliveryOrderErrorHandle.user);
            // substring(0, 16) keeps the first 16 characters, so "yyyy-MM-dd HH:mm:ss" becomes
            // "yyyy-MM-dd HH:mm". A shorter string throws StringIndexOutOfBoundsException.
            tv_order_operate_time.setText(dataBean.deliveryOrderErrorHandle.handleTime.substring(0, 16));
        } else if ("CANCEL".equals(dataBean.masterErrorOrderStatus)) {
            ll_complete.setVisibility(View.VISIBLE);
            rl_deal_result.setVisibility(View.GONE);
            rl_cancel_reason.setVisibility(View.VISIBLE);
            tv_order_cancel_reason.setText(dataBean.deliveryOrderErrorHandle.cancelErrorReason);
            rl_rider.setVisibility(View.GONE);
            tv_order_operator.setText(dataBean.deliveryOrderErrorHandle.cancelErrorPeople);
            // Trimmed the same way as handleTime, so cancelErrorTime also needs at least 16
            // characters.
            tv_order_operate_time.setText(dataBean.deliveryOrderErrorHandle.cancelErrorTime.substring(0, 16));
        } else if ("PENDING".equals(dataBean.masterErrorOrderStatus)) {
            // For PENDING only ll_complete is hidden. Any other masterErrorOrderStatus leaves
            // every block's visibility as the layout set it.
            ll_complete.setVisibility(View.GONE);
        }
        // substring(5, 16) drops the year, so "yyyy-MM-dd HH:mm:ss" becomes "MM-dd HH:mm". The
        // string needs at least 16 characters.
        tv_reserve_arrived_time.setText("预计送达时间：" + dataBean.estimatedDeliveryTime.substring(5, 16));
        // The address name and house number are joined with no separator between them.
        tv_start_address.setText(dataBean.pickUpAddress.addressName + dataBean.pickUpAddress.houseNo);
        tv_end_address.setText(dataBean.deliveryAddress.addressName + dataBean.deliveryAddress.houseNo);
        tv_good_type.setText(dataBean.stuffType);
        // Weights up to 5 share one label, so 3 shows "≤5kg" while 8 shows "8kg".
        if (dataBean.stuffWeight <= 5) {
            tv_good_weight.setText("≤5kg");
        } else {
            tv_good_weight.setText(dataBean.stuffWeight + "kg");
        }

        tv_distance.setText(dataBean.distance + "km");
        tv_remark.setText(dataBean.stuffRemark);

        // The payment rows come straight from deliverOrderPayDetailOutputDTOS. Each call builds a
        // new adapter and layout manager.
        FlashOrderDetailPayInfoNoCopyAdapter adapter = new FlashOrderDetailPayInfoNoCopyAdapter(R.layout.item_flash_order_detail_pay_info_no_copy, dataBean.deliverOrderPayDetailOutputDTOS);
        rv_pay_info.setLayoutManager(new LinearLayoutManager(context));
        rv_pay_info.setAdapter(adapter);
    }

    //显示图片
    private void showImage(String picList) {
        //兼容图片用逗号连接和json字符串两种情况
        if (!picList.trim().startsWith("[") && !picList.trim().startsWith("{")) {
            // Plain text is split on commas into a fixed-size list, so "a.jpg,b.jpg" gives two
            // URLs. This branch does not change rv_image's visibility.
            final List image_list;
            image_list = Arrays.asList(picList.split(","));
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_image.setLayoutManager(layoutManager);
            ImageUrlAdapter imageAdapter = new ImageUrlAdapter(R.layout.rv_item_image, image_list);
            rv_image.setAdapter(imageAdapter);
            imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < image_list.size(); i++) {
                        list.add((String) image_list.get(i));
                    }
                    // The event is posted sticky so that it stays held for ShowImageActivity,
                    // which starts right after and reads it. The position extra indexes into the
                    // same list.
                    EventBus.getDefault().postSticky(new ImageEvent("showImage", "", list));
                    startActivity(new Intent(context, ShowImageActivity.class).putExtra("position", position));
                }
            });
        } else {
            JSONArray imageArray;
            List<ImageBean> image_list;
            JSONObject jsonObject;
            // Text containing "[" is parsed as an array. Otherwise it starts with "{" and is
            // wrapped into a one-element array, so {...} becomes [{...}].
            if (picList.contains("[")) {
                imageArray = (JSONArray) JSONObject.parse(picList);
            } else {
                imageArray = (JSONArray) JSONObject.parse("[" + picList + "]");
            }
            // A null or empty array sets no adapter and leaves rv_image's visibility unchanged.
            if (imageArray != null && imageArray.size() > 0) {
                image_list = new ArrayList<>();
                rv_image.setVisibility(View.VISIBLE);
                for (int i = 0; i < imageArray.size(); i++) {
                    // Elements may be JSON objects, or strings that themselves hold JSON, which
                    // Gson parses into ImageBean. Elements of any other type are skipped, so
                    // indexes in image_list can differ from those in the JSON array.
                    if (imageArray.get(i) instanceof JSONObject) {
                        jsonObject = (JSONObject) imageArray.get(i);
                        image_list.add(JSONObject.toJavaObject(jsonObject, ImageBean.class));
                    } else if (imageArray.get(i) instanceof String) {//String自动转换成json
                        Gson gson = new Gson();
                        image_list.add(gson.fromJson((String) imageArray.get(i), ImageBean.class));
                    }
                }
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_image.setLayoutManager(layoutManager);
                ImageAdapter imageAdapter = new ImageAdapter(R.layout.rv_item_image, image_list);
                rv_image.setAdapter(imageAdapter);
                imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < image_list.size(); i++) {
                            // The viewer receives each ImageBean's url in list order, and position
                            // refers to this list.
                            list.add(image_list.get(i).url);
                        }
                        EventBus.getDefault().postSticky(new ImageEvent("showImage", "", list));
                        startActivity(new Intent(context, ShowImageActivity.class).putExtra("position", position));
                    }
                });
            }
        }
    }
}
