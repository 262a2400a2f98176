/*
 * Shows where the company's pending qualification change stands. It is fetched on each resume for
 * the companyId kept in preferences, with a loading dialog shown until the reply or a failure. A
 * success reply goes to showResult, which fills in the apply date and picks the status text, color
 * and the rows to show. The back row closes the screen. The resubmit row opens
 * EnterpriseInfoActivity to correct the request and closes this screen, so it is not left in the
 * back stack.
 */
package com.milelix.junbanshanghu.module.trade.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.trade.bean.ExtraUpdateResultBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

/**
 * Progress of a submitted enterprise qualification change (资质变更); after a rejection the reason
 * is shown and the change can be submitted again.
 */
public class EnterpriseChangeStatusActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_apply_time)
    TextView tv_apply_time;
    @BindView(R.id.tv_auth_status)
    TextView tv_auth_status;
    /**
     * ll_reason and ll_resubmit, below, become visible only for a REJECT status and are hidden for
     * PENDING and RESOLVE.
     */
    @BindView(R.id.ll_reason)
    LinearLayout ll_reason;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.ll_resubmit)
    LinearLayout ll_resubmit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_change_status;
    }

    @Override
    public void initView() {
        // Fixed texts; the status-dependent parts are filled later by showResult.
        tvTitle.setText("资质变更");
        tv_tip.setText("已收到您提交的资质变更申请");
    }

    @Override
    public void initLoad() {

    }

    /**
     * Fetched on every resume, so the status is current after returning from the form.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getExtraUpdateResult();
    }

    @OnClick({R.id.rlBack, R.id.ll_resubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ll_resubmit:
                // A second guard on top of the binding's debounce: quick repeated taps return
                // here, so the form is not started twice.
                if (DoubleUtils.isFastDoubleClick())
                    return;
                // "重新资质变更" makes the form load the rejected submission to correct it.
                startActivity(new Intent(context, EnterpriseInfoActivity.class).putExtra("type", "重新资质变更"));
                // Closing here means the user comes back from the form to whatever screen was
                // below, not to this one.
                finish();
                break;
        }
    }

    private void getExtraUpdateResult() {
        showDialog();
        // The companyId saved under the "companyId" key is appended straight onto the endpoint
        // path.
        String companyId = SpUtils.getString(context, "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.getExtraUpdateResult + companyId, ExtraUpdateResultBean.class, new RetrofitManager.AbstractResultHandler<ExtraUpdateResultBean>(context) {
            @Override
            public void onResult(ExtraUpdateResultBean bean) {
                dissDialog();
                // Code 1 means success; any other code only shows the server's msg, and the views
                // keep what they showed before.
                if (bean.code == 1) {
                    showResult(bean.data);
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
                // A failed request only dismisses the dialog; the previous status stays on screen.
                dissDialog();
            }
        });
    }

    /**
     * PENDING shows "审核中", REJECT the reason and the resubmit entry, RESOLVE "审核通过".
     */
    private void showResult(ExtraUpdateResultBean.DataBean data) {
        // A success reply with no data leaves the screen unchanged.
        if (data == null) {
            return;
        }
        tv_apply_time.setText(data.applyDate);
        // An auditStatus outside these three only updates the apply date. For example, REJECT with
        // a reason gives red "审核未通过", the reason row showing that text and the resubmit row
        // visible.
        if ("PENDING".equals(data.auditStatus)) {
            tv_auth_status.setText("审核中");
            tv_auth_status.setTextColor(getResources().getColor(R.color.color_FF5000));
            ll_reason.setVisibility(View.GONE);
            ll_resubmit.setVisibility(View.GONE);
        } else if ("REJECT".equals(data.auditStatus)) {
            tv_auth_status.setText("审核未通过");
            tv_auth_status.setTextColor(getResources().getColor(R.color.color_E50000));
            ll_reason.setVisibility(View.VISIBLE);
            tv_reason.setText(data.reason);
            ll_resubmit.setVisibility(View.VISIBLE);
        } else if ("RESOLVE".equals(data.auditStatus)) {
            tv_auth_status.setText("审核通过");
            tv_auth_status.setTextColor(getResources().getColor(R.color.color_333333));
            ll_reason.setVisibility(View.GONE);
            ll_resubmit.setVisibility(View.GONE);
        }
    }
}
