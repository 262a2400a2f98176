/*
 * Shows a store's platform-renewal state and lets the merchant apply for renewal or resubmit their
 * materials. Every onResume runs checkAuditStatus; a status of "1" chains into
 * getRenewApplyResult, whose data showResult maps onto the apply-time, status and rejection-reason
 * views. Each request resolves the company id the same way: the "id" intent extra if non-empty,
 * otherwise the "companyId" stored through SpUtils. Applying first shows a confirmation dialog,
 * and only its OK button calls renewRightAway, which posts to an endpoint chosen by taskType.
 */
package com.milelix.junbanshanghu.module.trade.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.DoubleUtils;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.trade.bean.AuditStatusBean;
import com.milelix.junbanshanghu.module.trade.bean.RenewApplyResultBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

public class RenewActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.rl_top_info)
    RelativeLayout rl_top_info;
    @BindView(R.id.iv_top_info)
    ImageView iv_top_info;
    @BindView(R.id.tv_top_info)
    TextView tv_top_info;
    @BindView(R.id.ll_renew_empty)
    LinearLayout ll_renew_empty;
    @BindView(R.id.ll_renew_ing_or_fail)
    LinearLayout ll_renew_ing_or_fail;
    @BindView(R.id.tv_apply_time)
    TextView tv_apply_time;
    @BindView(R.id.tv_auth_status)
    TextView tv_auth_status;
    //审核失败原因
    @BindView(R.id.ll_reason)
    LinearLayout ll_reason;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    //重新提交资料
    @BindView(R.id.ll_resubmit)
    LinearLayout ll_resubmit;

    /**
     * Both are read once from intent extras in initLoad; taskType is sent with the status query
     * and selects the apply endpoint, while a null or empty id makes every request fall back to
     * the stored companyId.
     */
    private String taskType, id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_renew;
    }

    @Override
    public void initView() {
        tvTitle.setText("续签");
        right_btn.setText("联系客服");
    }

    @Override
    public void initLoad() {
        // onResume reads these fields for the status query, so they are expected to be set before
        // the first resume.
        taskType = getIntent().getStringExtra("taskType");
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-querying on each resume refreshes the panels after coming back from ApplyInActivity
        // or ShopManagerActivity, both of which are opened without finishing this screen.
        checkAuditStatus(taskType);
    }

    @OnClick({R.id.ll_resubmit, R.id.rlBack, R.id.tv_submit_renew_apply, R.id.right_btn, R.id.tv_update_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn:
                CommonUtil.contactService(context);
                break;
            case R.id.ll_resubmit://重新提交资料
            case R.id.tv_update_submit://更新已提交的资料
                // Fast repeat taps are ignored so the form is not opened twice.
                if (DoubleUtils.isFastDoubleClick()) return;
                // Example: with id "" or null, the stored "companyId" is used, and if nothing is
                // stored the request goes out with an empty id.
                String companyId = id != null && !id.isEmpty() ? id : SpUtils.getString(context, "companyId", "");
                // Both the resubmit and update buttons open the same form in renew mode, passing
                // the resolved id under both "id" and "companyId".
                startActivity(new Intent(context, ApplyInActivity.class).putExtra("id", companyId)
                        .putExtra("companyId", companyId)
                        .putExtra("taskType", taskType)
                        .putExtra("showType", "hideLeftApply")
                        .putExtra("title", "续签")
                        .putExtra("type", "renew"));
                break;
            case R.id.tv_submit_renew_apply://续签立即申请
                if (DoubleUtils.isFastDoubleClick()) return;
                // The request is not sent here; it goes out only after the user confirms in the
                // dialog.
                showTipDialog();
                break;
        }
    }

    //检查续签结果
    private void checkAuditStatus(String taskType) {
        // The loading dialog is closed in both onResult and onAfterFailure, so every outcome of
        // the request ends it.
        showDialog();
        String companyId = id != null && !id.isEmpty() ? id : SpUtils.getString(context, "companyId", "");
        // companyId and taskType are appended to the endpoint as query parameters.
        RetrofitManager.sendGetRequest(CommonService.checkAuditStatus + "?companyId=" + companyId + "&taskType=" + taskType, AuditStatusBean.class,
                new RetrofitManager.AbstractResultHandler<AuditStatusBean>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(AuditStatusBean bean) {
                        dissDialog();
                        // Any code other than 1 hides both panels and shows the server message
                        // instead.
                        if (bean.code == 1) {
                            // Status "0" shows the empty panel with the expiry notice, "1" leaves
                            // the panels to getRenewApplyResult, and any other value hides both
                            // panels.
                            if ("0".equals(bean.data.status)) {
                                ll_renew_ing_or_fail.setVisibility(View.GONE);
                                ll_renew_empty.setVisibility(View.VISIBLE);

                                iv_top_info.setImageResource(R.mipmap.icon_new_ring);
                                tv_top_info.setText("门店使用平台的有效期到期后，门店将不再具有在线经营权，请提交续签申请，以免影响使用");
                            } else if ("1".equals(bean.data.status)) {//续签中
                                // The panels keep their previous visibility until this second
                                // request returns.
                                getRenewApplyResult();
                            } else {
                                ll_renew_ing_or_fail.setVisibility(View.GONE);
                                ll_renew_empty.setVisibility(View.GONE);
                            }
                        } else {
                            ll_renew_ing_or_fail.setVisibility(View.GONE);
                            ll_renew_empty.setVisibility(View.GONE);
                            ToastUtils.show(context, bean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    //获取续签结果
    private void getRenewApplyResult() {
        showDialog();
        String companyId = id != null && !id.isEmpty() ? id : SpUtils.getString(context, "companyId", "");
        // Here the company id is appended directly to the endpoint path, not sent as a query
        // parameter.
        RetrofitManager.sendGetRequest(CommonService.getRenewApplyResult + companyId, RenewApplyResultBean.class,
                new RetrofitManager.AbstractResultHandler<RenewApplyResultBean>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(RenewApplyResultBean bean) {
                        dissDialog();
                        // Only a successful result swaps in the result panel; on an error code the
                        // panels stay as they were and a toast is shown.
                        if (bean.code == 1) {
                            ll_renew_ing_or_fail.setVisibility(View.VISIBLE);
                            ll_renew_empty.setVisibility(View.GONE);
                            showResult(bean.data);
                        } else {
                            ToastUtils.show(context, bean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    /**
     * PENDING and RESOLVE both hide the reason and resubmit rows and differ only in label; REJECT
     * shows them, fills the reason and colours the label red. An unmatched status leaves every
     * view unchanged.
     */
    private void showResult(RenewApplyResultBean.DataBean bean) {

        if ("PENDING".equals(bean.auditStatus)) {//审核中
            ll_reason.setVisibility(View.GONE);
            ll_resubmit.setVisibility(View.GONE);

            tv_apply_time.setText(bean.applyDate);
            tv_auth_status.setText("审核中");
            tv_auth_status.setTextColor(getResources().getColor(R.color.color_333333));
        } else if ("RESOLVE".equals(bean.auditStatus)) {//审核通过

            ll_reason.setVisibility(View.GONE);
            ll_resubmit.setVisibility(View.GONE);

            tv_apply_time.setText(bean.applyDate);
            tv_auth_status.setText("审核通过");
            tv_auth_status.setTextColor(getResources().getColor(R.color.color_333333));

        } else if ("REJECT".equals(bean.auditStatus)) {//审核不通过
            ll_reason.setVisibility(View.VISIBLE);
            ll_resubmit.setVisibility(View.VISIBLE);

            tv_apply_time.setText(bean.applyDate);
            tv_auth_status.setText("审核未通过");
            tv_auth_status.setTextColor(getResources().getColor(R.color.color_E50000));
            tv_reason.setText(bean.reason);
        }
    }

    /**
     * Kept as a field so the button listeners created inside bindView can dismiss the dialog.
     */
    TDialog tDialog;

    //续签申请
    private void showTipDialog() {
        // With cancel-outside disabled, tapping outside the dialog does not close it; the Cancel
        // and OK buttons both dismiss it.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6F)
                .setScreenWidthAspect(this, 0.8F)
                .setCancelOutside(false)

                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg, "确定提交续签申请？");
                        viewHolder.setText(R.id.btnCancel, "取消");
                        viewHolder.setText(R.id.btnOk, "确定");

                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The request starts before the dialog is dismissed, and its
                                // result is handled by its own callback.
                                renewRightAway();
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    //立即续签
    private void renewRightAway() {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        String companyId = id != null && !id.isEmpty() ? id : SpUtils.getString(context, "companyId", "");
        map.put("companyId", companyId);

        String url = "";
        // STORE_RENEW_ON and STORE_RENEW_OFF select separate endpoints; both receive the same body
        // holding only companyId.
        if ("STORE_RENEW_ON".equals(taskType)) {
            url = CommonService.renewApplyOn;
        } else if ("STORE_RENEW_OFF".equals(taskType)) {
            url = CommonService.renewApplyOff;
        }

        RetrofitManager.sendPostRequestJson(url, map, AddFeedbackSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(AddFeedbackSuccessBean bean) {
                        dissDialog();
                        if (bean.code == 1) {
                            // On success the manager screen opens on top of this one; returning
                            // here re-runs the status check in onResume.
                            startActivity(new Intent(RenewActivity.this, ShopManagerActivity.class));
                        } else {
                            ToastUtils.show(context, bean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }
}
