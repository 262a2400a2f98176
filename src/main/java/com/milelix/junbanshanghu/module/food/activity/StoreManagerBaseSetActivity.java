/*
 * A store settings screen that fetches the store's settings on every resume and copies them into
 * toggle flags and mode ints, drawn as select or unselect icons. It lets the user change them,
 * checks the required fields and posts them back as a JSON map. The flag and mode fields are the
 * shared state: click handlers and showDisplay write them, and the select methods redraw the icons
 * from them. A mode of -1 means nothing is chosen yet. dataBean holds the last loaded record, and
 * saving needs it for the record id, so a successful load must come before a save can be sent.
 */
package com.milelix.junbanshanghu.module.food.activity;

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

public class StoreManagerBaseSetActivity extends BaseActivity {

    @BindView(R.id.et_take_out_price)
    EditText et_take_out_price;
    @BindView(R.id.et_take_out_send_price)
    EditText et_take_out_send_price;

    @BindView(R.id.et_eat)
    EditText et_eat;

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

    @BindView(R.id.iv_scan_yes)
    ImageView iv_scan_yes;
    @BindView(R.id.iv_scan_no)
    ImageView iv_scan_no;
    @BindView(R.id.iv_have_desk)
    ImageView iv_have_desk;
    @BindView(R.id.iv_no_desk)
    ImageView iv_no_desk;
    @BindView(R.id.ll_base_eat_content)
    LinearLayout ll_base_eat_content;
    @BindView(R.id.iv_eat_yes)
    ImageView iv_eat_yes;
    @BindView(R.id.iv_eat_no)
    ImageView iv_eat_no;
    @BindView(R.id.ll_eat_content)
    LinearLayout ll_eat_content;

    @BindView(R.id.iv_only_reserve)
    ImageView iv_only_reserve;
    @BindView(R.id.iv_reserve_no_price)
    ImageView iv_reserve_no_price;
    @BindView(R.id.iv_reserve_price)
    ImageView iv_reserve_price;

    @BindView(R.id.iv_seat_yes)
    ImageView iv_seat_yes;
    @BindView(R.id.iv_seat_no)
    ImageView iv_seat_no;

    @BindView(R.id.et_delete_price)
    EditText et_delete_price;

    @BindView(R.id.tv_save)
    TextView tv_save;//保存


    /**
     * Five independent service toggles. Each one maps to a code, "0" to "4" in this order, inside
     * the comma-separated serviceSetting string that is both read and written.
     */
    private boolean haveFreeFood = false;
    private boolean haveFreeWifi = false;
    private boolean haveFreeStop = false;
    private boolean havePhoneCharging = false;
    private boolean haveBirthday = false;

    /**
     * Holds one of 0, 3 or 5, as the three range rows set it. It stays -1 until chosen, and
     * saveSet rejects -1 only while take-out is enabled.
     */
    private int sendRange = -1;//0一公里，3三公里，5五公里
    /**
     * A value of 0 reveals the reserve section. Only then does saveSet check or send the reserve,
     * deposit and seat fields.
     */
    private int deskType = -1;//0有桌，1无桌
    /**
     * Three reserve-mode flags that are not mutually exclusive. They map to codes "0", "1" and "2"
     * in predeterminedMode, and saveSet needs at least one of them when reserving is on.
     */
    private boolean onlyReserve = false;
    private boolean reserveNoPrice = false;
    private boolean reservePrice = false;
    private int seatMode = -1;//0支持选座，1不支持选座

