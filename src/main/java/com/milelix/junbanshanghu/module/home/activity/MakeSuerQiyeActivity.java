/*
 * Confirms which enterprise the user is joining, collects an employee name and submits the join
 * request. The enterprise id, name and an optional type come from the launching intent. On Finish,
 * isInitPossible first asks the server whether the user may apply, and only a code of 1 goes on to
 * save. save posts either a QR-code application or a companyId application, depending on type. On
 * success it broadcasts the event that also closes JoinQiyeActivity.
 */
package com.milelix.junbanshanghu.module.home.activity;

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
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.ValidationUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MakeSuerQiyeActivity extends BaseActivity {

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
    @BindView(R.id.tvName)
    TextView tvName;

    /**
     * Holds a QR serial when type is "code" and a companyId otherwise; it stays "" if the intent
     * carries no id.
     */
    private String id = "";

    /**
     * Only the value "code" changes behaviour, in save; any other value, or none, takes the
     * companyId path.
     */
    private String type = "";

    @Override
    public void initView() {
        title.setText("确认企业信息");
    }

    @Override
    public void initLoad() {
        tvFinish.setEnabled(false);
        // Each extra is null-checked so that a missing key keeps the "" default instead of storing
        // null.
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        if (getIntent().getStringExtra("id") != null) {
            id = getIntent().getStringExtra("id");
        }

        if (getIntent().getStringExtra("name") != null) {
            // For example, the name "X" is shown as 您正在加入【X】. Without a name extra, the label
            // keeps its layout text.
            tvName.setText("您正在加入【" +
                    getIntent().getStringExtra("name")
                    + "】");
        }

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the lookup screen: the button is enabled only when the trimmed name
                // is non-empty, so whitespace-only input keeps it disabled.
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
                // This checks the untrimmed text. Whitespace-only input is already blocked because
                // the watcher leaves the button disabled.
                if (etName.getText().toString().equals("")) {
                    ToastUtils.show(context, "企业号不能为空");
                } else {
                    isInitPossible();
                }
                break;
        }
    }

    private void isInitPossible() {
        // No dialog is shown before this call, but both callbacks dismiss one. save then shows its
        // own dialog for the second request.
        RetrofitManager.sendGetRequest(CommonService.isInitPossible, OperationSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
                    @Override
                    public void onResult(OperationSuccessBean bean) {
                        dissDialog();
                        // Code 1 is the only result that leads on to save; any other code shows
                        // the server's message and submits nothing.
                        if (bean.code == 1) {
                            save();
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

    private void save() {
        String url;
        showDialog();
        Map<String, Object> map = new HashMap<>();
        // The account id is read from shared preferences with a "" default, and prepending ""
        // turns whatever is stored into a String.
        map.put("accountId", "" + SpUtils.get(context, "accountId", ""));
        // The constant is compared first so that the check works even if type were null. "code"
        // selects the QR-code endpoint, which takes a serial and an intent type.
        if ("code".equals(type)) {
            map.put("intentType", "QR_CODE");
            map.put("serial", id);
            url = Constant.APPLYBYCOMPANY_CODE;
        } else {
            map.put("companyId", id);
            url = Constant.APPLYBYCOMPANY;
        }
        // The employee name is sent as typed, without trimming.
        map.put("employeeName", etName.getText().toString());
        RetrofitManager.sendPostRequestJson(url, map, ExampleResult.class,
                new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(ExampleResult bean) {
                        dissDialog();
                        // The server message is shown whether or not the application succeeded;
                        // only code 1 closes the screen.
                        ToastUtils.show(context, bean.getMsg());
                        if (bean.getCode() == 1) {
                            // This event string is what JoinQiyeActivity.onEvent matches, so both
                            // screens close after a successful application.
                            EventBus.getDefault().post(new MessageEvent("申请加入企业成功", ""));
                            finish();
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_make_suer_qiye;
    }
}
