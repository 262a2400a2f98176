/*
 * Reads the audit state and remark from the Intent once in initLoad and sets the status, the
 * explanation and the button text from them. The button passes the same type on to the form
 * screen. An EventBus event posted after a successful sign-up in RunShenfenzActivity closes this
 * page.
 */
package com.milelix.junbanshanghu.module.flash.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.utils.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Rider sign-up state for an employee who may not take orders yet (audit state other than 1):
 * "4" has not applied, "0" is under audit, "2" was rejected (the reason comes in "auditRemark").
 * The button opens the form (RunPersonInfoTianxieActivity) with the same "type"; the form fills
 * itself from the saved record unless the type is "4". The page closes when the sign-up is sent.
 */
public class RunPersonInfoActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rlBack;
    private TextView title;
    private TextView tvStatus;
    private TextView tvRemark;
    private TextView tvApply;
    /**
     * Audit state as a string code; set in initLoad and passed on when the form is opened.
     */
    private String type = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_run_person_info;
    }

    @Override
    public void initView() {
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        title = (TextView) findViewById(R.id.title);
        tvStatus = (TextView) findViewById(R.id.tvStatus);
        tvRemark = (TextView) findViewById(R.id.tvRemark);
        tvApply = (TextView) findViewById(R.id.tvApply);
        rlBack.setOnClickListener(this);
        tvApply.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        title.setText("骑手认证");
        type = getIntent().getStringExtra("type");
        // A missing extra is treated as 4, so the page offers a first application.
        if (type == null) {
            type = "4";
        }
        String auditRemark = getIntent().getStringExtra("auditRemark");
        // Made visible up front, so only the last branch hides it.
        tvApply.setVisibility(View.VISIBLE);
        if ("4".equals(type)) {
            tvStatus.setText("您还不是骑手");
            tvRemark.setText("完善个人信息并上传身份证，审核通过后即可接单");
            tvApply.setText("立即申请");
        } else if ("0".equals(type)) {
            tvStatus.setText("资料审核中");
            tvRemark.setText("您的骑手资料正在审核中，审核通过后即可接单");
            tvApply.setText("修改资料");
        } else if ("2".equals(type)) {
            tvStatus.setText("审核未通过");
            // An empty or missing remark shows 无, e.g. 原因：无.
            tvRemark.setText("原因：" + (TextUtils.isEmpty(auditRemark) ? "无" : auditRemark));
            tvApply.setText("重新提交");
        } else {
            tvStatus.setText("暂不可接单");
            tvRemark.setText(TextUtils.isEmpty(auditRemark) ? "请联系站点管理员" : auditRemark);
            tvApply.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvApply:
                // The form opens without finishing this page, so this page stays underneath and
                // the event below can close it too.
                startActivity(new Intent(context, RunPersonInfoTianxieActivity.class).putExtra("type", type));
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // BaseActivity's own handling runs first; this page then finishes only for the sign-up
        // success event posted by RunShenfenzActivity.save.
        super.onEvent(event);
        if ("身份证上传成功结束相关页面".equals(event.getType())) {
            finish();
        }
    }
}