    /**
     * For all three, 0 means yes, 1 means no and -1 means unset. takeOutMode and supportEat also
     * decide whether their dependent inputs are shown, checked and sent.
     */
    private int takeOutMode = -1;
    private int scanMode = -1;
    private int supportEat = -1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_store_manager_base_set;
    }

    @Override
    public void initView() {
        tvTitle.setText("店铺管理");
    }

    @Override
    public void initLoad() {
        et_take_out_price.addTextChangedListener(new MyTextWatcher(2, et_take_out_price));
        et_take_out_send_price.addTextChangedListener(new MyTextWatcher(2, et_take_out_send_price));
        et_eat.addTextChangedListener(new MyTextWatcher(2, et_eat));
        et_delete_price.addTextChangedListener(new MyTextWatcher(2, et_delete_price));

    }

    @Override
    protected void onResume() {
        super.onResume();
        getSetInfo();
    }

    @OnClick({R.id.rlBack, R.id.tv_save, R.id.ll_free_food, R.id.ll_free_wifi, R.id.ll_free_stop,
            R.id.ll_phone_charging, R.id.ll_birthday, R.id.ll_support_take_out_yes, R.id.ll_support_take_out_no, R.id.ll_support_send_range_1,
            R.id.ll_support_send_range_3, R.id.ll_support_send_range_5, R.id.ll_support_scan_yes, R.id.ll_support_scan_no, R.id.ll_have_desk,
            R.id.ll_no_desk, R.id.ll_support_eat_yes, R.id.ll_support_eat_no, R.id.ll_only_reserve, R.id.ll_reserve_no_price, R.id.ll_reserve_price,
            R.id.ll_support_seat_yes, R.id.ll_support_seat_no})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_save:
                // Ignores a quick second tap so that one press sends only one update request.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                saveSet();
                break;

            case R.id.ll_free_food:
                // Each service row flips only its own flag, then redraws all five icons from the
                // flags.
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

            case R.id.ll_support_scan_yes:
                setSupportScan(0);
                break;
            case R.id.ll_support_scan_no:
                setSupportScan(1);
                break;
            case R.id.ll_support_take_out_yes:
                setSupportTakeOut(0);
                break;
            case R.id.ll_support_take_out_no:
                setSupportTakeOut(1);
                break;
            case R.id.ll_support_send_range_1:
                // The first range row stores 0, not 1, which matches the value comment on
                // sendRange and the server's distributionScope.
                selectSendRange(0);
                break;
            case R.id.ll_support_send_range_3:
                selectSendRange(3);
                break;
            case R.id.ll_support_send_range_5:
                selectSendRange(5);
                break;
            case R.id.ll_have_desk:
                selectDeskType(0);
                break;
            case R.id.ll_no_desk:
                selectDeskType(1);
                break;
            case R.id.ll_support_eat_yes:
                setSupportEat(0);
                break;
            case R.id.ll_support_eat_no:
                setSupportEat(1);
                break;
            case R.id.ll_only_reserve:
                onlyReserve = !onlyReserve;
                selectReserveModel();
                break;
            case R.id.ll_reserve_no_price:
                reserveNoPrice = !reserveNoPrice;
                selectReserveModel();
                break;
            case R.id.ll_reserve_price:
                reservePrice = !reservePrice;
                selectReserveModel();
                break;
            case R.id.ll_support_seat_yes:
                selectSeat(0);
                break;
            case R.id.ll_support_seat_no:
                selectSeat(1);
                break;
        }
    }

    /**
     * Sets every service icon from its flag, so the result depends only on the current flags. This
     * is why both the click toggles and showDisplay can call it after changing state.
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
     * Stores the value as it is. Only 0 shows the yes icon and the take-out inputs. Any other
     * value, including one from the server, draws "no" and hides the inputs.
     */
    private void setSupportTakeOut(int type) {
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
     * Only records and draws the choice. No other input depends on scanMode.
     */
    private void setSupportScan(int type) {
        scanMode = type;
        if (type == 0) {
            iv_scan_yes.setImageResource(R.mipmap.icon_food_select);
            iv_scan_no.setImageResource(R.mipmap.icon_food_unselect);
        } else {
            iv_scan_yes.setImageResource(R.mipmap.icon_food_unselect);
            iv_scan_no.setImageResource(R.mipmap.icon_food_select);
        }
    }

    /**
     * As with take-out, 0 shows the reserve detail section and any other value hides it. The
     * stored supportEat decides what saveSet checks.
     */
    private void setSupportEat(int type) {
        supportEat = type;
        if (type == 0) {
            iv_eat_yes.setImageResource(R.mipmap.icon_food_select);
            iv_eat_no.setImageResource(R.mipmap.icon_food_unselect);
            ll_eat_content.setVisibility(View.VISIBLE);
        } else {
            iv_eat_yes.setImageResource(R.mipmap.icon_food_unselect);
            iv_eat_no.setImageResource(R.mipmap.icon_food_select);
            ll_eat_content.setVisibility(View.GONE);
        }
    }

    /**
     * Only 0 and 3 are matched explicitly. Every other value, including -1 from an unset server
     * field, highlights the third row, so distributionScope 5 and -1 look the same on screen.
     */
    private void selectSendRange(int range) {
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

    /**
     * 0 highlights the yes row. Any other value highlights no.
     */
    private void selectSeat(int type) {
        seatMode = type;
        if (type == 0) {
            iv_seat_yes.setImageResource(R.mipmap.icon_food_select);
            iv_seat_no.setImageResource(R.mipmap.icon_food_unselect);
        } else {
            iv_seat_yes.setImageResource(R.mipmap.icon_food_unselect);
            iv_seat_no.setImageResource(R.mipmap.icon_food_select);
        }
    }

    /**
     * Draws all three reserve icons independently from their flags, so any mix of them can show as
     * selected.
     */
    private void selectReserveModel() {
        if (onlyReserve) {
            iv_only_reserve.setImageResource(R.mipmap.icon_food_select);

        } else {
            iv_only_reserve.setImageResource(R.mipmap.icon_food_unselect);

        }
        if (reserveNoPrice) {
            iv_reserve_no_price.setImageResource(R.mipmap.icon_food_select);

        } else {
            iv_reserve_no_price.setImageResource(R.mipmap.icon_food_unselect);

        }
        if (reservePrice) {
            iv_reserve_price.setImageResource(R.mipmap.icon_food_select);

        } else {
            iv_reserve_price.setImageResource(R.mipmap.icon_food_unselect);
        }
    }

    /**
     * 0 selects the desk option and shows ll_base_eat_content. Any other value hides that whole
     * section, with the reserve inputs nested in it.
     */
    private void selectDeskType(int type) {
        deskType = type;
        if (type == 0) {
            iv_have_desk.setImageResource(R.mipmap.icon_food_select);
            iv_no_desk.setImageResource(R.mipmap.icon_food_unselect);
            ll_base_eat_content.setVisibility(View.VISIBLE);
        } else {
            iv_have_desk.setImageResource(R.mipmap.icon_food_unselect);
            ll_base_eat_content.setVisibility(View.GONE);
            iv_no_desk.setImageResource(R.mipmap.icon_food_select);
        }
    }


    /**
     * The last record returned by getSetInfo. It is null until the first successful load, and
     * updateStoreSetInfo takes id, businessStatus and autoSettingStatus from it.
     */
    StoreSetBean.DataBean dataBean;

    /**
     * Shows the progress dialog, reads companyId from SpUtils with "" as the default, and appends
     * it to the detail URL. On a result the dialog is dismissed, then the record is displayed or
     * the server message is shown.
     */
    private void getSetInfo() {
        showDialog();
        String companyId = SpUtils.getString(context, "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.getStoreSetDetail + companyId, StoreSetBean.class, new RetrofitManager.AbstractResultHandler<StoreSetBean>(context) {
            @Override
            public void onResult(StoreSetBean data) {
                dissDialog();
                // A code of 1 means success here and in the save response.
                if (data.code == 1) {
                    StoreSetBean.DataBean bean = data.data;
                    showDisplay(bean);
                } else {
                    ToastUtils.show(StoreManagerBaseSetActivity.this.context, data.msg);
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

    /**
     * A null record returns early and leaves the current flags, modes and dataBean as they were.
     * Otherwise the record becomes dataBean and every control is redrawn from it.
     */
    private void showDisplay(StoreSetBean.DataBean bean) {
        if (bean == null) {
            return;
        }
        dataBean = bean;
        // The flags are cleared before parsing, so a service missing from the new string turns
        // off. For example, "0,3" sets free food and phone charging and leaves the other three
        // false. Tokens outside "0" to "4" are ignored.
        haveFreeFood = false;
        haveFreeWifi = false;
        haveFreeStop = false;
        havePhoneCharging = false;
        haveBirthday = false;
        if (bean.serviceSetting != null && !bean.serviceSetting.isEmpty()) {
            String[] strs = bean.serviceSetting.split(",");
            for (String s : strs) {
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
        // The setters called from here also assign takeOutMode, scanMode, sendRange, deskType,
        // supportEat and seatMode. After a load, every mode holds the server value, so saveSet can
        // pass without any clicks.
        setSupportTakeOut(bean.takeOutSetting);
        setSupportScan(bean.tableSetting);
        et_take_out_price.setText(bean.startingPrice);
        et_take_out_send_price.setText(bean.deliveryPrice);
        selectSendRange(bean.distributionScope);
        selectDeskType(bean.orderMode);
        setSupportEat(bean.reserveSetting);
        // Cleared and parsed the same way as the services. For example, "1,2" turns on the two
        // priced and non-priced reserve flags and leaves the first one off.
        onlyReserve = false;
        reserveNoPrice = false;
        reservePrice = false;
        if (bean.predeterminedMode != null && !bean.predeterminedMode.isEmpty()) {
            String[] strs = bean.predeterminedMode.split(",");
            for (String s : strs) {
                if ("0".equals(s)) {
                    onlyReserve = true;
                }
                if ("1".equals(s)) {
                    reserveNoPrice = true;
                }
                if ("2".equals(s)) {
                    reservePrice = true;
                }
            }
        }
        selectReserveModel();
        et_eat.setText(bean.deposit);
        selectSeat(bean.seatSetting);
        et_delete_price.setText(bean.wipeSetting);
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast. Take-out
     * price, delivery fee and range are needed only when takeOutMode is 0. Reserve mode, deposit
     * and seat are needed only when deskType and supportEat are both 0. The amount in
     * et_delete_price is always needed, and scanMode is never checked.
     */
    private void saveSet() {
        if (takeOutMode == -1) {
            ToastUtils.show(context, "请选择是否支持外卖");
            return;
        }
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
        if (deskType == -1) {
            ToastUtils.show(context, "请选择点餐模式");
            return;
        }
        if (deskType == 0) {
            if (supportEat == -1) {
                ToastUtils.show(context, "请选择是否支持预定");
                return;
            }
            if (supportEat == 0) {
                // At least one of the three non-exclusive reserve flags has to be on.
                if (!onlyReserve && !reserveNoPrice && !reservePrice) {
                    ToastUtils.show(context, "请选择预定模式");
                    return;
                }
                if (et_eat.getText().toString().isEmpty()) {
                    ToastUtils.show(context, "请输入预定金额设置");
                    return;
                }
                if (seatMode == -1) {
                    ToastUtils.show(context, "请选择是否支持选座");
                    return;
                }
            }
        }
        if (et_delete_price.getText().toString().isEmpty()) {
            ToastUtils.show(context, "请输入抹零设置");
            return;
        }
        updateStoreSetInfo();
    }

    /**
     * With no loaded record there is no id to send. The method refetches instead of posting, so
     * the user has to tap save again after the load finishes.
     */
    private void updateStoreSetInfo() {
        if (dataBean == null) {
            getSetInfo();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // These three values are sent back unchanged from the loaded record. The screen has no
        // control for them.
        map.put("businessStatus", dataBean.businessStatus);
        map.put("id", dataBean.id);
        map.put("autoSettingStatus", dataBean.autoSettingStatus);

        // The codes are added in the fixed order 0 to 4, so the joined string is ascending
        // whatever the click order was.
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

        // The loop joins the codes with commas. For example, free wifi and birthday give "1,4".
        // With no services selected the loop does not run and "" is sent.
        if (strings.size() == 1) {
            map.put("serviceSetting", strings.get(0));
        } else {
            String serviceStr = "";
            for (int i = 0; i < strings.size(); i++) {
                if (i == 0) {
                    serviceStr = strings.get(i);
                } else {
                    serviceStr = serviceStr + "," + strings.get(i);
                }
            }
            map.put("serviceSetting", serviceStr);
        }
        map.put("takeOutSetting", takeOutMode);
        // tableSetting is left out of the map while scan has never been chosen.
        if (scanMode != -1) {
            map.put("tableSetting", scanMode);
        }
        // Price, fee and range are sent only while take-out is enabled. When it is disabled the
        // map has no such keys.
        if (takeOutMode == 0) {
            map.put("startingPrice", et_take_out_price.getText().toString());
            map.put("deliveryPrice", et_take_out_send_price.getText().toString());
            map.put("distributionScope", sendRange);
        }
        map.put("orderMode", deskType);
        // reserveSetting is sent only for desk mode 0. The mode string, deposit and seat go only
        // when reserving is also on.
        if (deskType == 0) {
            map.put("reserveSetting", supportEat);
            if (supportEat == 0) {
                List<String> preModels = new ArrayList<>();
                if (onlyReserve) {
                    preModels.add("0");
                }
                if (reserveNoPrice) {
                    preModels.add("1");
                }
                if (reservePrice) {
                    preModels.add("2");
                }
                // This joins the codes the same way as serviceSetting. For example, the first and
                // third flags give "0,2". saveSet has already made sure the list is not empty.
                if (preModels.size() == 1) {
                    map.put("predeterminedMode", preModels.get(0));
                } else {
                    String preModelsStr = "";
                    for (int i = 0; i < preModels.size(); i++) {
                        if (i == 0) {
                            preModelsStr = preModels.get(i);
                        } else {
                            preModelsStr = preModelsStr + "," + preModels.get(i);
                        }
                    }
                    map.put("predeterminedMode", preModelsStr);
                }
                map.put("deposit", et_eat.getText().toString());
                map.put("seatSetting", seatMode);
            }
        }
        map.put("wipeSetting", et_delete_price.getText().toString());
        // The dialog stays up for the whole request. It is dismissed either by the reload that
        // follows success or by the error branch.
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.updateStoreSetInfo, map, AddFeedbackSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
                    @Override
                    public void onResult(AddFeedbackSuccessBean data) {
                        if (data.code == 1) {
                            // On success the dialog is not dismissed here. getSetInfo shows it
                            // again and dismisses it when the reload arrives, and the reload
                            // redraws the screen from the saved values.
                            getSetInfo();
                            ToastUtils.show(StoreManagerBaseSetActivity.this.context, "保存成功");
                        } else {
                            // On failure the dialog is dismissed and the server message is shown.
                            // The user's edits stay on screen so they can try again.
                            dissDialog();
                            ToastUtils.show(StoreManagerBaseSetActivity.this.context, data.msg);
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
}
