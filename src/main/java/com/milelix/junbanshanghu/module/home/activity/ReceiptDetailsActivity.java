/*
 * Fills five text views from one receipt record that initLoad reads from the intent; nothing is
 * fetched over the network. A missing record leaves the labels as the layout defines them. The
 * house label is built differently for commercial and residential units.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.bean.ReceiptBean;

/*
 * 收据详情
 * */
/**
 * One receipt of the receipt list, handed over as the Serializable "RecordsBean": order number,
 * payment time, amount and the house it was paid for.
 */
public class ReceiptDetailsActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.orderName)
    TextView orderName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_receipt_details;
    }

    @Override
    public void initView() {
        title.setText("收据详情");
    }

    @Override
    public void initLoad() {
        ReceiptBean.DataBean.RecordsBean item = (ReceiptBean.DataBean.RecordsBean) getIntent().getSerializableExtra("RecordsBean");
        if (item == null) {
            return;
        }
        tvOrderNum.setText(item.getOrderNo());
        tvTime.setText(item.getPayTime());
        // The amount is appended exactly as the record returns it, with no rounding or formatting.
        tvPrice.setText(item.getPaidAmount() + "元");
        // Usage type "0" is a commercial unit, as in the receipt list.
        if ("0".equals(item.getUsageType())) {
            // Example: building "A", unit "2" and room "301" give 商业A2单元301 here and A栋2单元301 in
            // the other branch; only the commercial form drops the 栋 suffix.
            orderName.setText("商业" + item.getBuilding() + item.getBuildingUnit() + "单元" + item.getRoom());
        } else {
            orderName.setText(item.getBuilding() + "栋" + item.getBuildingUnit() + "单元" + item.getRoom());
        }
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
