/*
 * Shows a company's settlement summary and lets the user narrow it to a date range. getData posts
 * the stored company id, plus dates when given, and writes the returned money and count fields
 * into the labels bound in initView. initLoad first requests the unfiltered totals. Each date
 * picker writes a yyyy-MM-dd string into its label and re-queries once both labels hold a full
 * date. A withdrawal-success event on the main thread reloads the unfiltered totals.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.bean.SettlementBean;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettlementActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvShouzhi, tvStartTime, tvEndTime, tvDaie, tvYijiesuan, tvZanbujiesuan, tvDingzonge,
            tvDingzongbi, tvTuizonge, tvTuizongbi, tvTixian;
    //返回图片，返回文字，主标题，右标题
    private RelativeLayout rlBack;
    private ImageView ivImage, rightBtnImage;
    private TextView title, leftBtn, right_btn, rightBtn;
    /**
     * Builds the request body, posts it to the settlement endpoint and fills the summary labels in
     * the result callback, so it needs initView to have bound those labels first.
     */
    private void getData(String startTime, String endTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SpUtils.getString(this, "companyId", ""));
        // Only endTime is tested, so passing an empty endTime sends companyId alone. The initial
        // load and the event reload both call getData("","") to get totals with no date filter.
        if (!endTime.equals("")) {
            map.put("endTime", endTime);
            map.put("startTime", startTime);
        }
        RetrofitManager.sendPostRequestJson(Constant.GETMONEY, map, SettlementBean.class, new

                RetrofitManager.AbstractResultHandler<SettlementBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(SettlementBean result) {
                        // Labels change only when the response code is 1; any other code, and the
                        // failure callback, leave the previous figures on screen.
                        if (result.getCode() == 1) {
                            // Prefixing with an empty string turns whatever each getter returns
                            // into text for setText. The tvDaie value set here is later read back
                            // as the withdrawal amount.
                            tvDaie.setText("" +result.getData().getSettlementMoney());
                            tvYijiesuan.setText("" +result.getData().getAlreadySettlementMoney());
                            tvZanbujiesuan.setText("" +result.getData().getCanNotSettlementMoney());
                            tvDingzonge.setText("" +result.getData().getOrderMoney());
                            tvDingzongbi.setText("" +result.getData().getOrderCount());
                            tvTuizonge.setText("" +result.getData().getRefundMoney());
                            tvTuizongbi.setText("" +result.getData().getRefundCount());
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement;
    }

    @Override
    public void initView() {

        ivImage = (ImageView) findViewById(R.id.ivImage);

        rlBack = (RelativeLayout) findViewById(R.id.rlBack);

        title = (TextView) findViewById(R.id.title);

        right_btn = (TextView) findViewById(R.id.right_btn);

        tvTixian = (TextView) findViewById(R.id.tvTixian);

        // The back area, withdrawal label and right title button all share this activity's onClick
        // switch.
        rlBack.setOnClickListener(this);
        tvTixian.setOnClickListener(this);
        right_btn.setOnClickListener(this);
        tvShouzhi = (TextView) findViewById(R.id.tvShouzhi);

        tvStartTime = (TextView) findViewById(R.id.tvStartTime);

        tvEndTime = (TextView) findViewById(R.id.tvEndTime);

        tvShouzhi.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);


        leftBtn = (TextView) findViewById(R.id.left_btn);

        // Uses the same view id as right_btn, so both fields refer to one view.
        rightBtn = (TextView) findViewById(R.id.right_btn);

        rightBtnImage = (ImageView) findViewById(R.id.right_btn_image);
        tvYijiesuan = (TextView) findViewById(R.id.tvYijiesuan);

        tvZanbujiesuan = (TextView) findViewById(R.id.tvZanbujiesuan);

        tvDingzonge = (TextView) findViewById(R.id.tvDingzonge);

        tvDingzongbi = (TextView) findViewById(R.id.tvDingzongbi);

        tvTuizonge = (TextView) findViewById(R.id.tvTuizonge);

        tvTuizongbi = (TextView) findViewById(R.id.tvTuizongbi);
        tvDaie = (TextView) findViewById(R.id.tvDaie);
    }

    @Override
    public void initLoad() {
        // The title, right-button text and colour are set here rather than in the layout, and then
        // the unfiltered totals are requested.
        title.setText("结算中心");
        right_btn.setText("我的账户");
        right_btn.setTextColor(getResources().getColor(R.color.color_0024E1));
        getData("","");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvShouzhi:
                startActivity(new Intent(context, ShouzhiActivity.class));
                break;
            case R.id.tvStartTime:
                TimePickerBuilder pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        tvStartTime.setText(getTime(date));
                        // A yyyy-MM-dd string is 4+1+2+1+2 = 10 characters, so a label counts as a
                        // chosen date only when its text has length 10. Picking the start date
                        // alone does not query until an end date has also been picked, and the
                        // reverse holds too.
                        if (tvStartTime.getText().toString().length() == 10 && tvEndTime.getText().toString().length() == 10){
                            getData(tvStartTime.getText().toString(),tvEndTime.getText().toString());
                        }
                    }
                });
                // The six flags show only the year, month and day columns. The hour, minute and
                // second labels are passed but have no visible column.
                pvTime.setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消")
                        .setSubmitText("确定").setLabel("年", "月", "日", "时", "分", "秒").build().show();
                break;
            case R.id.tvEndTime:
                TimePickerBuilder pvEndTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        tvEndTime.setText(getTime(date));
                        if (tvStartTime.getText().toString().length() == 10 && tvEndTime.getText().toString().length() == 10){
                            getData(tvStartTime.getText().toString(),tvEndTime.getText().toString());
                        }
                    }
                });
                pvEndTime.setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消")
                        .setSubmitText("确定").setLabel("年", "月", "日", "时", "分", "秒").build().show();
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvTixian:
                // Sends the displayed settlement amount as text, so the next screen sees whatever
                // the last successful load wrote into tvDaie.
                startActivity(new Intent(context, InitiateWithdrawalActivity.class).putExtra("SettlementMoney",tvDaie.getText().toString()));
                break;
            case R.id.right_btn:
                startActivity(new Intent(context, MyAccountActivity.class));
                break;
        }
    }

    public static String getTime(Date date) {
        // A new formatter is made on each call because SimpleDateFormat keeps mutable state. The
        // default locale and time zone decide the day shown.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
    public static String getTimeYYMM(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(date);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(MessageEvent messageEvent) {
        // Matches this one message type exactly. After a withdrawal it reloads the unfiltered
        // totals, ignoring any date range the user has picked.
        if (messageEvent.getType().equals("结算中心提现成功")){
            getData("","");
        }
    }

}
