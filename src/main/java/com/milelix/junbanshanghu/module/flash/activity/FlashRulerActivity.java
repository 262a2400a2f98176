/*
 * Shows cancellation-fee rules whose numbers come from the server. initLoad sends a GET to
 * CommonService.getSetting and parses the reply as RunSetBean. When the response code is 1, it
 * fills the six bound text views with Chinese sentences built from the returned minute thresholds
 * and yuan amounts. A failed request or any other code leaves the texts as the layout set them.
 * The back icon finishes the activity.
 */
package com.milelix.junbanshanghu.module.flash.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.flash.bean.RunSetBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

public class FlashRulerActivity extends BaseActivity {


    /**
     * These fields are package-private so FlashRulerActivity_ViewBinding can assign them directly.
     */
    @BindView(R.id.tv_one) TextView tv_one;
    @BindView(R.id.tv_two) TextView tv_two;
    @BindView(R.id.tv_three) TextView tv_three;

    @BindView(R.id.tv_four) TextView tv_four;
    @BindView(R.id.tv_five) TextView tv_five;
    @BindView(R.id.tv_six) TextView tv_six;
    @Override
    public int getLayoutId() {
        return R.layout.activity_flash_ruler;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initLoad() {
        RetrofitManager.sendGetRequest(CommonService.getSetting, RunSetBean.class, new RetrofitManager.AbstractResultHandler<RunSetBean>(context) {
            @Override
            public void onResult(RunSetBean mBean) {
                // Example: with firstTime 5 and firstDeductionUserAmount 3, the first line reads
                // ...大于5分钟...承担3元取消费. Any other code is ignored without a message.
                if (mBean.code == 1) {
                    tv_one.setText("即时单：骑手接单后大于" + mBean.data.firstTime + "分钟您取消，您需承担" + mBean.data.firstDeductionUserAmount + "元取消费");
                    tv_two.setText("预约单：距预约取货时间小于" + mBean.data.secondTime + "分钟您取消，您需承担" + mBean.data.secondDeductionUserAmount + "元取消费");
                    tv_three.setText("骑手取货后小于" + mBean.data.thirdTime + "分钟您取消，您需承担" + mBean.data.thirdDeductionAmount + "元取消费");
                    // These two lines reuse firstTime and secondTime from the rules above. tv_six
                    // gets fixed text that does not depend on the response.
                    tv_four.setText("2. 骑手接单后 （即时单）：骑手接单后小于等于" + mBean.data.firstTime + "分钟且骑手末到取货处时取消");
                    tv_five.setText("3.骑手接单后（预约单）：距离预约取货时间大于等于" + mBean.data.secondTime  + "分钟且骑手末到取货处时取消");
                    tv_six.setText("*若是您填错订单信息导致骑手无法配送，不算骑手主观原因（如实际重量与填写差距2公斤以上）");
                }
            }

            // This handler is empty, so a failed request shows nothing and the views keep their
            // layout text.
            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onBeforeResult() {
            }
        });

    }


    /**
     * Only iv_back is bound to this method, so the switch has a single case.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
