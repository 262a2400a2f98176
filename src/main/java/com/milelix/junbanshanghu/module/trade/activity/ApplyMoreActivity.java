/*
 * Shows one of two screens, picked by the "showType" intent extra: a store's certification audit
 * status, or the application to upgrade a store to the chain version. Each onResume asks the
 * server again. "authStatus" goes getAuth → showContent. "applyMore" goes checkAuditStatus, which
 * then shows the form, calls getUpgradeApplyResult → showResult, or hides every section. The texts
 * of tv_apply and tv_certification work as shared state: the click handler reads them to decide
 * whether to re-certify, submit, or refuse. Leaving always goes through selfBack, which may open
 * another screen before finishing.
 */
package com.milelix.junbanshanghu.module.trade.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity whose views are bound through ButterKnife from R.layout.activity_apply_more; the
 * network callbacks below rewrite their visibility and text directly.
 */
public class ApplyMoreActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tvTitle;

    @BindView(R.id.rl_top_info)
    RelativeLayout rl_top_info;
    @BindView(R.id.iv_top_info)
    ImageView iv_top_info;
    @BindView(R.id.tv_top_info)
    TextView tv_top_info;

    @BindView(R.id.right_btn)
    TextView right_btn;

    @BindView(R.id.ll_auth_ed)
    LinearLayout ll_auth_ed;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_auth_status)
    TextView tv_auth_status;
    @BindView(R.id.tv_apply_time)
    TextView tv_apply_time;
    @BindView(R.id.ll_reason)
    LinearLayout ll_reason;
    @BindView(R.id.tv_reason)
    TextView tv_reason;

    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.ll_certification)
    LinearLayout ll_certification;
    @BindView(R.id.tv_certification)
    TextView tv_certification;
    @BindView(R.id.tv_certification_this)
    TextView tv_certification_this;
    @BindView(R.id.tv_delete_apply_record)
    TextView tv_delete_apply_record;
    @BindView(R.id.tv_apply)
    TextView tv_apply;

    /**
     * Read from the intent. selfBack uses "select" or "noSelect" to choose where to go back to,
     * and the re-certification screen receives it unchanged.
     */
    private String type = "";
    /**
     * Chooses the mode in onResume. Any value other than "authStatus" or "applyMore", including
     * null, leaves the screen as the layout defines it.
     */
    private String showType = "";
    /**
     * Intent id, used as the companyId for getAuth, as the path suffix for upgradeApply and
     * deleteAuth, and as an extra for ApplyInActivity.
     */
    private String id = "";
    private String auditId = "";
    /**
     * Sent as the taskType query parameter to the audit-status check. The value
     * "STORE_UPGRADE_APPLY" makes selfBack skip opening another screen.
     */
    private String taskType = "";
    /**
     * One-shot flag set by a successful return from the enterprise info screen. The next
     * status-"0" branch of checkAuditStatus consumes and clears it.
     */
    private boolean isActivityResult=false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_more;
    }

    @Override
    public void initView() {
        // The right-hand title button opens customer service; the click handler routes it to
        // CommonUtil.contactService.
        right_btn.setText("联系客服");
    }

    @Override
    public void initLoad() {
        // An extra that is absent gives null and replaces the "" default. The comparisons in this
        // class put the literal first ("x".equals(field)), so a null field just matches nothing.
        type = getIntent().getStringExtra("type");
        showType = getIntent().getStringExtra("showType");
        id = getIntent().getStringExtra("id");
        taskType = getIntent().getStringExtra("taskType");
    }

    @Override
    protected void onResume() {
        // Runs on first display and again each time this screen returns from ApplyInActivity or
        // EnterpriseInfoActivity, so the shown status always comes from a fresh request.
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

            // checkAuditStatus opens no loading dialog of its own. It only calls dissDialog when
            // its result arrives.
            checkAuditStatus(taskType);
        }
    }

    @OnClick({R.id.rlBack, R.id.right_btn, R.id.tv_apply, R.id.rl_certification, R.id.rl_certification_this, R.id.tv_delete_apply_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                selfBack();
                break;
            case R.id.right_btn:
                CommonUtil.contactService(context);
                break;
            case R.id.tv_apply:
                // Drops a tap that follows the previous one too quickly, so one press cannot open
                // two screens or send two submissions.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The current button text stands for the action. showContent sets "重新认证" for a
                // rejected audit; checkAuditStatus sets "提交申请" for status "0"; showResult sets
                // "重新提交" for a rejected upgrade.
                if ("重新认证".equals(tv_apply.getText().toString())) {
                    // dataBean is only set once getAuth succeeds, so before that empty strings are
                    // passed for companyId and auditId.
                    startActivity(new Intent(context, ApplyInActivity.class).
                            putExtra("id", id).
                            putExtra("companyId", dataBean == null ? "" : dataBean.companyId).
                            putExtra("auditId", dataBean == null ? "" : dataBean.auditId).
                            putExtra("showType", "hideLeftApply").
                            putExtra("title", "重新认证").
                            putExtra("type", type));
                } else if ("提交申请".equals(tv_apply.getText().toString()) || "重新提交".equals(tv_apply.getText().toString())) {
                    // Submission goes ahead only when the qualification row reads "已填写" (filled in
                    // after returning with success) or "去修改" (a rejected upgrade that already has
                    // data). "待填写" only shows a toast.
                    if ("已填写".equals(tv_certification.getText().toString()) || "去修改".equals(tv_certification.getText().toString())) {
                        upgradeApply(id);
                    } else {
                        ToastUtils.show(context, "未填写企业资质");
                    }
                }
                break;
            case R.id.tv_delete_apply_record:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showDeleteTipDialog();
                break;
            case R.id.rl_certification:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The company info screen gets the parent company id from shared preferences
                // rather than the intent id. With the label "待填写" no "type" extra is added.
                String companyParentId = SpUtils.getString(context, "companyParentId", "");
                Intent intent = new Intent(context, EnterpriseInfoActivity.class);
                intent.putExtra("companyId", companyParentId);
                if ("去修改".equals(tv_certification.getText().toString())) {
                    intent.putExtra("type", "重新申请连锁");
                } else if ("已填写".equals(tv_certification.getText().toString())) {
                    intent.putExtra("type", "申请连锁修改");
                }
                // Request code 99 is the value onActivityResult checks for this screen's answer.
                startActivityForResult(intent, 99);
                break;
            case R.id.rl_certification_this:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Editing the store's own qualification passes the same id as both "id" and
                // "companyId", with type "upgrade".
                startActivity(new Intent(context, ApplyInActivity.class).
                        putExtra("id", id).
                        putExtra("companyId", id).
                        putExtra("title", "修改门店资质").
                        putExtra("showType", "hideLeftApply").
                        putExtra("type", "upgrade"));
                break;
            default:
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; only request code 99 with a "success" result extra counts.
        // Android delivers this before onResume, so the flag is already true when onResume calls
        // checkAuditStatus, and the "已填写" label survives that refresh.
        if (data != null && requestCode == 99) {
            String result = data.getStringExtra("result");
            if ("success".equals(result)) {
                isActivityResult=true;
                tv_certification.setText("已填写");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the title bar's back button.
        selfBack();
    }

    private void selfBack() {
        // Unless taskType is "STORE_UPGRADE_APPLY": type "select" posts the close event and opens
        // MainActivity, and type "noSelect" opens the enterprise list. Any other type just
        // finishes.
        if (!"STORE_UPGRADE_APPLY".equals(taskType)) {
            if ("select".equals(type)) {
                EventBus.getDefault().post(new MessageEvent("认证审核关闭", ""));
                startActivity(new Intent(context, MainActivity.class));
            } else if ("noSelect".equals(type)) {
                startActivity(new Intent(context, MyEnterpriseListActivity.class));
            }
        }
        finish();
    }

    private void checkAuditStatus(String taskType) {
        // The companyId comes from shared preferences, not from the intent id, and is appended raw
        // to the query string.
        String companyId = SpUtils.getString(context, "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.checkAuditStatus + "?companyId=" + companyId + "&taskType=" + taskType,
                AuditStatusBean.class,
                new RetrofitManager.AbstractResultHandler<AuditStatusBean>(context) {
                    @Override
                    public void onResult(AuditStatusBean auditStatusBean) {
                        dissDialog();
                        // A code of 1 means success. On any other code every section is hidden and
                        // the server message is shown as a toast.
                        if (auditStatusBean.code == 1) {
                            //0提交申请,1查询申请结果,其他不显示
                            if ("0".equals(auditStatusBean.data.status)) {
                                rl_top_info.setVisibility(View.VISIBLE);
                                ll_auth_ed.setVisibility(View.GONE);

                                tv_complete.setVisibility(View.VISIBLE);
                                tv_complete.setText("请完善以下信息");
                                ll_certification.setVisibility(View.VISIBLE);
                                // Without this check, the refresh after a successful return would
                                // overwrite "已填写" with "待填写". Example: the enterprise screen
                                // returns "success", so the flag becomes true; onResume → status
                                // "0" keeps "已填写" and clears the flag; a later resume without a
                                // return shows "待填写" again.
                                if(!isActivityResult) {
                                    tv_certification.setText("待填写");
                                }
                                isActivityResult = false;
                                tv_certification_this.setText("已认证，可修改");
                                tv_apply.setVisibility(View.VISIBLE);
                                tv_apply.setText("提交申请");
                                tv_delete_apply_record.setVisibility(View.GONE);
                            } else if ("1".equals(auditStatusBean.data.status)) {
                                // Status "1" means an application exists, so its details are
                                // fetched and showResult lays out the screen.
                                getUpgradeApplyResult();
                            } else {
                                // Any status other than "0" or "1" hides every section, leaving
                                // only the title bar.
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
                            ToastUtils.show(context, auditStatusBean.msg);
                        }
                    }

                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
    }

    private void getUpgradeApplyResult() {
        showDialog();
        String companyId = SpUtils.getString(context, "companyId", "");
        // The company id is appended directly to the endpoint path instead of being sent as a
        // query parameter.
        RetrofitManager.sendGetRequest(CommonService.getUpgradeApplyResult + companyId, UpgradeApplyResultBean.class,
                new RetrofitManager.AbstractResultHandler<UpgradeApplyResultBean>(context) {
                    @Override
                    public void onResult(UpgradeApplyResultBean upgradeApplyResultBean) {
                        dissDialog();
                        if (upgradeApplyResultBean.code == 1) {
                            // On success the layout depends only on data.auditStatus; see
                            // showResult.
                            showResult(upgradeApplyResultBean.data);
                        } else {
                            ToastUtils.show(context, upgradeApplyResultBean.msg);
                        }
                    }

                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onAfterFailure() {
                        // A failed request only closes the loading dialog, so the layout stays as
                        // it was before the call.
                        dissDialog();
                    }
                });
    }

    /**
     * Only the three listed statuses change the views; any other value leaves them as they were.
     * PENDING and RESOLVE differ only in the status text, and REJECT also shows the reason and
     * reopens the form for resubmission.
     */
    private void showResult(UpgradeApplyResultBean.DataBean data) {
        //审核状态  PENDING：审核中  RESOLVE：通过  REJECT：驳回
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
            // "去修改" makes the submit check pass, and it makes the qualification click send type
            // "重新申请连锁" to the enterprise info screen.
            tv_certification.setText("去修改");
            tv_certification_this.setText("去修改");
            tv_apply.setVisibility(View.VISIBLE);
            tv_apply.setText("重新提交");
            tv_delete_apply_record.setVisibility(View.GONE);
        }
    }

    /**
     * Last audit result shown by showContent. It supplies companyId and auditId when the user
     * re-certifies.
     */
    private AuditResultBean.DataBean dataBean;

    /**
     * The id extra is appended to the endpoint path; showContent handles the successful response.
     */
    private void getAuth(String companyId) {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getAuditResult + companyId, AuditResultBean.class,
                new RetrofitManager.AbstractResultHandler<AuditResultBean>(context) {
                    @Override
                    public void onResult(AuditResultBean auditResultBean) {
                        dissDialog();
                        if (auditResultBean.code == 1) {
                            showContent(auditResultBean.data);
                        } else {
                            ToastUtils.show(context, auditResultBean.msg);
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
     * Posts an empty JSON body to the delete endpoint with the id in the path. On success selfBack
     * navigates and finishes before the "已删除" toast is shown through the same context.
     */
    private void deleteAuth(String id) {
        showDialog();
        Map<String, String> params = new HashMap<>();
        RetrofitManager.sendPostRequestJson(CommonService.deleteAudit + id, params,
                AddFeedbackSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
                    @Override
                    public void onResult(AddFeedbackSuccessBean addFeedbackSuccessBean) {
                        dissDialog();
                        if (addFeedbackSuccessBean.code == 1) {
                            selfBack();
                            ToastUtils.show(context, "已删除");
                        } else {
                            ToastUtils.show(context, addFeedbackSuccessBean.msg);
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
     * Posts an empty JSON body with the id in the path. On success the status check runs again, so
     * the layout is rebuilt from the server's updated status instead of being patched here.
     */
    private void upgradeApply(String id) {
        showDialog();
        Map<String, String> params = new HashMap<>();
        RetrofitManager.sendPostRequestJson(CommonService.upgradeApply + id, params,
                AddFeedbackSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
                    @Override
                    public void onResult(AddFeedbackSuccessBean addFeedbackSuccessBean) {
                        dissDialog();
                        if (addFeedbackSuccessBean.code == 1) {
                            checkAuditStatus(taskType);
                        } else {
                            ToastUtils.show(context, addFeedbackSuccessBean.msg);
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

    private void showContent(AuditResultBean.DataBean data) {
        // Stored so the re-certification click can forward companyId and auditId.
        this.dataBean = data;
        tvTitle.setText("认证审核状态");
        ll_auth_ed.setVisibility(View.VISIBLE);
        rl_top_info.setVisibility(View.GONE);
        tv_complete.setVisibility(View.GONE);
        ll_certification.setVisibility(View.GONE);

        // The highlight covers only the company-name part. Example: companyName "ABC" gives
        // "ABC单店版" and the title "已收到您提交的ABC单店版申请"; indexOf returns 7, so characters 7 to 13 (7 +
        // 6) are colored. A null companyName turns into the text "null" through concatenation.
        String companyName = data.companyName + "单店版";
        String title = "已收到您提交的" + companyName + "申请";
        SpannableStringBuilder style = new SpannableStringBuilder(title);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#777CE3")), title.indexOf(companyName),
                companyName.length() + title.indexOf(companyName), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_name.setMovementMethod(LinkMovementMethod.getInstance());
        tv_name.setText(style);

        tv_apply_time.setText(data.applyDate);
        //审核状态  PENDING：审核中  RESOLVE：通过  REJECT：驳回
        if ("PENDING".equals(data.auditStatus)) {
            ll_reason.setVisibility(View.GONE);
            tv_apply.setVisibility(View.GONE);
            tv_delete_apply_record.setVisibility(View.GONE);
            tv_auth_status.setText("审核中");
            tv_auth_status.setTextColor(getResources().getColor(R.color.color_0024E1));
        } else if ("RESOLVE".equals(data.auditStatus)) {
        } else if ("REJECT".equals(data.auditStatus)) {
            // A rejection shows the reason and offers both re-certification and deletion of the
            // record.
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
     * Kept in a field so the button listeners created inside the builder can dismiss the same
     * dialog.
     */
    private TDialog tDialog;

    private void showDeleteTipDialog() {
        // Centered dialog at 80% of the screen width that a tap outside cannot close, so the user
        // must press a button to leave it.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more2)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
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
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The delete request starts before the dialog closes. The loading
                                // dialog from deleteAuth and selfBack on success take over from
                                // there.
                                deleteAuth(id);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }
}
