/*
 * Supplies the door-service order detail layout and sets the header title. initLoad does nothing,
 * so the bound status, customer, service, price and payment views keep whatever the layout itself
 * shows.
 */
package com.milelix.junbanshanghu.module.doorservice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.view.TextTextView;

/**
 * Door-service order detail page (status, service person, customer, service, prices, order
 * info). Like the after-sale detail page its fields are laid out but not filled: the order list
 * opens it without an order.
 */
public class DoorServiceOrderDetailActivity extends BaseActivity {

    /**
     * Bound from the shared id title rather than tv_title, as the after-sale and refund detail
     * bindings also do.
     */
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    /**
     * Every field here is a required binding, so each id must exist in the layout returned by
     * getLayoutId or binding throws.
     */
    @BindView(R.id.ll_door_service_user_info)
    LinearLayout ll_door_service_user_info;
    @BindView(R.id.iv_user_header)
    ImageView iv_user_header;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_score)
    TextView tv_user_score;
    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;
    @BindView(R.id.tv_user_message)
    TextView tv_user_message;
    @BindView(R.id.tv_receive_order_time)
    TextView tv_receive_order_time;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.tv_receive_order_model)
    TextView tv_receive_order_model;
    /**
     * These create-order rows and the other TextTextView fields need that view class at their ids,
     * not a plain TextView.
     */
    @BindView(R.id.tv_create_order_user)
    TextTextView tv_create_order_user;
    @BindView(R.id.tv_create_order_phone)
    TextTextView tv_create_order_phone;
    @BindView(R.id.tv_create_order_address)
    TextTextView tv_create_order_address;
    @BindView(R.id.tv_create_order_reserve_time)
    TextTextView tv_create_order_reserve_time;
    @BindView(R.id.tv_create_order_remark)
    TextTextView tv_create_order_remark;
    @BindView(R.id.tv_service_detail)
    TextView tv_service_detail;
    @BindView(R.id.iv_service_logo)
    ImageView iv_service_logo;
    @BindView(R.id.tv_service_name)
    TextView tv_service_name;
    @BindView(R.id.tv_service_label)
    TextView tv_service_label;
    @BindView(R.id.tv_service_price)
    TextView tv_service_price;
    @BindView(R.id.tv_service_num)
    TextView tv_service_num;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    @BindView(R.id.tv_deduction)
    TextView tv_deduction;
    @BindView(R.id.tv_real_price)
    TextView tv_real_price;
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;
    /**
     * tv_copy is bound but not listed in OnClick, so tapping it does nothing from this class.
     */
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.ll_operation)
    LinearLayout ll_operation;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    @BindView(R.id.tv_cancel_order)
    TextView tv_cancel_order;
    @BindView(R.id.tv_receive)
    TextView tv_receive;
    @BindView(R.id.tv_re_receive)
    TextView tv_re_receive;

    @Override
    public int getLayoutId() {
        // The bindings above are checked against this layout, so changing it means keeping all of
        // those ids in it.
        return R.layout.activity_door_service_order_detail;
    }

    @Override
    public void initView() {
        // The title is the only text this class sets; every other view shows the layout's own
        // content.
        tv_title.setText("订单详情");
    }

    @Override
    public void initLoad() {
    }

    /**
     * The binding routes rlBack, tv_status, tv_cancel_order and tv_receive here. Without an order
     * there is nothing to cancel or receive, so only back acts.
     */
    @OnClick({R.id.tv_status, R.id.tv_cancel_order, R.id.tv_receive, R.id.rlBack})
    public void onClick(View view) {
        // One handler serves four ids, so it compares ids to find the sender; any id not matched
        // here is ignored without effect.
        if (view.getId() == R.id.rlBack) {
            finish();
        }
    }
}
