/*
 * Lets the user type an enterprise number and look that enterprise up on the server. The Finish
 * button stays disabled until the trimmed input is non-empty. On a tap, getInfo sends a GET
 * request and, if an enterprise comes back, opens MakeSuerQiyeActivity with its id and name. This
 * screen closes itself when the success event posted by MakeSuerQiyeActivity.save arrives, so the
 * user does not return to the lookup after applying.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.bean.JoinQiyeBean;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.ValidationUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JoinQiyeActivity extends BaseActivity {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvFinish)
    TextView tvFinish;

    @Override
    public void initView() {
        title.setText("加入企业");
    }

    @Override
    public void initLoad() {
        // Starts disabled because the field begins empty; only the text watcher below turns the
        // button back on.
        tvFinish.setEnabled(false);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only when both the raw text and its trimmed form are
                // non-empty. For example, "  " passes the first check but trims to "", so the
                // button keeps the light background and stays disabled.
                if (ValidationUtils.isNotEmpty(s.toString())) {
                    if (ValidationUtils.isNotEmpty(etName.getText().toString().trim())) {
                        tvFinish.setBackgroundResource(R.mipmap.finish_bg);
                        tvFinish.setEnabled(true);
                    } else {
                        tvFinish.setBackgroundResource(R.mipmap.finish_bg_qian);
                        tvFinish.setEnabled(false);
                    }
                } else {
                    tvFinish.setBackgroundResource(R.mipmap.finish_bg_qian);
                    tvFinish.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.rlBack, R.id.tvFinish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFinish:
                // This repeats the emptiness check on the trimmed text as a second guard, so
                // whitespace-only input shows a toast instead of sending a request.
                if (etName.getText().toString().trim().equals("")) {
                    ToastUtils.show(context, "企业号不能为空");
                } else {
                    getInfo();
                }
                break;
        }
    }

    private void getInfo() {
        // The dialog opened here is dismissed in both onResult and onAfterFailure, so it closes
        // whether the request succeeds or fails.
        showDialog();
        // The trimmed input is appended straight to the query path. For example, "A12" requests
        // QUERYCOMPANYINFO followed by "A12".
        RetrofitManager.sendGetRequest(Constant.QUERYCOMPANYINFO + etName.getText().toString().trim(), JoinQiyeBean.class,
                new RetrofitManager.AbstractResultHandler<JoinQiyeBean>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(JoinQiyeBean bean) {
                        dissDialog();
                        // A non-1 code and a code 1 with null data both show the same "not found"
                        // toast; only code 1 with data moves on.
                        if (bean.getCode() == 1) {
                            if (bean.getData() != null) {
                                // Only id and name are passed and no "type" extra is set, so
                                // MakeSuerQiyeActivity applies by companyId rather than by QR
                                // serial.
                                Intent in = new Intent(context, MakeSuerQiyeActivity.class);
                                in.putExtra("id", bean.getData().getId());
                                in.putExtra("name", bean.getData().getName());
                                startActivity(in);
                            } else {
                                ToastUtils.show(context, "未查询到相关企业");
                            }
                        } else {
                            ToastUtils.show(context, "未查询到相关企业");
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // super.onEvent runs first. The type string must match the one posted in
        // MakeSuerQiyeActivity.save exactly, or this screen stays open.
        if (event.getType().equals("申请加入企业成功")) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_qiye;
    }
}
