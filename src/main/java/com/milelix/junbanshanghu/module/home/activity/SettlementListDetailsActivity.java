/*
 * Shows the amount, withdrawal number, company name and creation time of one withdrawal record
 * passed in the launching Intent; a back control closes the screen.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.bean.SettlementListBean;

/*
 * 提现详情
 * */
/**
 * One withdrawal of the settlement centre, handed over as the Serializable "RecordsBean".
 */
public class SettlementListDetailsActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.orderName)
    TextView orderName;
    @BindView(R.id.tvTime)
    TextView tvTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement_list_details;
    }

    @Override
    public void initView() {
        title.setText("提现详情");
    }

    @Override
    public void initLoad() {
        // The cast throws ClassCastException if the extra is some other Serializable type.
        SettlementListBean.DataBean.RecordsBean bean = (SettlementListBean.DataBean.RecordsBean) getIntent().getSerializableExtra("RecordsBean");
        // Without the extra, the screen keeps its title and the layout's default texts.
        if (bean == null) {
            return;
        }
        // The amount gets the unit 元 appended, so a money value of 12.5 shows as "12.5元".
        tvPrice.setText(bean.getMoney() + "元");
        tvOrderNum.setText(bean.getWithdrawalNo());
        orderName.setText(bean.getCompanyName());
        tvTime.setText(bean.getCreateTime());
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
