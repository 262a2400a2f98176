/*
 * Shows a fixed rules page: ButterKnife fills the annotated TextView fields from the layout, then
 * initView sets the title and colors part of each of the four texts. The bound fields must already
 * be set when initView runs, since it uses them directly.
 */
package com.milelix.junbanshanghu.module.doorservice.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.utils.TextViewUtils;

public class RefundRulesActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.tv_three)
    TextView tv_three;
    @BindView(R.id.tv_four)
    TextView tv_four;


    @Override
    public void initView() {
        tv_title.setText("取消、退款规则");
        // Each call passes the same color and a different pair of numbers to
        // TextViewUtils.customTextColor; each pair is tied to the text its view gets from the
        // layout, so changing that text means rechecking the pair.
        TextViewUtils.customTextColor(tv_one, Color.parseColor("#FF5102"), 10, 13);
        TextViewUtils.customTextColor(tv_two, Color.parseColor("#FF5102"), 10, 14);
        TextViewUtils.customTextColor(tv_three, Color.parseColor("#FF5102"), 19, 22);
        TextViewUtils.customTextColor(tv_four, Color.parseColor("#FF5102"), 16, 18);
    }

    @Override
    public void initLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_rules;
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
