/*
 * Shows the details of one group-buy order. initView reads the order id and state from the
 * launching Intent, sets up four lists and decides whether the confirm button is shown. initLoad
 * then fetches the order by id, and its result callback fills every view. Refund entries go into a
 * list shared with the payback adapter, and tapping one opens the refund detail screen. The
 * confirm button opens the pay-back screen for this order. initLoad depends on initView having
 * created the payback adapter, which the callback uses.
 */
package com.milelix.junbanshanghu.module.food.grouppurchase;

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
import com.milelix.junbanshanghu.module.food.activity.FoodRefundDetailActivity;
import com.milelix.junbanshanghu.module.food.bean.AddFoodBean;
import com.milelix.junbanshanghu.module.food.bean.CreateOrderResultBean;
import com.milelix.junbanshanghu.module.food.grouppurchase.adapter.GroupDishAdapter;
import com.milelix.junbanshanghu.module.food.grouppurchase.adapter.OrderCodeAdapter;
import com.milelix.junbanshanghu.module.food.grouppurchase.adapter.PayBackAdapter;
import com.milelix.junbanshanghu.module.food.grouppurchase.adapter.RecordAdapter;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.GsonUtils;
import com.milelix.junbanshanghu.utils.TextViewUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class FoodGroupOrderDetailActivity extends BaseActivity {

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


    private String orderid = "";
    /**
     * Starts as the Intent's value and is replaced by the server's sellerStatus once the load
     * succeeds. Refund taps made after loading therefore forward the server's value.
     */
    private String state = "";
    CreateOrderResultBean orderInfoBean;
    PayBackAdapter adapter;
    /**
     * The same list instance is given to PayBackAdapter, so entries added here appear after
     * notifyDataSetChanged. Replacing the list object would detach it from the adapter.
     */
    private List<CreateOrderResultBean.OrderRefund> data = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_food_group_order_detail;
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
        adapter = new PayBackAdapter(R.layout.rv_item_food_pay_back, data);
        rv_payback.setAdapter(adapter);
        // Only the tv_payback child is handled. position indexes data, the list the adapter was
        // built with.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_payback:
                        // Passes the tapped refund's id and serial, the fixed type "group" and the
                        // current state to the refund detail screen.
                        startActivity(new Intent(context, FoodRefundDetailActivity.class)
                                .putExtra("id", data.get(position).id)
                                .putExtra("refundSerial", data.get(position).refundSerial)
                                .putExtra("type", "group")
                                .putExtra("state", state)
                        );
                        break;
                }

            }
        });
        // The confirm button is visible only for "待使用"; the other two branches both hide it.
        // onResult does not recompute this after the server's status arrives.
        if ("待使用".equals(state)) {
            tv_confirm.setVisibility(View.VISIBLE);
        } else if ("已使用".equals(state)) {
            tv_confirm.setVisibility(View.GONE);
        } else {
            tv_confirm.setVisibility(View.GONE);
        }
    }

    @Override
    public void initLoad() {

        // Builds the GET URL by appending orderId to CommonService.detailById. The anonymous
        // TypeToken keeps the generic type so the response parses into
        // BaseRequestResult<CreateOrderResultBean>.
        RetrofitManager.sendGetRequest(CommonService.detailById + "?orderId=" + orderid, new TypeToken<BaseRequestResult<CreateOrderResultBean>>() {
        }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<CreateOrderResultBean>>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(BaseRequestResult<CreateOrderResultBean> result) {
                // The code below reads result.data and its commerceOrderGroupBuyInfo without null
                // checks.
                orderInfoBean = result.data;
                state = orderInfoBean.sellerStatus;
                // Only these two statuses get a color; any other status keeps the color the text
                // view already has.
                if ("待使用".equals(result.data.sellerStatus)) {
                    tv_status.setTextColor(ContextCompat.getColor(context, R.color.color_F86131));
                } else if ("已使用".equals(result.data.sellerStatus)) {
                    tv_status.setTextColor(ContextCompat.getColor(context, R.color.color_42B605));
                }
                tv_status.setText(result.data.sellerStatus);
                rv.setAdapter(new OrderCodeAdapter(R.layout.rv_item_food_group_code, orderInfoBean.groupBuyCodeList));
                tv_number.setText(orderInfoBean.serial);
                tv_group_name.setText(orderInfoBean.commerceOrderGroupBuyInfo.mealName);
                // split(" ")[0] keeps only the text before the first space. A value "A B" is shown
                // as "截至A".
                tv_endtime.setText("截至" + orderInfoBean.commerceOrderGroupBuyInfo.activityEndTime.split(" ")[0]);
                tv_usetime.setText(orderInfoBean.commerceOrderGroupBuyInfo.canUseDate);
                tv_price.setText("￥" + orderInfoBean.commerceOrderGroupBuyInfo.discountPrice);
                TextViewUtils.customTextSize(tv_price, 0.7f, 0, 1);
                tv_origin_price.setText("￥" + orderInfoBean.commerceOrderGroupBuyInfo.price);
                tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

                // The refunds are appended to the shared list and the adapter is told to redraw.
                // With no refunds, the whole refund list is hidden.
                if (orderInfoBean.orderRefundList != null && !orderInfoBean.orderRefundList.isEmpty()) {
                    data.addAll(orderInfoBean.orderRefundList);
                    adapter.notifyDataSetChanged();
                    rv_payback.setVisibility(View.VISIBLE);
                } else {
                    rv_payback.setVisibility(View.GONE);
                }
                // skuJson is a JSON array string parsed into AddFoodBean items for the dish list.
                List<AddFoodBean> food = GsonUtils.parserJsonToArrayBeans(orderInfoBean.commerceOrderGroupBuyInfo.skuJson, AddFoodBean.class);
                rv_food.setAdapter(new GroupDishAdapter(R.layout.rv_item_group_dish, food));
                tv_payamount.setText("￥" + orderInfoBean.actualPayPrice);
                tv_payamount2.setText("￥" + orderInfoBean.actualPayPrice);
                tv_total.setText("￥" + orderInfoBean.dueChargePrice);
                tv_ordertime.setText(orderInfoBean.createDate);
                // Masks characters 3 to 6 of the phone number, so 12345678901 shows as
                // 123****8901. buyerPhone needs at least 7 characters, or substring throws.
                tv_phone.setText(orderInfoBean.buyerPhone.substring(0, 3) + "****" + orderInfoBean.buyerPhone.substring(7));
                tv_group_number.setText(orderInfoBean.commerceOrderGroupBuyInfo.num);
                TextViewUtils.customTextSize(tv_price, 0.7f, 0, 1);
                // With no use records, the whole ll_use section is hidden and rv_record never gets
                // an adapter.
                if (orderInfoBean.codeRecorders != null && !orderInfoBean.codeRecorders.isEmpty()) {
                    rv_record.setAdapter(new RecordAdapter(R.layout.rv_item_food_use_record, orderInfoBean.codeRecorders));
                } else {
                    ll_use.setVisibility(View.GONE);
                }
                // Only the first payment entry fills pay time and pay type. With none, both views
                // keep their layout text.
                List<CreateOrderResultBean.OrderPayList> orderPayList = orderInfoBean.orderPayList;
                if (orderPayList != null && !orderPayList.isEmpty()) {
                    tv_paytime.setText(orderInfoBean.orderPayList.get(0).payTime);
                    tv_paytype.setText(orderInfoBean.orderPayList.get(0).payWayName);
                }

            }

            @Override
            public void onAfterFailure() {

            }
        });

    }

    /**
     * Both views reach this method through the binding's listeners, and it branches on the clicked
     * id.
     */
    @OnClick({R.id.rlBack, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_confirm:
                startActivity(new Intent(context, FoodGroupPayBackActivity.class)
                        .putExtra("id", orderid));
                break;
        }
    }
}
