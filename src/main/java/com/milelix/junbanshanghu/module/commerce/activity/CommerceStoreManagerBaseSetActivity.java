/*
 * Lets a retail store edit its base settings against the server. onResume fetches the record for
 * the companyId kept in shared preferences. showDisplay turns that record into the five service
 * flags, takeOutMode and sendRange, and fills the three amount fields; the click handler then
 * changes this state and redraws the matching icons. saveSet validates in a fixed order and then
 * calls updateStoreSetInfo, which builds a JSON map from the state and the loaded record, posts it
 * and reloads on success. dataBean links the two paths: it stays null until a fetch succeeds, and
 * saving is refused while it is null.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.food.bean.StoreSetBean;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.utils.MyTextWatcher;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基础设置 of a retail store: the services offered, whether it delivers, and if so the minimum
 * order, the delivery fee and the delivery range, and the rounding-off setting. Same store settings
 * record as the restaurant screen (StoreManagerBaseSetActivity) without its dine-in parts, which
 * are left out of the save.
 */
public class CommerceStoreManagerBaseSetActivity extends BaseActivity {

    /**
     * Minimum order amount, sent as startingPrice and checked only while takeout is on.
     */
    @BindView(R.id.et_take_out_price)
    EditText et_take_out_price;
    /**
     * Delivery fee, sent as deliveryPrice under the same condition.
     */
    @BindView(R.id.et_take_out_send_price)
    EditText et_take_out_send_price;

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.iv_free_food)
    ImageView iv_free_food;
    @BindView(R.id.iv_free_wifi)
    ImageView iv_free_wifi;
    @BindView(R.id.iv_free_stop)
    ImageView iv_free_stop;
    @BindView(R.id.iv_phone_charging)
    ImageView iv_phone_charging;
    @BindView(R.id.iv_birthday)
    ImageView iv_birthday;
    @BindView(R.id.iv_take_out_yes)
    ImageView iv_take_out_yes;
    @BindView(R.id.iv_take_out_no)
    ImageView iv_take_out_no;
    @BindView(R.id.iv_support_send_range_1)
    ImageView iv_support_send_range_1;
    @BindView(R.id.iv_support_send_range_3)
    ImageView iv_support_send_range_3;
    @BindView(R.id.iv_support_send_range_5)
    ImageView iv_support_send_range_5;

    @BindView(R.id.ll_take_out_content)
    LinearLayout ll_take_out_content;

    /**
     * Rounding-off amount, sent as wipeSetting; it is required whether or not takeout is on.
     */
    @BindView(R.id.et_delete_price)
    EditText et_delete_price;

    @BindView(R.id.tv_save)
    TextView tv_save;//保存


    /**
     * One flag per service, each tied to a code: haveFreeFood 0, haveFreeWifi 1, haveFreeStop 2,
     * havePhoneCharging 3, haveBirthday 4.
     */
    private boolean haveFreeFood = false;
    private boolean haveFreeWifi = false;
    private boolean haveFreeStop = false;
    private boolean havePhoneCharging = false;
    private boolean haveBirthday = false;

    /**
     * -1 means not chosen yet.
     */
    private int sendRange = -1;//0一公里，3三公里，5五公里

    /**
     * 0 means yes, 1 means no and -1 means not chosen yet.
     */
    private int takeOutMode = -1;

    /**
     * Record from the last successful fetch; it stays null if the fetch fails or returns no data,
     * and saveSet refuses to post until it is set.
     */
    StoreSetBean.DataBean dataBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_commerce_store_manager_base_set;
    }

    @Override
    public void initView() {
        tvTitle.setText("基础设置");
    }

    @Override
    public void initLoad() {
        // Each of the three amount fields gets a watcher built with 2 and that field. The setText
        // calls in showDisplay also pass through these watchers.
        et_take_out_price.addTextChangedListener(new MyTextWatcher(2, et_take_out_price));
        et_take_out_send_price.addTextChangedListener(new MyTextWatcher(2, et_take_out_send_price));
        et_delete_price.addTextChangedListener(new MyTextWatcher(2, et_delete_price));
    }

    /**
     * Fetched on every resume, so the screen shows the server state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getSetInfo();
    }

    @OnClick({R.id.rlBack, R.id.tv_save, R.id.ll_free_food, R.id.ll_free_wifi, R.id.ll_free_stop,
            R.id.ll_phone_charging, R.id.ll_birthday, R.id.ll_support_take_out_yes, R.id.ll_support_take_out_no, R.id.ll_support_send_range_1,
            R.id.ll_support_send_range_3, R.id.ll_support_send_range_5})
    public void onClick(View view) {
        // Every clickable row arrives here. A service toggle flips one flag and redraws all five
        // icons, while the takeout and range rows pass a fixed code to the matching setter.
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_save:
                // DoubleUtils drops a tap that comes too soon after the previous one, so one press
                // cannot post the settings twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                saveSet();
                break;
            case R.id.ll_free_food:
                haveFreeFood = !haveFreeFood;
                setSelectHaveService();
                break;
            case R.id.ll_free_wifi:
                haveFreeWifi = !haveFreeWifi;
                setSelectHaveService();
                break;
            case R.id.ll_free_stop:
                haveFreeStop = !haveFreeStop;
                setSelectHaveService();
                break;
            case R.id.ll_phone_charging:
                havePhoneCharging = !havePhoneCharging;
                setSelectHaveService();
                break;
            case R.id.ll_birthday:
                haveBirthday = !haveBirthday;
                setSelectHaveService();
                break;
            case R.id.ll_support_take_out_yes:
                setSupportTakeOut(0);
                break;
            case R.id.ll_support_take_out_no:
                setSupportTakeOut(1);
                break;
            case R.id.ll_support_send_range_1:
                // The one-kilometre row stores 0, not 1, while the other two rows store their
                // kilometre count.
                selectSendRange(0);
                break;
            case R.id.ll_support_send_range_3:
                selectSendRange(3);
                break;
            case R.id.ll_support_send_range_5:
                selectSendRange(5);
                break;
        }
    }

    /**
     * Redraws all five service icons from the flags. It is called after every toggle and after
     * loading, so the icons never drift from the flags.
     */
    private void setSelectHaveService() {
        if (haveFreeFood) {
            iv_free_food.setImageResource(R.mipmap.icon_food_select);
        } else {
            iv_free_food.setImageResource(R.mipmap.icon_food_unselect);
        }
        if (haveFreeWifi) {
            iv_free_wifi.setImageResource(R.mipmap.icon_food_select);
        } else {
            iv_free_wifi.setImageResource(R.mipmap.icon_food_unselect);
        }
        if (haveFreeStop) {
            iv_free_stop.setImageResource(R.mipmap.icon_food_select);
        } else {
            iv_free_stop.setImageResource(R.mipmap.icon_food_unselect);
        }
        if (havePhoneCharging) {
            iv_phone_charging.setImageResource(R.mipmap.icon_food_select);
        } else {
            iv_phone_charging.setImageResource(R.mipmap.icon_food_unselect);
        }
        if (haveBirthday) {
            iv_birthday.setImageResource(R.mipmap.icon_food_select);
        } else {
            iv_birthday.setImageResource(R.mipmap.icon_food_unselect);
        }
    }

    /**
     * Only 0 shows the takeout detail section; any other value, including a server value outside 0
     * and 1, hides it and marks "no".
     */
    private void setSupportTakeOut(int type) {
        // The raw value is kept even when it is neither 0 nor 1, so any loaded value other than -1
        // passes saveSet's check and is posted back unchanged.
        takeOutMode = type;
        if (type == 0) {
            iv_take_out_yes.setImageResource(R.mipmap.icon_food_select);
            iv_take_out_no.setImageResource(R.mipmap.icon_food_unselect);
            ll_take_out_content.setVisibility(View.VISIBLE);
        } else {
            iv_take_out_yes.setImageResource(R.mipmap.icon_food_unselect);
            iv_take_out_no.setImageResource(R.mipmap.icon_food_select);
            ll_take_out_content.setVisibility(View.GONE);
        }
    }

    /**
     * Any value other than 0 or 3 highlights the five-kilometre option, including -1.
     */
    private void selectSendRange(int range) {
        // Stored as given and posted back unchanged, whichever icon it lights.
        sendRange = range;
        if (range == 0) {
            iv_support_send_range_1.setImageResource(R.mipmap.icon_food_select);
            iv_support_send_range_3.setImageResource(R.mipmap.icon_food_unselect);
            iv_support_send_range_5.setImageResource(R.mipmap.icon_food_unselect);
        } else if (range == 3) {
            iv_support_send_range_1.setImageResource(R.mipmap.icon_food_unselect);
            iv_support_send_range_3.setImageResource(R.mipmap.icon_food_select);
            iv_support_send_range_5.setImageResource(R.mipmap.icon_food_unselect);
        } else {
            iv_support_send_range_1.setImageResource(R.mipmap.icon_food_unselect);
            iv_support_send_range_3.setImageResource(R.mipmap.icon_food_unselect);
            iv_support_send_range_5.setImageResource(R.mipmap.icon_food_select);
        }
    }

    private void getSetInfo() {
        // The dialog is dismissed on both the result path and the failure path, so it cannot stay
        // up after the request ends.
        showDialog();
        // The stored company id is appended straight to the detail path.
        String companyId = SpUtils.getString(context, "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.getStoreSetDetail + companyId, StoreSetBean.class, new RetrofitManager.AbstractResultHandler<StoreSetBean>(context) {
            @Override
            public void onResult(StoreSetBean data) {
                dissDialog();
                // Only code 1 counts as success; any other code shows the server's msg and leaves
                // the current state as it was.
                if (data.code == 1) {
                    showDisplay(data.data);
                } else {
                    ToastUtils.show(context, data.msg);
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

    private void showDisplay(StoreSetBean.DataBean bean) {
        // A null record leaves dataBean and all state from an earlier load untouched.
        if (bean == null) {
            return;
        }
        dataBean = bean;
        // The flags are cleared before parsing, so a service the server no longer lists does not
        // stay selected from an earlier load or from an unsaved toggle.
        haveFreeFood = false;
        haveFreeWifi = false;
        haveFreeStop = false;
        havePhoneCharging = false;
        haveBirthday = false;
        // Comma-separated service codes 0 to 4, the format updateStoreSetInfo writes back.
        if (bean.serviceSetting != null && !bean.serviceSetting.isEmpty()) {
            // For example, "0,3" sets haveFreeFood and havePhoneCharging. Codes outside 0 to 4, or
            // codes with spaces, match nothing and are ignored.
            for (String s : bean.serviceSetting.split(",")) {
                if ("0".equals(s)) {
                    haveFreeFood = true;
                }
                if ("1".equals(s)) {
                    haveFreeWifi = true;
                }
                if ("2".equals(s)) {
                    haveFreeStop = true;
                }
                if ("3".equals(s)) {
                    havePhoneCharging = true;
                }
                if ("4".equals(s)) {
                    haveBirthday = true;
                }
            }
        }
        setSelectHaveService();
        setSupportTakeOut(bean.takeOutSetting);
        // The amount fields are filled even when takeout is off, so the hidden section keeps the
        // server's values if takeout is turned back on.
        et_take_out_price.setText(bean.startingPrice);
        et_take_out_send_price.setText(bean.deliveryPrice);
        selectSendRange(bean.distributionScope);
        et_delete_price.setText(bean.wipeSetting);
    }

    /**
     * The delivery fields are checked only while delivery is on; the rounding-off setting always.
     */
    private void saveSet() {
        // This is checked first because updateStoreSetInfo reads id, businessStatus and
        // autoSettingStatus from this record.
        if (dataBean == null) {
            ToastUtils.show(context, "店铺信息未加载");
            return;
        }
        if (takeOutMode == -1) {
            ToastUtils.show(context, "请选择是否支持外卖");
            return;
        }
        // With takeout off, empty amount fields and an unchosen range are allowed, because
        // updateStoreSetInfo leaves those keys out.
        if (takeOutMode == 0) {
            if (et_take_out_price.getText().toString().isEmpty()) {
                ToastUtils.show(context, "请输入起送价");
                return;
            }
            if (et_take_out_send_price.getText().toString().isEmpty()) {
                ToastUtils.show(context, "请输入配送费");
                return;
            }
            if (sendRange == -1) {
                ToastUtils.show(context, "请选择配送范围");
                return;
            }
        }
        // Only emptiness is checked; each amount is sent exactly as typed.
        if (et_delete_price.getText().toString().isEmpty()) {
            ToastUtils.show(context, "请输入抹零设置");
            return;
        }
        updateStoreSetInfo();
    }

    private void updateStoreSetInfo() {
        Map<String, Object> map = new HashMap<>();
        // Not edited here; echoed back from the loaded settings.
        map.put("businessStatus", dataBean.businessStatus);
        map.put("id", dataBean.id);
        map.put("autoSettingStatus", dataBean.autoSettingStatus);

        // Selected service codes in ascending order, joined with commas, e.g. "0,2,4".
        List<String> strings = new ArrayList<>();
        if (haveFreeFood) {
            strings.add("0");
        }
        if (haveFreeWifi) {
            strings.add("1");
        }
        if (haveFreeStop) {
            strings.add("2");
        }
        if (havePhoneCharging) {
            strings.add("3");
        }
        if (haveBirthday) {
            strings.add("4");
        }
        String serviceStr = "";
        // With no service selected the loop never runs, and serviceSetting is sent as an empty
        // string.
        for (int i = 0; i < strings.size(); i++) {
            serviceStr = i == 0 ? strings.get(i) : serviceStr + "," + strings.get(i);
        }
        map.put("serviceSetting", serviceStr);
        map.put("takeOutSetting", takeOutMode);
        // With takeout off, startingPrice, deliveryPrice and distributionScope are left out of the
        // map rather than sent empty.
        if (takeOutMode == 0) {
            map.put("startingPrice", et_take_out_price.getText().toString());
            map.put("deliveryPrice", et_take_out_send_price.getText().toString());
            map.put("distributionScope", sendRange);
        }
        // Amounts go out as the strings typed in and are not parsed to numbers.
        map.put("wipeSetting", et_delete_price.getText().toString());
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.updateStoreSetInfo, map, AddFeedbackSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
                    @Override
                    public void onResult(AddFeedbackSuccessBean data) {
                        dissDialog();
                        if (data.code == 1) {
                            ToastUtils.show(context, "保存成功");
                            // Reloading after success refreshes dataBean and the screen with what
                            // the server now holds.
                            getSetInfo();
                        } else {
                            ToastUtils.show(context, data.msg);
                        }
                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {
                        // On failure only the dialog closes; the entered values stay on screen for
                        // another try.
                        dissDialog();
                    }
                });
    }
}
