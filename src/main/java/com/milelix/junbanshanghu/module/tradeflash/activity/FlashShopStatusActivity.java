/*
 * Shows the store's business status and lets the merchant switch between trading and stopped. Each
 * onResume runs queryStatus, a GET request keyed by the companyId saved in preferences, and
 * showDisplay renders the returned status and trading days and keeps the data in dataBean. Tapping
 * the action button posts a status change through updateStoreSetInfo. That request re-sends the
 * hours and settings from dataBean, and on success calls queryStatus again, so the screen always
 * shows what the server returned rather than a local guess.
 */
package com.milelix.junbanshanghu.module.tradeflash.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.food.activity.StoreManagerActivity;
import com.milelix.junbanshanghu.module.food.bean.QueryStatusBean;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.TextViewUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlashShopStatusActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_button)
    TextView tv_button;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_top)
    TextView tv_top;
    @BindView(R.id.tv_bottom)
    TextView tv_bottom;

    /**
     * Last status loaded from the server; it stays null until the first successful query, and
     * updateStoreSetInfo does nothing while it is null.
     */
    private QueryStatusBean.DataBean dataBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flash_shop_status;
    }

    @Override
    public void initView() {
        tv_title.setText("营业状态");
        right_btn.setText("修改营业时间");
    }

    @Override
    public void initLoad() {

    }

    /**
     * One handler serves the three bound views. The header button opens StoreManagerActivity, back
     * finishes, and the action button toggles the business status.
     */
    @OnClick({R.id.right_btn, R.id.rlBack, R.id.tv_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_btn:
                // Ignores a second tap in quick succession so that two screens or two requests are
                // not started from one double tap.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(context, StoreManagerActivity.class));
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_button:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The requested status is chosen from the button's current label, which
                // showDisplay sets. Status 0 or 2 shows "停止营业", so a tap sends "1". Status 1 shows
                // "恢复营业", so a tap sends "0".
                if (tv_button.getText().toString().equals("停止营业")) {
                    updateStoreSetInfo("1");
                } else {
                    updateStoreSetInfo("0");
                }
                break;
        }
    }

    /**
     * Querying here rather than once at creation refreshes the status after returning from
     * StoreManagerActivity, where the hours may have changed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        queryStatus();
    }

    /**
     * 店铺营业状态
     */
    private void queryStatus() {
        // A missing companyId defaults to an empty string and is still appended to the URL.
        String companyId = SpUtils.getString(context, "companyId", "");
        String url = CommonService.queryStatus + companyId;
        RetrofitManager.sendGetRequest(url, QueryStatusBean.class, new RetrofitManager
                .AbstractResultHandler<QueryStatusBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(QueryStatusBean getCodeBean) {
                // Only code 1 updates the screen. Other codes and network failures leave the
                // previous display as it was, with no message.
                if (getCodeBean.code == 1) {
                    showDisplay(getCodeBean.data);
                }
            }


            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Renders one status response and stores it for later updates. A status other than 0, 1 or 2
     * leaves the status views unchanged, but the data is still stored and the hours line is still
     * rebuilt.
     */
    private void showDisplay(QueryStatusBean.DataBean data) {
        this.dataBean = data;
        // Status 0 and 2 both offer stopping and differ only in colour and which hint row is
        // visible; status 1 shows tv_bottom and offers resuming.
        if (data.status == 0) {
            tv_status.setText("营业中");
            tv_status.setTextColor(getResources().getColor(R.color.color_00b478));
            tv_top.setVisibility(View.GONE);
            tv_bottom.setVisibility(View.GONE);
            tv_content.setText("当您希望长时间不再接受订单时，请点击按钮“停止营业”，开启后需手动恢复。");
            // The highlight is applied after setText, so it is computed from the text just set. It
            // colours the "停止营业" phrase inside it.
            TextViewUtils.stringInterceptionChangeColor(tv_content, "停止营业", tv_content.getText().toString(), getResources().getColor(R.color.color_396ff7));
            tv_button.setText("停止营业");
        } else if (data.status == 1) {
            tv_status.setText("关店中");
            tv_status.setTextColor(getResources().getColor(R.color.color_ea3636));
            tv_top.setVisibility(View.GONE);
            tv_bottom.setVisibility(View.VISIBLE);
            tv_content.setText("当前店铺已停止提供服务，不接受任何订单。手动恢复营业后可正常接收新订单。");
            tv_button.setText("恢复营业");
        } else if (data.status == 2) {
            tv_status.setText("休息中");
            tv_status.setTextColor(getResources().getColor(R.color.color_81889a));
            tv_top.setVisibility(View.VISIBLE);
            tv_bottom.setVisibility(View.GONE);
            tv_content.setText("当您希望长时间不再接受订单时，请点击按钮“停止营业”，开启后需手动恢复。");
            TextViewUtils.stringInterceptionChangeColor(tv_content, "停止营业", tv_content.getText().toString(), getResources().getColor(R.color.color_396ff7));
            tv_button.setText("停止营业");
        }
        // weeks is a comma-separated list of day numbers, where "1" is Sunday and "7" is Saturday.
        // Tokens outside 1–7 are skipped. If weeks is null or empty, tv_time keeps its previous
        // text.
        if (data.weeks != null && !data.weeks.isEmpty()) {
            List<String> stringList = new ArrayList<>();
            String[] weekArr = data.weeks.split(",");
            for (String s : weekArr) {
                if ("1".equals(s)) {
                    stringList.add("周日");
                } else if ("2".equals(s)) {
                    stringList.add("周一");
                } else if ("3".equals(s)) {
                    stringList.add("周二");
                } else if ("4".equals(s)) {
                    stringList.add("周三");
                } else if ("5".equals(s)) {
                    stringList.add("周四");
                } else if ("6".equals(s)) {
                    stringList.add("周五");
                } else if ("7".equals(s)) {
                    stringList.add("周六");
                }
            }
            // For example, weeks "2,3,4" yields "营业时间:周一,周二,周三每天 " followed by startTime, "-" and
            // endTime, as the server sent them.
            tv_time.setText("营业时间:" + String.join(",", stringList) + "每天 " + data.startTime + "-" + data.endTime);
        }
    }

    /**
     * 修改店铺设置
     */
    private void updateStoreSetInfo(String status) {
        // A tap before the first successful query has no data to copy, so nothing is sent.
        if (dataBean == null) {
            return;
        }
        // Only businessStatus comes from the tap; the other fields repeat the last loaded values
        // so the update does not alter the hours or other settings.
        Map<String, Object> params = new HashMap<>();
        params.put("businessStatus", status);
        params.put("startTime", dataBean.startTime);
        params.put("endTime", dataBean.endTime);
        params.put("autoSettingStatus", dataBean.autoSettingStatus);
        params.put("endTimeType", dataBean.endTimeType);
        params.put("id", dataBean.id);
        // The progress dialog is closed in both the result and the failure callback.
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.updateStoreSetInfo, params, AddFeedbackSuccessBean.class, new RetrofitManager
                .AbstractResultHandler<AddFeedbackSuccessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(AddFeedbackSuccessBean getCodeBean) {
                dissDialog();
                if (getCodeBean.code == 1) {
                    // Reloads from the server instead of redrawing locally, so the button label
                    // and the next toggle follow the confirmed status.
                    queryStatus();
                } else {
                    ToastUtils.show(context, getCodeBean.msg);
                }
            }


            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }
}
