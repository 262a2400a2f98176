/*
 * Shows the details of one group-buy order, and links to its refund records and to the pay-back
 * screen. initView reads the order id and usage state from the launching Intent, sets up the four
 * lists, and styles the status label and confirm button from that state. initLoad then requests
 * the order by id and fills every view from the response. The refund rows come from the field
 * data, which is shared with the refund adapter, so initLoad must run after initView has created
 * that adapter. onClick handles the back control and the confirm button, which is visible only for
 * unused orders.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.base.BaseRequestResult;
import com.milelix.junbanshanghu.module.commerce.adapter.CommerceGroupDishAdapter;
import com.milelix.junbanshanghu.module.commerce.adapter.CommerceOrderCodeAdapter;
import com.milelix.junbanshanghu.module.commerce.adapter.CommercePayBackAdapter;
import com.milelix.junbanshanghu.module.commerce.adapter.CommerceRecordAdapter;
import com.milelix.junbanshanghu.module.food.bean.AddFoodBean;
import com.milelix.junbanshanghu.module.food.bean.CreateOrderResultBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.GsonUtils;
import com.milelix.junbanshanghu.utils.TextViewUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购订单详情
 */
public class CommerceGroupOrderDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_group_name)
    TextView tv_group_name;
    @BindView(R.id.tv_endtime)
    TextView tv_endtime;
    @BindView(R.id.tv_usetime)
    TextView tv_usetime;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_origin_price)
    TextView tv_origin_price;
    @BindView(R.id.rv_food)
    RecyclerView rv_food;
    @BindView(R.id.rv_payback)
    RecyclerView rv_payback;
    @BindView(R.id.tv_payamount)
    TextView tv_payamount;
    @BindView(R.id.tv_ordertime)
    TextView tv_ordertime;
    @BindView(R.id.tv_paytime)
    TextView tv_paytime;
    @BindView(R.id.tv_paytype)
    TextView tv_paytype;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_group_number)
    TextView tv_group_number;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_payamount2)
    TextView tv_payamount2;
    @BindView(R.id.ll_use)
    LinearLayout ll_use;
    @BindView(R.id.rv_record)
    RecyclerView rv_record;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    /**
     * This is the full order returned by the detail request. It stays null until initLoad's
     * response arrives.
     */
    CreateOrderResultBean orderInfoBean;
    /**
     * orderid and state come from the Intent extras "id" and "state". state must be present,
     * because initView calls equals on it.
     */
    private String orderid = "";
    private String state = "";
    /**
     * This is the backing list of the refund adapter. The adapter reads this same list, so entries
     * added here appear after notifyDataSetChanged.
     */
    private List<CreateOrderResultBean.OrderRefund> data = new ArrayList<>();
    CommercePayBackAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_commerce_group_order_detail;
    }

    @Override
    public void initView() {
        title.setText("订单详情");
        orderid = getIntent().getStringExtra("id");
        state = getIntent().getStringExtra("state");

        rv.setLayoutManager(new LinearLayoutManager(context));
        rv_record.setLayoutManager(new LinearLayoutManager(context));
        rv_food.setLayoutManager(new LinearLayoutManager(context));
        rv_payback.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommercePayBackAdapter(R.layout.item_commerce_pay_back, data);
        rv_payback.setAdapter(adapter);
        // Only a tap on a row's tv_payback child opens the refund detail. It forwards the row's id
        // and refundSerial, the fixed type "group" and this order's state.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_payback) {
                    startActivity(new Intent(context, CommerceRefundDetailActivity.class)
                            .putExtra("id", data.get(position).id)
                            .putExtra("refundSerial", data.get(position).refundSerial)
                            .putExtra("type", "group")
                            .putExtra("state", state));
                }
            }
        });


        // The state strings are compared literally. "未使用" (unused) shows the confirm button and
        // the label "待使用" (awaiting use). "已使用" (used) hides the button and shows the state in its
        // own colour. Any other state hides the button and shows the state text in the layout's
        // default colour.
        if (state.equals("未使用")) {
            tv_confirm.setVisibility(View.VISIBLE);
            tv_status.setText("待使用");
            tv_status.setTextColor(ContextCompat.getColor(context, R.color.color_F86131));
        } else if (state.equals("已使用")) {
            tv_confirm.setVisibility(View.GONE);
            tv_status.setText(state);
            tv_status.setTextColor(ContextCompat.getColor(context, R.color.color_42B605));
        } else {
            tv_confirm.setVisibility(View.GONE);
            tv_status.setText(state);
        }

    }

    @Override
    public void initLoad() {
        // The order id is appended as the orderId query parameter, and the response is parsed into
        // BaseRequestResult wrapping CreateOrderResultBean.
        RetrofitManager.sendGetRequest(CommonService.detailById + "?orderId=" + orderid, new TypeToken<BaseRequestResult<CreateOrderResultBean>>() {
        }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<CreateOrderResultBean>>(context) {
            @Override
            public void onResult(BaseRequestResult<CreateOrderResultBean> result) {
                orderInfoBean = result.data;
                // Fields are read directly, so result.data and its commerceOrderGroupBuyInfo need
                // to be non-null for the page to fill.
                rv.setAdapter(new CommerceOrderCodeAdapter(R.layout.item_commerce_group_code, orderInfoBean.groupBuyCodeList));
                tv_number.setText(orderInfoBean.serial);
                tv_group_name.setText(orderInfoBean.commerceOrderGroupBuyInfo.mealName);
                // Only the text before the first space is kept, so a "date time" value is shown as
                // its date alone after the prefix "截至" (until).
                tv_endtime.setText("截至" + orderInfoBean.commerceOrderGroupBuyInfo.activityEndTime.split(" ")[0]);
                tv_usetime.setText(orderInfoBean.commerceOrderGroupBuyInfo.canUseDate);
                tv_price.setText("￥" + orderInfoBean.commerceOrderGroupBuyInfo.discountPrice);
                TextViewUtils.customTextSize(tv_price, 0.7f, 0, 1);
                tv_origin_price.setText("￥" + orderInfoBean.commerceOrderGroupBuyInfo.price);
                // The strike-through paint flag draws the original price crossed out beside the
                // discounted one.
                tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                if (orderInfoBean.orderRefundList == null || orderInfoBean.orderRefundList.isEmpty()) {
                    rv_payback.setVisibility(View.GONE);
                } else {
                    // Refunds are appended to the list the adapter already holds, and then the
                    // adapter is told to redraw. When there are no refunds, the whole refund list
                    // is hidden.
                    data.addAll(orderInfoBean.orderRefundList);
                    adapter.notifyDataSetChanged();
                    rv_payback.setVisibility(View.VISIBLE);
                }
                // The dishes come from the JSON text in skuJson, which GsonUtils turns into
                // AddFoodBean items for the dish list.
                List<AddFoodBean> foodBeans = GsonUtils.parserJsonToArrayBeans(orderInfoBean.commerceOrderGroupBuyInfo.skuJson, AddFoodBean.class);
                rv_food.setAdapter(new CommerceGroupDishAdapter(R.layout.item_commerce_group_dish, foodBeans));
                tv_payamount.setText("￥" + orderInfoBean.actualPayPrice);
                tv_payamount2.setText("￥" + orderInfoBean.actualPayPrice);
                tv_total.setText("￥" + orderInfoBean.dueChargePrice);
                tv_ordertime.setText(orderInfoBean.createDate);
                // The phone is masked by keeping the first three characters and everything from
                // the eighth on: "12345678901" becomes "123****8901". buyerPhone needs at least
                // seven characters for the second substring.
                tv_phone.setText(orderInfoBean.buyerPhone.substring(0, 3) + "****" + orderInfoBean.buyerPhone.substring(7));
                tv_group_number.setText(orderInfoBean.commerceOrderGroupBuyInfo.num);
                TextViewUtils.customTextSize(tv_price, 0.7f, 0, 1);
                // With no use records, the whole ll_use section is hidden; otherwise the records
                // fill rv_record.
                if (orderInfoBean.codeRecorders == null || orderInfoBean.codeRecorders.isEmpty()) {
                    ll_use.setVisibility(View.GONE);
                } else {
                    rv_record.setAdapter(new CommerceRecordAdapter(R.layout.item_commerce_use_record, orderInfoBean.codeRecorders));
                }
                List<CreateOrderResultBean.OrderPayList> orderPayLists = orderInfoBean.orderPayList;
                // Only the first payment entry supplies the pay time and pay type. With no
                // payments, both views keep their layout text.
                if (orderPayLists == null || orderPayLists.isEmpty()) {

                } else {
                    tv_paytime.setText(orderInfoBean.orderPayList.get(0).payTime);
                    tv_paytype.setText(orderInfoBean.orderPayList.get(0).payWayName);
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

    @OnClick({R.id.rlBack, R.id.tv_confirm})
    public void onClick(View view) {
        // rlBack closes this screen, and tv_confirm opens CommerceGroupPayBackActivity for this
        // order id.
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_confirm:
                startActivity(new Intent(context, CommerceGroupPayBackActivity.class).putExtra("id", orderid));
                break;
        }
    }
}
