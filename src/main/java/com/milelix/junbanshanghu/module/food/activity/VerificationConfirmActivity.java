/*
 * Shows one reservation order and lets the merchant confirm its verification. initView decodes the
 * "detail" intent extra into a ReserveOrderDetailBean.DataBean and fills the text views from it.
 * The confirm button is shown only while verificationStatus is 0. Tapping it sends the order's
 * verificationCode to the server. On code 1 the page closes, a "核销成功" MessageEvent is posted on
 * EventBus and a toast is shown.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.food.bean.ReserveOrderDetailBean;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * ClassName:VerificationConfirmActivity
 * Package:com.milelix.junbanshanghu.module.food.activity
 * Description: 核销确认页面
 */
public class VerificationConfirmActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    /**
     * Order decoded in initView; onClick later reads its verificationCode, so this is set before
     * the confirm button can act.
     */
    private ReserveOrderDetailBean.DataBean dataBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verification_confirm;
    }

    @Override
    public void initView() {
        tv_title.setText("确认核销");
        // The extra holds the Gson JSON of a DataBean, as VerificationManagerActivity writes it
        // when it opens this page.
        String jsonData = getIntent().getStringExtra("detail");
        dataBean = new Gson().fromJson(jsonData, ReserveOrderDetailBean.DataBean.class);
        tv_name.setText(dataBean.reserveName);
        tv_phone.setText(dataBean.reservePhone);
        tv_time.setText(dataBean.reserveAt);
        // The summary is built only from the parts present. For example, reservePeopleNum 4,
        // reserveTableType "大厅" and a null reserveTableName give "4位,大厅". A count of 0 with both
        // names null gives an empty list.
        List<String> listContent = new ArrayList<>();
        if (dataBean.reservePeopleNum > 0) {
            listContent.add(dataBean.reservePeopleNum + "位");
        }
        if (dataBean.reserveTableType != null) {
            listContent.add(dataBean.reserveTableType);
        }
        if (dataBean.reserveTableName != null) {
            listContent.add(dataBean.reserveTableName);
        }
        tv_content.setText(String.join(",", listContent));
        tv_remark.setText(dataBean.reserveInfo);
        // Status 0 alone offers the confirm action; any other value hides the button and leaves
        // the page read-only.
        if (dataBean.verificationStatus == 0) {
            tv_confirm.setVisibility(View.VISIBLE);
        } else {
            tv_confirm.setVisibility(View.GONE);
        }
    }

    @Override
    public void initLoad() {

    }

    @OnClick({R.id.rlBack, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_confirm:
                // A second tap that comes too soon after the last one is dropped, so one confirm
                // does not send two verification requests.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                verificationOperation(dataBean.verificationCode);
                break;
            default:
                break;
        }
    }

    /**
     * 根据核销码核销预约单
     */
    private void verificationOperation(String verificationCode) {
        HashMap<String, String> params = new HashMap<>();
        // The code is appended straight onto the endpoint path and the JSON body map is empty, so
        // the request carries its meaning in the URL.
        RetrofitManager.sendPostRequestJson(CommonService.verificationOperation + verificationCode, params, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onResult(OperationSuccessBean result) {
                dissDialog();
                // On success the page closes, and the event lets VerificationManagerActivity clear
                // its search box.
                if (result.code == 1) {
                    finish();
                    EventBus.getDefault().post(new MessageEvent("核销成功", ""));
                    ToastUtils.show(context, "核销成功");
                } else {
                    // Any other code shows the server's message and keeps the page open, so the
                    // user can try again.
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onBeforeResult() {


            }

            // On a network failure only the loading dialog is dismissed here; the page stays as it
            // is.
            @Override
            public void onAfterFailure() {
                dissDialog();

            }
        });
    }
}
