/*
 * Shows an after-sale detail screen for a door-service order. Its customer, contact, address,
 * timeline and image views are declared for ButterKnife @BindView injection. initView and initLoad
 * do nothing, so no field is filled in by this class and the screen shows only what the layout
 * itself provides. The one action handled is the back row, which closes the activity.
 */
package com.milelix.junbanshanghu.module.doorservice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.view.TextTextView;

public class DoorServiceAfterSaleDetailActivity extends BaseActivity {


    @BindView(R.id.iv_user_header)
    ImageView iv_user_header;
    /**
     * Bound to the shared title id, unlike the other fields, which use screen-specific ids.
     */
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_score)
    TextView tv_user_score;
    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;
    @BindView(R.id.tv_user_message)
    TextView tv_user_message;
    @BindView(R.id.tv_after_sale_no)
    TextTextView tv_after_sale_no;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    @BindView(R.id.tv_phone)
    TextTextView tv_phone;
    @BindView(R.id.tv_address)
    TextTextView tv_address;
    @BindView(R.id.rv_after_sale)
    RecyclerView rv_after_sale;
    @BindView(R.id.tv_apply_order)
    TextView tv_apply_order;
    @BindView(R.id.tv_apply_time)
    TextTextView tv_apply_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.rv_image)
    RecyclerView rv_image;
    @BindView(R.id.tv_rules)
    TextView tv_rules;
    @BindView(R.id.tv_receive)
    TextView tv_receive;
    @BindView(R.id.tv_re_receive)
    TextView tv_re_receive;



    @Override
    public int getLayoutId() {
        return R.layout.activity_door_service_after_sale_detail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initLoad() {

    }

    /**
     * The annotation lists only rlBack. The id check keeps the method correct if more ids are
     * later added to the annotation, since each new one would otherwise also finish the activity.
     */
    @OnClick({R.id.rlBack})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rlBack) {
            finish();
        }
    }
}
