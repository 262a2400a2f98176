/*
 * Shows the status of a submitted company info or certification change, titled by the type extra.
 * Each onResume fetches the latest audit result for the stored companyId. showResult fills in the
 * apply date and status, and shows the reason and resubmit rows only for a rejection. Resubmit
 * reopens FlashApplyInActivity with the same form variant FlashShopInfoActivity uses for that
 * label, then closes this page.
 */
package com.milelix.junbanshanghu.module.tradeflash.activity;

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

public class FlashShopInfoChangeActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_apply_time)
    TextView tv_apply_time;
    @BindView(R.id.tv_auth_status)
    TextView tv_auth_status;
    @BindView(R.id.ll_reason)
    LinearLayout ll_reason;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.ll_resubmit)
    LinearLayout ll_resubmit;
    /**
     * Label from the intent. It sets the title and tip and chooses the resubmit form. A value
     * matching neither change label makes resubmit just close the page.
     */
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flash_shop_info_change;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initLoad() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        tvTitle.setText(type);
        tv_tip.setText("已收到您提交的" + type + "申请");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume, not just once, refreshes the status whenever the page comes
        // back to the front.
        getExtraUpdateResult();
    }

    @OnClick({R.id.rlBack, R.id.ll_resubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ll_resubmit:
                if (DoubleUtils.isFastDoubleClick())
                    return;
                String companyId = SpUtils.getString(context, "companyId", "");
                if ("企业信息变更".equals(type)) {
                    startActivity(new Intent(context, FlashApplyInActivity.class).putExtra("showType", "onlyStep1")
                            .putExtra("id", companyId).putExtra("companyId", companyId)
                            .putExtra("title", "企业信息变更").putExtra("type", "update"));
                } else if ("企业资质变更".equals(type)) {
                    startActivity(new Intent(context, FlashApplyInActivity.class).putExtra("showType", "hideLeftApply")
                            .putExtra("id", companyId).putExtra("companyId", companyId)
                            .putExtra("title", "企业资质变更").putExtra("type", "update"));
                }
                // finish runs whether or not a form was started, so resubmitting always removes
                // this status page.
                finish();
                break;

        }
    }

    //获取认证审核结果
    private void getExtraUpdateResult() {
        // The dialog is closed in onResult and in the failure callback.
        showDialog();
        String companyId = SpUtils.getString(context, "companyId", "");
        // companyId is appended straight onto the endpoint with no separator added here. A code
        // other than 1 shows msg and leaves the views as they were.
        RetrofitManager.sendGetRequest(CommonService.getExtraUpdateResultFlash + companyId, ExtraUpdateResultBean.class, new RetrofitManager.AbstractResultHandler<ExtraUpdateResultBean>(context) {
            @Override
            public void onResult(ExtraUpdateResultBean bean) {
                dissDialog();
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
                dissDialog();
            }
        });
    }

    /**
     * A null data leaves every view unchanged. Only PENDING and REJECT change the status views;
     * any other auditStatus updates the apply date alone. For example, REJECT sets the status text
     * in color_E50000 and shows both the reason row and the resubmit row.
     */
    private void showResult(ExtraUpdateResultBean.DataBean data) {
        if (data == null) {
            return;
        }
        tv_apply_time.setText(data.applyDate);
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
        }
    }
}
