/*
 * Shows two entry rows, each with a badge counting the estate's pending claims, and opens the
 * house or parking audit list from them. The counts come from two GET requests keyed by the
 * estateId saved in SpUtils. These run in onResume rather than initLoad, so they run when the
 * screen first appears and again each time it comes back to the front.
 */
package com.milelix.junbanshanghu.module.household;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.group.bean.OrderNumberBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

/**
 * 住户审核：entries to the house audits and the parking-space audits of the saved estate, each
 * with its number of pending claims.
 */
public class HouseHoldManagerActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_house_num)
    TextView tvHouseNum;
    @BindView(R.id.tv_parking_num)
    TextView tvParkingNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_hold_manager;
    }

    @Override
    public void initView() {
        title.setText("住户审核");
    }

    @Override
    public void initLoad() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Audits done in the lists or details change the counts, so they are reloaded on return.
        getNumber(CommonService.countAuditOwner, tvHouseNum);
        getNumber(CommonService.countAuditParkingOwner, tvParkingNum);
    }

    private void getNumber(String url, TextView tvNum) {
        // With no saved estate, the query ends in "estateId=" with an empty value.
        RetrofitManager.sendGetRequest(url + "?estateId=" + SpUtils.getString(this, "estateId", ""), OrderNumberBean.class,
                new RetrofitManager.AbstractResultHandler<OrderNumberBean>(this) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(OrderNumberBean bean) {
                        // The badge shows only for code 1 and a positive count: 5 shows "5", 120
                        // shows "99+", and 0 or another code hides it.
                        if (1 == bean.code && bean.data > 0) {
                            tvNum.setVisibility(View.VISIBLE);
                            tvNum.setText(bean.data > 99 ? "99+" : String.valueOf(bean.data));
                        } else {
                            tvNum.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
    }

    @OnClick({R.id.rlBack, R.id.rl_house, R.id.rl_parking})
    public void onClick(View view) {
        // The three ids come from the click binding, and each one opens or closes the matching
        // screen.
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rl_house:
                startActivity(new Intent(this, HousrExamineActivity.class));
                break;
            case R.id.rl_parking:
                startActivity(new Intent(this, ParkingCarExamineActivity.class));
                break;
        }
    }
}
