/*
 * Loads one refund by order id and spreads it over three areas: the refund header, the ordered
 * item and a progress list. initLoad reads the id, binds the RecyclerView to the list field and
 * then requests the detail. The loading dialog shown before the request is closed in both the
 * result callback and the failure callback. On a success code, showData fills whichever parts the
 * response carries; otherwise the server message is toasted.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.adapter.RefundDetailsProgressAdapter;
import com.milelix.junbanshanghu.module.home.bean.RefundDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

/*
 * 退款详情
 * */
/**
 * Refund of a door-to-door service order, opened with the order's "orderId": refund state, amount
 * and reason, the order it belongs to and the refund's progress steps.
 */
public class RefundDetailsActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_refund_no)
    TextView tv_refund_no;
    @BindView(R.id.tv_apply_time)
    TextView tv_apply_time;
    @BindView(R.id.tvFuwu)
    TextView tvFuwu;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_create_order_time)
    TextView tv_create_order_time;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Replaced by the intent extra in initLoad and appended to the request path unchanged.
     */
    private String orderId = "";
    private List<RefundDetailBean.DataBean.BizRefundInfoBean> list = new ArrayList<>();
    private RefundDetailsProgressAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_details;
    }

    @Override
    public void initView() {
        title.setText("退款详情");
    }

    @Override
    public void initLoad() {
        orderId = getIntent().getStringExtra("orderId");
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RefundDetailsProgressAdapter(R.layout.refund_details_progress_item, list);
        rvList.setAdapter(adapter);
        getRefundDetail();
    }

    private void getRefundDetail() {
        showDialog();
        // The id is concatenated straight onto the endpoint path; for example, id 123 requests
        // refundDetail followed by "123".
        RetrofitManager.sendGetRequest(CommonService.refundDetail + orderId, RefundDetailBean.class,
                new RetrofitManager.AbstractResultHandler<RefundDetailBean>(context) {
                    @Override
                    public void onResult(RefundDetailBean bean) {
                        dissDialog();
                        // Code 1 means success here; any other code, or a success without data,
                        // leaves the views untouched and shows bean.msg.
                        if (1 == bean.code && bean.data != null) {
                            showData(bean.data);
                        } else {
                            ToastUtils.show(context, bean.msg);
                        }
                    }

                    // Left empty because the dialog is closed in onResult and onAfterFailure
                    // instead.
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    private void showData(RefundDetailBean.DataBean data) {
        RefundDetailBean.DataBean.BizRefundBean refund = data.bizRefund;
        if (refund != null) {
            // Same status codes as the refund list: 1 done, 2 failed, 3 in progress.
            if ("1".equals(refund.status)) {
                tv_status.setText("退款完成");
            } else if ("2".equals(refund.status)) {
                tv_status.setText("退款失败");
            } else if ("3".equals(refund.status)) {
                tv_status.setText("退款中");
            }
            // Each value goes through text, so a missing field shows as nothing after its label;
            // for example, a null money gives 退款金额：元.
            tv_money.setText("退款金额：" + text(refund.money) + "元");
            tv_reason.setText("退款原因：" + text(refund.refundReason));
            tv_refund_no.setText("退款编号：" + text(refund.bizRefundNo));
            tv_apply_time.setText("申请时间：" + text(refund.applyTime));
        }
        RefundDetailBean.DataBean.BizOrderDetailBean order = data.bizOrderDetail;
        if (order != null) {
            tvFuwu.setText(text(order.goodName));
            // Example: price "50" and unit "次" give 50元/次.
            tv_price.setText(text(order.price) + "元/" + text(order.unitName));
            tv_num.setText("x " + text(order.num));
            tv_total.setText("合计：" + text(order.totalPrice) + "元");
            tv_order_number.setText("订单编号：" + text(order.orderNo));
            tv_create_order_time.setText("下单时间：" + text(order.orderTime));
        }
        // The progress list is cleared even when the response has no steps, so a reload never
        // keeps stale rows.
        list.clear();
        if (data.bizRefundInfo != null) {
            list.addAll(data.bizRefundInfo);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Maps null to "" and passes every other string through unchanged.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }

    @OnClick({R.id.rlBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }
}
