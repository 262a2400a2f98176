/*
 * Shows the detail of one property bill and lets a manager change its paid-up period or send a
 * payment reminder. start passes isManager and an id. The bill itself arrives through the sticky
 * onEvent, which stores it in bean and fills the text views. The edit dialog callback, the
 * reminder button and the edit button all read bean, so they rely on that event having been
 * delivered first. Both requests post to a free-bill or a normal-bill endpoint depending on
 * Constant.FREESTYLE.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.bean.HouseDetailsBean;
import com.milelix.junbanshanghu.module.home.bean.HouseStausListBean1;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.BaseUtil;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;
import com.milelix.junbanshanghu.view.HouseStatusEditDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HouseStatusDetailActivity extends BaseActivity {

    @BindView(R.id.house)
    TextView house;
    @BindView(R.id.personName)
    TextView personName;
    @BindView(R.id.houseArea)
    TextView houseArea;
    @BindView(R.id.costName)
    TextView costName;
    @BindView(R.id.payedDate)
    TextView payedDate;
    @BindView(R.id.unpayTime)
    TextView unpayTime;
    @BindView(R.id.unpayDate)
    TextView unpayDate;
    @BindView(R.id.unpayCash)
    TextView unpayCash;
    @BindView(R.id.unpayStatus)
    TextView unpayStatus;
    @BindView(R.id.callToPay)
    TextView callToPay;
    @BindView(R.id.edit)
    TextView edit;
    private HouseStatusEditDialog editDialog;
    private boolean isManager;
    private String id;
    @BindView(R.id.payedDateTitle)
    TextView payedDateTitle;
    /**
     * The bill being shown; it is assigned only in onEvent.
     */
    public HouseStausListBean1.DataBean.RecordsBean bean;

    public static void start(Context context, boolean isManager, String id) {
        context.startActivity(new Intent(context, HouseStatusDetailActivity.class)
                .putExtra("isManager", isManager)
                .putExtra("id", id));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_status_detail;
    }

    @Override
    public void initView() {
        isManager = getIntent().getBooleanExtra("isManager", false);
        id = getIntent().getStringExtra("id");
        // The edit button is made visible only for managers; otherwise it keeps its layout
        // visibility.
        if (isManager) {
            edit.setVisibility(View.VISIBLE);
        }

        // The dialog callback turns the picked year and month into the number of periods to
        // advance. Methods "0" and "1" count months: digits are stripped from the pay deadline,
        // and its first six are read as year and month. For example, picking month 8 of the same
        // year as a deadline whose month digits are 05 gives 3.
        editDialog = new HouseStatusEditDialog(context, (year, month, deductionAmount, remark, paymentMode, paymentModeStr) -> {
            if (bean.getCalculateMethod().equals("0") || bean.getCalculateMethod().equals("1")) {
                Pattern pattern = Pattern.compile("[^0-9]");
                Matcher matcher = pattern.matcher(bean.getPayDeadline());
                String pageDateTemp = matcher.replaceAll("").trim().substring(0, 6);
                int i = (Integer.parseInt(year) * 12 + Integer.parseInt(month))
                        - (Integer.parseInt(pageDateTemp.substring(0, 4)) * 12 + Integer.parseInt(pageDateTemp.substring(4, 6)));
                // Zero or a negative count means the picked period is not after the current one,
                // so no request is sent.
                if (i <= 0) {
                    ToastUtils.show(context, "已缴年月相同");
                    return;
                }
                postEdit(bean.getId(), i, deductionAmount, remark, paymentMode, paymentModeStr);
            } else {
                Pattern pattern = Pattern.compile("[^0-9]");
                Matcher matcher = pattern.matcher(bean.getPayDeadline());
                // For other methods, the four leading digits of the deadline are subtracted from
                // the picked year and month text parsed as one number.
                String pageDateTemp = matcher.replaceAll("").trim().substring(0, 4);
                int i = Integer.parseInt(year + month) - Integer.parseInt(pageDateTemp);
                if (i <= 0) {
                    ToastUtils.show(context, "已缴年月相同");
                    return;
                }
                postEdit(bean.getId(), i, deductionAmount, remark, paymentMode, paymentModeStr);
            }
        });
        callToPay.setOnClickListener(v -> {
            postPush(bean.getId());
        });
        edit.setOnClickListener(v -> {
            // The dialog receives the calculation method and deadline before it is shown.
            editDialog.setDate1(bean.getCalculateMethod(), bean.getPayDeadline());
            if (editDialog != null) {
                editDialog.show();
            }

        });
        // FREESTYLE switches the label between the initial unpaid date and the current paid-up
        // date.
        if (Constant.FREESTYLE) {
            payedDateTitle.setText("初始未缴日期");
        } else {
            payedDateTitle.setText("当前已缴日期");
        }

    }

    /**
     * Sends the period count as pushDate along with the deduction, remark and payment mode, as
     * JSON.
     */
    private void postEdit(String id, int time, String modifyMoney, String remark, String payType, String payTypeStr) {
        Map<String, Object> map = new HashMap<>();
        map.put("billId", id);
        map.put("deductionAmount", modifyMoney);
        map.put("pushDate", time);
        map.put("paymentModeStr", payTypeStr);
        map.put("remark", remark);
        map.put("paymentMode", payType);
        RetrofitManager.sendPostRequestJson(Constant.FREESTYLE
                ? BaseUtil.ESTATECENTER + "property-charge-free-bill/changePayment"
                : BaseUtil.ESTATECENTER + "property-charge-bill/changePayment", map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult exampleResult) {
                ToastUtils.show(HouseStatusDetailActivity.this.context, exampleResult.getMsg());
                // On success, a MessageEvent is posted so subscribers can refresh before this
                // screen closes; the server message is toasted in every case.
                if (exampleResult.getCode() == 1) {
                    EventBus.getDefault().post(new MessageEvent("房屋状态修改",""));
                    HouseStatusDetailActivity.this.finish();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });


    }

    @Override
    public void initLoad() {

    }

    /**
     * Because the subscription is sticky, an event posted before this activity subscribes is still
     * delivered. Only the type "房屋状态详情" is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(HouseDetailsBean bean) {
        if (bean.getType().equals("房屋状态详情")) {
            this.bean = bean.getRecordsBean();
            // Usage type "0" builds the address with the commercial label and no building suffix.
            if (this.bean.getUsageType().equals("0")) {
                house.setText(this.bean.getEstateName() + "商业" +
                        this.bean.getBuilding() + this.bean.getBuildingUnit() + "单元" +
                        this.bean.getRoom());
            } else {
                house.setText(this.bean.getEstateName() +  this.bean.getBuilding() + "栋" +
                        this.bean.getBuildingUnit() + "单元" +
                        this.bean.getRoom());
            }
            personName.setText(this.bean.getOwnerName());
            houseArea.setText(this.bean.getArea() + "㎡");
            costName.setText(this.bean.getChargeName());
            // A deadline longer than 12 characters is cut to its first 10; shorter ones are shown
            // unchanged.
            if (this.bean.getPayDeadline().length()>12){
                payedDate.setText(this.bean.getPayDeadline().substring(0,10));
            }else {
                payedDate.setText(this.bean.getPayDeadline());
            }

            // The arrears count is labelled in months for methods "0" and "1", and in years
            // otherwise.
            if (this.bean.getCalculateMethod().equals("0") || this.bean.getCalculateMethod().equals("1")) {
                unpayTime.setText(this.bean.getArrearsMonth() + "月");
            } else {
                unpayTime.setText(this.bean.getArrearsMonth() + "年");
            }

            unpayDate.setText(this.bean.getArrearsInterval());
            unpayCash.setText(this.bean.getArrearsAmount() + "");
            // billStates 0 shows not in arrears, and any other value shows in arrears.
            if (this.bean.getBillStates() == 0) {
                unpayStatus.setText("未欠缴");
            } else {
                unpayStatus.setText("已欠缴");
            }
        }

    }

    /**
     * Sends the bill id as a form post to request a payment reminder, and toasts the server
     * message whatever the code.
     */
    private void postPush(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("billId", id);
        RetrofitManager.sendPostRequestFrom(Constant.FREESTYLE
                ? BaseUtil.ESTATECENTER + "property-charge-free-bill/push"
                : BaseUtil.ESTATECENTER + "property-charge-bill/push", map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult exampleResult) {
                ToastUtils.show(HouseStatusDetailActivity.this.context, exampleResult.getMsg());
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }


}
