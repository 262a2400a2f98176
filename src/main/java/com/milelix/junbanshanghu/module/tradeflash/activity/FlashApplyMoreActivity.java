/*
 * Shows either the review status of a submitted certification or the flow for applying for the
 * chain-store upgrade (连锁版), chosen by the showType extra that initLoad reads. Each onResume
 * reloads from the server. In status mode, getAuth feeds showContent. In apply mode,
 * checkAuditStatus either shows the fill-in form or calls getUpgradeApplyResult, which feeds
 * showResult. The visible texts of tv_apply and tv_certification also serve as state: onClick
 * picks its action by the button label, and submission goes ahead only when the certification
 * label reads as filled. Submitting re-queries the status, and a successful delete leaves through
 * selfBack, which picks the next screen from type and taskType.
 */
package com.milelix.junbanshanghu.module.tradeflash.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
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
import com.milelix.junbanshanghu.module.MainActivity;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.login.activity.MyEnterpriseListActivity;
import com.milelix.junbanshanghu.module.trade.bean.AuditResultBean;
import com.milelix.junbanshanghu.module.trade.bean.AuditStatusBean;
import com.milelix.junbanshanghu.module.trade.bean.UpgradeApplyResultBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class FlashApplyMoreActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tvTitle;

    @BindView(R.id.ll_certification)
    LinearLayout ll_certification;
    @BindView(R.id.tv_certification)
    TextView tv_certification;

    @BindView(R.id.tv_certification_this)
    TextView tv_certification_this;

    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.tv_auth_status)
    TextView tv_auth_status;
    @BindView(R.id.tv_apply_time)
    TextView tv_apply_time;
    @BindView(R.id.rl_top_info)
    RelativeLayout rl_top_info;
    @BindView(R.id.iv_top_info)
    ImageView iv_top_info;
    @BindView(R.id.tv_top_info)
    TextView tv_top_info;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.ll_reason)
    LinearLayout ll_reason;
    @BindView(R.id.tv_apply)
    TextView tv_apply;

    @BindView(R.id.tv_delete_apply_record)
    TextView tv_delete_apply_record;
    @BindView(R.id.ll_auth_ed)
    LinearLayout ll_auth_ed;
    @BindView(R.id.tv_complete)
    TextView tv_complete;

    /**
     * Passed on when re-certifying, and in selfBack "select" or "noSelect" decides which screen
     * opens after this one closes.
     */
    private String type = "";
    /**
     * Either "authStatus" or "applyMore"; any other value makes onResume load nothing.
     */
    private String showType = "";
    /**
     * Record id used as the path suffix for the audit-result, delete and upgrade requests, and
     * passed to FlashApplyInActivity.
     */
    private String id = "";
    private String auditId = "";
    /**
     * Sent with the status query; the value "STORE_UPGRADE_APPLY" makes selfBack just finish
     * without opening another screen.
     */
    private String taskType = "";

    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private TDialog tDialog;

    /**
     * Set in onActivityResult, which Android runs before onResume. It stops the status refresh
     * that follows from resetting the "已填写" label back to "待填写".
     */
    private boolean isActivityResult = false;
    /**
     * Last audit result from showContent; stays null in apply mode, so the re-certify intent falls
     * back to empty ids.
     */
    private AuditResultBean.DataBean dataBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flash_apply_more;
    }

    @Override
    public void initView() {
        right_btn.setText("联系客服");
    }

    @Override
    public void initLoad() {
        // getStringExtra returns null for absent extras, which replaces the "" defaults. The
        // equals checks elsewhere are written constant-first, so they stay false for null.
        type = getIntent().getStringExtra("type");
        showType = getIntent().getStringExtra("showType");
        id = getIntent().getStringExtra("id");
        taskType = getIntent().getStringExtra("taskType");
    }

    /**
     * Runs on first show and on every return from the edit screens, so the UI always reflects the
     * server state after edits.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if ("authStatus".equals(showType)) {
            rl_top_info.setVisibility(View.GONE);
            getAuth(id);
        } else if ("applyMore".equals(showType)) {
            rl_top_info.setVisibility(View.VISIBLE);
            iv_top_info.setImageResource(R.mipmap.icon_new_certification);
            tv_top_info.setText("升级连锁版，可添加多个门店，同时为您的企业开通管理总部");
            tvTitle.setText("申请连锁版");
            tv_apply.setText("提交申请");
            checkAuditStatus(taskType);
        }
    }


    /**
     * Toolbar back, submit, the two certification rows, customer service and delete share this
     * handler. Every action except back and customer service ignores a rapid second tap.
     */
    @OnClick({R.id.rlBack, R.id.tv_apply, R.id.rl_certification, R.id.rl_certification_this, R.id.right_btn, R.id.tv_delete_apply_record})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rlBack:
                selfBack();
                break;
            case R.id.right_btn:
                CommonUtil.contactService(context);
                break;
            case R.id.tv_delete_apply_record:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showDeleteTipDialog();
                break;
            case R.id.tv_apply:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The action depends on the label last set by showContent or showResult. "重新认证"
                // (rejected certification) reopens the certification form. "提交申请" and "重新提交"
                // submit the upgrade.
                if ("重新认证".equals(tv_apply.getText().toString())) {
                    intent = new Intent(context, FlashApplyInActivity.class)
                            .putExtra("id", id)
                            .putExtra("companyId", dataBean == null ? "" : dataBean.companyId)
                            .putExtra("auditId", dataBean == null ? "" : dataBean.auditId)
                            .putExtra("showType", "hideLeftApply")
                            .putExtra("title", "重新认证")
                            .putExtra("type", type);
                    startActivity(intent);
                } else if ("提交申请".equals(tv_apply.getText().toString())
                        || "重新提交".equals(tv_apply.getText().toString())) {
                    // Submission needs the enterprise qualification marked as done. "已填写" is set
                    // after a successful edit, and "去修改" after a rejection, so both count as
                    // filled. "待填写" stops the submit with a toast.
                    if (!"已填写".equals(tv_certification.getText().toString())
                            && !"去修改".equals(tv_certification.getText().toString())) {
                        ToastUtils.show(context, "未填写企业资质");
                        return;
                    }
                    // The record id is sent as the company id of the upgrade request.
                    upgradeApply(id);
                }

                break;
            case R.id.rl_certification:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Edits the parent company, read from preferences, not the current one; the result
                // arrives in onActivityResult under request code 99.
                String companyId = SpUtils.getString(context, "companyParentId", "");
                intent = new Intent(context, FlashEnterpriseInfoActivity.class);
                intent.putExtra("companyId", companyId);
                intent.putExtra("type", "重新申请连锁");
                startActivityForResult(intent, 99);
                break;
            case R.id.rl_certification_this:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Opens the store qualification form for this record, using id as both id and
                // companyId; no result is awaited, because onResume refreshes afterwards.
                intent = new Intent(context, FlashApplyInActivity.class)
                        .putExtra("id", id)
                        .putExtra("companyId", id)
                        .putExtra("title", "修改门店资质")
                        .putExtra("showType", "hideLeftApply")
                        .putExtra("type", "upgrade");
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from request 99 that carries "success" marks the qualification as filled;
        // cancelling (null data) or other codes change nothing.
        if (data != null) {
            if (requestCode == 99) {
                if ("success".equals(data.getStringExtra("result"))) {
                    isActivityResult = true;
                    tv_certification.setText("已填写");
                }
            }
        }
    }


    /**
     * Hardware back takes the same route as the toolbar back button.
     */
    @Override
    public void onBackPressed() {
        selfBack();
    }

    private void selfBack() {
        // For the store upgrade task the screen simply closes; otherwise "select" posts the close
        // event and opens MainActivity, "noSelect" opens the enterprise list, and any other type
        // only finishes.
        if (!"STORE_UPGRADE_APPLY".equals(taskType)) {
            if ("select".equals(type)) {
                EventBus.getDefault().post(new MessageEvent("认证审核关闭-flash", ""));
                startActivity(new Intent(context, MainActivity.class));
            } else if ("noSelect".equals(type)) {
                startActivity(new Intent(context, MyEnterpriseListActivity.class));
            }
        }
        finish();
    }

    /**
     * Queries the upgrade status for the stored companyId. The query appends companyId and
     * taskType to the URL unencoded. Status "0" shows the empty application form, "1" fetches the
     * full result, and anything else or a non-1 code hides every section.
     */
    private void checkAuditStatus(String taskType) {
        String companyId = SpUtils.getString(context, "companyId", "");
        String url = CommonService.checkAuditStatusFlash + "?companyId=" + companyId + "&taskType=" + taskType;
        RetrofitManager.sendGetRequest(url, AuditStatusBean.class,
                new RetrofitManager.AbstractResultHandler<AuditStatusBean>(context) {
                    @Override
                    public void onResult(AuditStatusBean bean) {
                        dissDialog();
                        if (bean.code == 1) {
                            // Keeps "已填写" only for the one refresh that follows a successful edit,
                            // then clears the flag, so a later resume shows "待填写" again unless the
                            // server state changes.
                            if ("0".equals(bean.data.status)) {//未申请
                                rl_top_info.setVisibility(View.VISIBLE);
                                ll_auth_ed.setVisibility(View.GONE);
                                tv_complete.setVisibility(View.VISIBLE);
                                tv_complete.setText("请完善以下信息");
                                ll_certification.setVisibility(View.VISIBLE);
                                if (!isActivityResult) {
                                    tv_certification.setText("待填写");
                                }
                                isActivityResult = false;
                                tv_certification_this.setText("已认证，可修改");
                                tv_apply.setVisibility(View.VISIBLE);
                                tv_apply.setText("提交申请");
                                tv_delete_apply_record.setVisibility(View.GONE);
                            } else if ("1".equals(bean.data.status)) {//已申请
                                // The detailed outcome needs a second request;
                                // getUpgradeApplyResult shows its own loading dialog.
                                getUpgradeApplyResult();
                            } else {
                                rl_top_info.setVisibility(View.GONE);
                                ll_auth_ed.setVisibility(View.GONE);
                                tv_complete.setVisibility(View.GONE);
                                ll_certification.setVisibility(View.GONE);
                                tv_apply.setVisibility(View.GONE);
                                tv_delete_apply_record.setVisibility(View.GONE);
                            }
                        } else {
                            rl_top_info.setVisibility(View.GONE);
                            ll_auth_ed.setVisibility(View.GONE);
                            tv_complete.setVisibility(View.GONE);
                            ll_certification.setVisibility(View.GONE);
                            tv_apply.setVisibility(View.GONE);
                            tv_delete_apply_record.setVisibility(View.GONE);
                            ToastUtils.show(context, bean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }

    /**
     * Fetches the submitted upgrade application for the stored companyId, appended directly to the
     * endpoint path, and renders it with showResult.
     */
    private void getUpgradeApplyResult() {
        showDialog();
        String companyId = SpUtils.getString(context, "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.getUpgradeApplyResultFlash + companyId, UpgradeApplyResultBean.class,
                new RetrofitManager.AbstractResultHandler<UpgradeApplyResultBean>(context) {
                    @Override
                    public void onResult(UpgradeApplyResultBean bean) {
                        dissDialog();
                        if (bean.code == 1) {
                            showResult(bean.data);
                        } else {
                            ToastUtils.show(context, bean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }

    /**
     * PENDING and RESOLVE show a read-only summary with no actions. REJECT shows the reason, marks
     * both certification rows "去修改" and labels the button "重新提交", which onClick accepts as a
     * resubmission. Any other status leaves the views as they were.
     */
    private void showResult(UpgradeApplyResultBean.DataBean data) {
        if ("PENDING".equals(data.auditStatus)) {
            rl_top_info.setVisibility(View.GONE);
            tv_name.setText("已收到您提交的门店连锁版申请");
            ll_auth_ed.setVisibility(View.VISIBLE);
            tv_apply_time.setText(data.applyDate);
            tv_auth_status.setText("审核中");
            tv_auth_status.setTextColor(getResources().getColor(R.color.color_333333));
            ll_reason.setVisibility(View.GONE);

            tv_complete.setVisibility(View.GONE);
            ll_certification.setVisibility(View.GONE);
            tv_apply.setVisibility(View.GONE);
            tv_delete_apply_record.setVisibility(View.GONE);
        } else if ("RESOLVE".equals(data.auditStatus)) {
            rl_top_info.setVisibility(View.GONE);

            tv_name.setText("已收到您提交的门店连锁版申请");
            ll_auth_ed.setVisibility(View.VISIBLE);
            tv_apply_time.setText(data.applyDate);
            tv_auth_status.setText("审核通过");
            tv_auth_status.setTextColor(getResources().getColor(R.color.color_333333));
            ll_reason.setVisibility(View.GONE);

            tv_complete.setVisibility(View.GONE);
            ll_certification.setVisibility(View.GONE);
            tv_apply.setVisibility(View.GONE);
            tv_delete_apply_record.setVisibility(View.GONE);
        } else if ("REJECT".equals(data.auditStatus)) {
            rl_top_info.setVisibility(View.GONE);

            tv_name.setText("已收到您提交的门店连锁版申请");
            ll_auth_ed.setVisibility(View.VISIBLE);
            tv_apply_time.setText(data.applyDate);
            tv_auth_status.setText("审核未通过");
            tv_auth_status.setTextColor(getResources().getColor(R.color.color_E50000));
            ll_reason.setVisibility(View.VISIBLE);
            tv_reason.setText(data.reason);

            tv_complete.setVisibility(View.VISIBLE);
            tv_complete.setText("请修改以下信息后重新提交");
            ll_certification.setVisibility(View.VISIBLE);
            tv_certification.setText("去修改");
            tv_certification_this.setText("去修改");
            tv_apply.setVisibility(View.VISIBLE);
            tv_apply.setText("重新提交");
            tv_delete_apply_record.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the certification audit result for the given record id and renders it with
     * showContent; failures only dismiss the loading dialog.
     */
    private void getAuth(String id) {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getAuditResultFlash + id, AuditResultBean.class,
                new RetrofitManager.AbstractResultHandler<AuditResultBean>(context) {
                    @Override
                    public void onResult(AuditResultBean bean) {
                        dissDialog();
                        if (bean.code == 1) {
                            showContent(bean.data);
                        } else {
                            ToastUtils.show(context, bean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }


    /**
     * Posts an empty JSON body to the delete endpoint with the id in the path. On success,
     * selfBack closes the screen before the "已删除" toast is shown.
     */
    private void deleteAuth(String id) {
        showDialog();
        HashMap params = new HashMap<>();
        RetrofitManager.sendPostRequestJson(CommonService.deleteAuditFlash + id, params,
                AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
                    @Override
                    public void onResult(AddFeedbackSuccessBean bean) {
                        dissDialog();
                        if (bean.code == 1) {
                            selfBack();
                            ToastUtils.show(context, "已删除");
                        } else {
                            ToastUtils.show(context, bean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }

    /**
     * Submits the upgrade for companyId. On success, checkAuditStatus is called again, so the
     * status should now read "1" and the screen switches to the submitted summary.
     */
    private void upgradeApply(String companyId) {
        showDialog();
        HashMap params = new HashMap<>();
        RetrofitManager.sendPostRequestJson(CommonService.upgradeApplyFlash + companyId, params,
                AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
                    @Override
                    public void onResult(AddFeedbackSuccessBean bean) {
                        dissDialog();
                        if (bean.code == 1) {
                            checkAuditStatus(taskType);
                        } else {
                            ToastUtils.show(context, bean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }

    /**
     * Renders status mode and keeps data in dataBean for the re-certify click. Only PENDING and
     * REJECT adjust the button, delete link and reason; other statuses keep their previous
     * visibility.
     */
    private void showContent(AuditResultBean.DataBean data) {
        dataBean = data;
        tvTitle.setText("认证审核状态");
        ll_auth_ed.setVisibility(View.VISIBLE);
        rl_top_info.setVisibility(View.GONE);
        tv_complete.setVisibility(View.GONE);
        ll_certification.setVisibility(View.GONE);

        // The prefix "已收到您提交的" is 7 characters, so the colour span starts at index 7 and covers
        // exactly the company name; for a name of length 4 it spans 7 to 11. companyName must be
        // non-null.
        String str = "已收到您提交的" + data.companyName + "申请";
        SpannableStringBuilder span = new SpannableStringBuilder(str);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#777CE3")), 7, 7 + data.companyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_name.setMovementMethod(LinkMovementMethod.getInstance());
        tv_name.setText(span);

        tv_apply_time.setText(data.applyDate);
        if ("PENDING".equals(data.auditStatus)) {
            ll_reason.setVisibility(View.GONE);
            tv_apply.setVisibility(View.GONE);
            tv_delete_apply_record.setVisibility(View.GONE);

            tv_auth_status.setText("审核中");
            tv_auth_status.setTextColor(getResources().getColor(R.color.color_0024E1));
        } else if ("REJECT".equals(data.auditStatus)) {
            ll_reason.setVisibility(View.VISIBLE);
            tv_apply.setVisibility(View.VISIBLE);
            tv_apply.setText("重新认证");
            tv_delete_apply_record.setVisibility(View.VISIBLE);

            tv_auth_status.setText("审核未通过");
            tv_auth_status.setTextColor(getResources().getColor(R.color.color_E50000));

            tv_reason.setText(data.reason);
        }
    }

    /**
     * Confirmation dialog for deleting the record. Tapping outside does not close it; only Cancel
     * or OK do.
     */
    private void showDeleteTipDialog() {
        (tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more2)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, .8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvTitle, "确认删除？");
                        viewHolder.setText(R.id.tvMsg, "删除成功，所有数据一并删除");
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
                                // The delete request runs asynchronously; the dialog is dismissed
                                // right away, and the screen closes later if the delete succeeds.
                                deleteAuth(id);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create())
                .show();
    }
}
