/*
 * Shows and edits a store's business-hours settings, loading them from the server and posting them
 * back. Each onResume runs getSetInfo, whose result goes through showDisplay into the shared
 * fields (dataBean, isAllDaySelect, the seven haveWeek flags) and into the views. Taps in onClick
 * change those fields through the select* helpers, and the hour pickers write the chosen times
 * into tv_start_time and tv_end_time. saveSet checks those fields and texts, then
 * updateStoreSetInfo builds the request from them and reloads on success. A save needs a loaded
 * dataBean; without one, it only reloads.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.food.bean.StoreSetBean;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen state is kept in plain fields rather than read back from the views. The only exception is
 * the two time TextViews, whose text (including any "次日" prefix) is what gets validated and sent.
 */
public class CommerceStoreManagerActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.iv_manual)
    ImageView iv_manual;
    @BindView(R.id.ll_manual_content)
    LinearLayout ll_manual_content;

    @BindView(R.id.iv_business)
    ImageView iv_business;
    @BindView(R.id.iv_rest)
    ImageView iv_rest;

    @BindView(R.id.iv_automatic)
    ImageView iv_automatic;
    @BindView(R.id.ll_automatic_content)
    LinearLayout ll_automatic_content;

    @BindView(R.id.iv_all_day)
    ImageView iv_all_day;
    @BindView(R.id.iv_user_define)
    ImageView iv_user_define;

    @BindView(R.id.iv_week_1)
    ImageView iv_week_1;
    @BindView(R.id.iv_week_2)
    ImageView iv_week_2;
    @BindView(R.id.iv_week_3)
    ImageView iv_week_3;
    @BindView(R.id.iv_week_4)
    ImageView iv_week_4;
    @BindView(R.id.iv_week_5)
    ImageView iv_week_5;
    @BindView(R.id.iv_week_6)
    ImageView iv_week_6;
    @BindView(R.id.iv_week_7)
    ImageView iv_week_7;

    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;

    @BindView(R.id.ll_user_define_content)
    LinearLayout ll_user_define_content;

    /**
     * One flag per weekday, Monday (haveWeek1) through Sunday (haveWeek7). Each tap toggles a
     * flag, and showDisplay overwrites all seven from the loaded settings.
     */
    private boolean haveWeek1 = false;
    private boolean haveWeek2 = false;
    private boolean haveWeek3 = false;
    private boolean haveWeek4 = false;
    private boolean haveWeek5 = false;
    private boolean haveWeek6 = false;
    private boolean haveWeek7 = false;


    /**
     * Holds "" until the user picks a mode or settings load, then "true" for all-day or "false"
     * for custom hours. saveSet refuses to send while it is still empty.
     */
    private String isAllDaySelect = "";
    /**
     * Last hour:minute the start picker was scrolled to, as "HH:mm". It survives between picker
     * openings and is only changed by scrolling.
     */
    private String startDate = "";
    /**
     * Same as startDate, but for the end picker.
     */
    private String endDate = "";
    private TimePickerView pvCustomTime;
    private TextView tv_start;
    private TextView tv_end;
    /**
     * Set by the two tabs inside the end-time picker. When it is false on confirm, the chosen time
     * gets the "次日" (next day) prefix. Every showSelectDate call resets it to true.
     */
    private boolean isToday = true;//所选时间是否是当天

    /**
     * Settings from the last successful load; null until then. Its id and businessStatus are sent
     * on save, and selectRest changes businessStatus in place.
     */
    StoreSetBean.DataBean dataBean;


    @Override
    public int getLayoutId() {
        return R.layout.activity_commerce_store_manager;
    }

    @Override
    public void initView() {
        tvTitle.setText("店铺设置");
    }

    @Override
    public void initLoad() {
        // Starts in automatic mode, showing the automatic block and hiding the manual one, before
        // any settings arrive.
        selectStatus(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume replaces local edits with the server's values whenever the
        // screen comes back to the front.
        getSetInfo();
    }


    @OnClick({R.id.rlBack,R.id.ll_manual,R.id.ll_automatic,R.id.ll_business,R.id.ll_rest,
            R.id.ll_all_day,R.id.ll_user_define,
            R.id.ll_week_1,R.id.ll_week_2,R.id.ll_week_3,R.id.ll_week_4,R.id.ll_week_5,R.id.ll_week_6,R.id.ll_week_7,
            R.id.tv_start_time,R.id.tv_end_time,R.id.tv_save})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rlBack:
                finish();
                break;
            case R.id.ll_manual://手动
                // The confirmation dialog only informs; the mode switch on the next line happens
                // at once, whichever dialog button is tapped.
                showChangeDialog(false);
                selectStatus(true);
                break;
            case R.id.ll_automatic://自动
                showChangeDialog(true);
                selectStatus(false);
                break;
            case R.id.ll_business://营业
                selectRest(false);
                break;
            case R.id.ll_rest://休息
                selectRest(true);
                break;
            case R.id.ll_all_day://全天营业
                selectAllDay(true);
                break;
            case R.id.ll_user_define://自定义营业时间
                selectAllDay(false);
                break;
            case R.id.ll_week_1://周一
                haveWeek1 = !haveWeek1;
                selectWeek();
                break;
            case R.id.ll_week_2://周二
                haveWeek2 = !haveWeek2;
                selectWeek();
                break;
            case R.id.ll_week_3://周三
                haveWeek3 = !haveWeek3;
                selectWeek();
                break;
            case R.id.ll_week_4://周四
                haveWeek4 = !haveWeek4;
                selectWeek();
                break;
            case R.id.ll_week_5://周五
                haveWeek5 = !haveWeek5;
                selectWeek();
                break;
            case R.id.ll_week_6://周六
                haveWeek6 = !haveWeek6;
                selectWeek();
                break;
            case R.id.ll_week_7://周日
                haveWeek7 = !haveWeek7;
                selectWeek();
                break;
            case R.id.tv_start_time:
                showSelectDate(true);
                break;
            case R.id.tv_end_time:
                showSelectDate(false);
                break;
            case R.id.tv_save:
                // Taps that DoubleUtils reports as a fast double click are ignored before any
                // validation or request runs.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                saveSet();
                break;
            default:
                break;
        }
    }

    //手动自动设置
    private void selectStatus(boolean is) {
        if (is) {
            iv_manual.setImageResource(R.mipmap.icon_food_select);
            iv_automatic.setImageResource(R.mipmap.icon_food_unselect);
            ll_manual_content.setVisibility(View.VISIBLE);
            ll_automatic_content.setVisibility(View.GONE);
        } else {
            iv_manual.setImageResource(R.mipmap.icon_food_unselect);
            iv_automatic.setImageResource(R.mipmap.icon_food_select);
            ll_manual_content.setVisibility(View.GONE);
            ll_automatic_content.setVisibility(View.VISIBLE);
        }
    }

    //休息营业
    private void selectRest(boolean is) {
        // The pick is kept in the loaded settings, whose businessStatus the save sends: 2 rest,
        // 0 open.
        if (dataBean != null) {
            dataBean.businessStatus = is ? 2 : 0;
        }
        if (is) {
            iv_business.setImageResource(R.mipmap.icon_food_unselect);
            iv_rest.setImageResource(R.mipmap.icon_food_select);
        } else {
            iv_business.setImageResource(R.mipmap.icon_food_select);
            iv_rest.setImageResource(R.mipmap.icon_food_unselect);
        }
    }

    /**
     * Records the mode in isAllDaySelect and hides the custom-hours block for all-day. The weekday
     * flags and time texts are kept, so switching back shows them again.
     */
    private void selectAllDay(boolean is) {
        if (is) {
            isAllDaySelect = "true";

            iv_all_day.setImageResource(R.mipmap.icon_food_select);
            iv_user_define.setImageResource(R.mipmap.icon_food_unselect);
            ll_user_define_content.setVisibility(View.GONE);
        } else {
            isAllDaySelect = "false";

            iv_all_day.setImageResource(R.mipmap.icon_food_unselect);
            iv_user_define.setImageResource(R.mipmap.icon_food_select);
            ll_user_define_content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws all seven weekday icons from the flags, so it must run after any flag changes.
     */
    private void selectWeek() {
        if (haveWeek1) {
            iv_week_1.setImageResource(R.mipmap.icon_food_select);
        } else {
            iv_week_1.setImageResource(R.mipmap.icon_food_unselect);
        }

        if (haveWeek2) {
            iv_week_2.setImageResource(R.mipmap.icon_food_select);
        } else {
            iv_week_2.setImageResource(R.mipmap.icon_food_unselect);
        }

        if (haveWeek3) {
            iv_week_3.setImageResource(R.mipmap.icon_food_select);
        } else {
            iv_week_3.setImageResource(R.mipmap.icon_food_unselect);
        }

        if (haveWeek4) {
            iv_week_4.setImageResource(R.mipmap.icon_food_select);
        } else {
            iv_week_4.setImageResource(R.mipmap.icon_food_unselect);
        }

        if (haveWeek5) {
            iv_week_5.setImageResource(R.mipmap.icon_food_select);
        } else {
            iv_week_5.setImageResource(R.mipmap.icon_food_unselect);
        }

        if (haveWeek6) {
            iv_week_6.setImageResource(R.mipmap.icon_food_select);
        } else {
            iv_week_6.setImageResource(R.mipmap.icon_food_unselect);
        }

        if (haveWeek7) {
            iv_week_7.setImageResource(R.mipmap.icon_food_select);
        } else {
            iv_week_7.setImageResource(R.mipmap.icon_food_unselect);
        }
    }


    /**
     * A new picker is built on every call, with only the hour and minute columns shown. The
     * OnTimeSelectListener is empty: values are captured while scrolling, and the custom confirm
     * button writes the result.
     */
    private void showSelectDate(boolean isBegin) {
        isToday = true;
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {}
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // Each scroll step overwrites startDate or endDate with the wheel's time formatted
                // as "HH:mm".
                if (isBegin) {
                    startDate = getTime(date);
                } else {
                    endDate = getTime(date);
                }
            }
        }).setLayoutRes(R.layout.pickerview_user_define, new CustomListener() {
            @Override
            public void customLayout(View v) {
                LinearLayout ll_change = v.findViewById(R.id.ll_change);
                // The same-day/next-day tabs (ll_change) appear only for the end time, so a start
                // time is never given the "次日" prefix here.
                if (isBegin) {
                    ll_change.setVisibility(View.GONE);
                } else {
                    ll_change.setVisibility(View.VISIBLE);
                }

                LinearLayout ll_start = v.findViewById(R.id.ll_start);
                LinearLayout ll_height = v.findViewById(R.id.ll_height);
                // isShowNav and navHeight come from BaseActivity. When the flag is set, the spacer
                // ll_height is shown and sized to navHeight.
                if (isShowNav) {//背景填充状态栏和底部导航栏
                    ll_height.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_height.getLayoutParams();
                    layoutParams.height = navHeight;
                } else {
                    ll_height.setVisibility(View.GONE);
                }
                tv_start = v.findViewById(R.id.tv_start);
                LinearLayout ll_end = v.findViewById(R.id.ll_end);
                tv_end = v.findViewById(R.id.tv_end);
                TextView tv_confirm = v.findViewById(R.id.tv_confirm);
                ll_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isToday = true;
                        tv_start.setTextColor(getResources().getColor(R.color.white));
                        tv_start.setBackgroundResource(R.drawable.bg_color_ff5000_18);
                        tv_end.setTextColor(getResources().getColor(R.color.color_333333));
                        tv_end.setBackgroundResource(R.drawable.bg_color_white_18);
                    }
                });
                ll_end.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isToday = false;
                        tv_start.setTextColor(getResources().getColor(R.color.color_333333));
                        tv_start.setBackgroundResource(R.drawable.bg_color_white_18);
                        tv_end.setTextColor(getResources().getColor(R.color.white));
                        tv_end.setBackgroundResource(R.drawable.bg_color_ff5000_18);
                    }
                });
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If the wheel was never scrolled, the stored value is still empty, so the
                        // current clock time is used instead. For example, confirming the end
                        // picker on the next-day tab at 21:30 without scrolling writes "次日21:30".
                        if (isBegin) {
                            if (isToday) {
                                if (startDate.isEmpty()) {
                                    tv_start_time.setText(getTime(new Date()));
                                } else {
                                    tv_start_time.setText(startDate);
                                }
                            } else {
                                if (startDate.isEmpty()) {
                                    tv_start_time.setText("次日"+getTime(new Date()));
                                } else {
                                    tv_start_time.setText("次日"+startDate);
                                }
                            }
                        } else {
                            if (isToday) {
                                if (endDate.isEmpty()) {
                                    tv_end_time.setText(getTime(new Date()));
                                } else {
                                    tv_end_time.setText(endDate);
                                }
                            } else {
                                if (endDate.isEmpty()) {
                                    tv_end_time.setText("次日"+getTime(new Date()));
                                } else {
                                    tv_end_time.setText("次日"+endDate);
                                }
                            }
                        }

                        pvCustomTime.dismiss();
                    }
                });

            }
        }).setType(new boolean[]{false, false, false, true, true, false}).setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true).setDividerColor(0x00000000).build();
        pvCustomTime.show();
    }

    /**
     * 24-hour hour:minute text, e.g. 9:05 pm gives "21:05". This is the form the server receives
     * and getDate parses.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    /**
     * Parses "HH:mm" into a Date on the formatter's base day, so comparing two results compares
     * only the time of day. Text it cannot parse, such as one still starting with "次日", is logged
     * and yields null.
     */
    private Date getDate(String date) {//可根据需要自行截取数据显示
        SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
        Date date1 = null;
        try {
            date1 = sf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date1;
    }
    //保存设置
    private void saveSet() {
        if (isAllDaySelect.isEmpty()) {
            ToastUtils.show(context, "请选择营业时间");
            return;
        }

        if (!"true".equals(isAllDaySelect)) {
            if (!haveWeek1 && !haveWeek2 && !haveWeek3 && !haveWeek4 && !haveWeek5 && !haveWeek6 && !haveWeek7) {
                ToastUtils.show(context, "请每周重复时间");
                return;
            }

            String startTime = tv_start_time.getText().toString();
            String endTime = tv_end_time.getText().toString();
            if (startTime == null || startTime.isEmpty()) {
                ToastUtils.show(context, "请选择开始时间");
                return;
            }
            if (endTime == null || endTime.isEmpty()) {
                ToastUtils.show(context, "请选择结束时间");
                return;
            }
            // For a same-day end, the end must be strictly later than the start: 09:00–18:00
            // passes, while 09:00–09:00 and 09:00–08:30 are rejected.
            if (!endTime.contains("次日")) {//结束时间是当天
                Date date1 = getDate(startTime);
                Date date2 = getDate(endTime);

                if (date2 != null && !isTimeAfter(date1, date2)) {
                    ToastUtils.show(context, "结束时间不能小于开始时间");
                    return;
                }
            } else {//结束时间是 次日
                Date date1 = getDate(startTime);
                Date date2 = getDate(endTime.replace("次日", ""));
                if (date2 != null && isTimeAfter(date1,date2)) {
                    ToastUtils.show(context, "时间跨度不能超过24小时");
                    return;
                }
            }
        }

        updateStoreSetInfo();
    }

    /**
     * Strictly-after test: equal times return false.
     */
    private boolean isTimeAfter(Date date1,Date date2) {
        if (date2.after(date1)) {
            return true;
        }
        return false;
    }

    /**
     * Without loaded settings there is no id to send, so it reloads instead, and the user has to
     * tap save again.
     */
    private void updateStoreSetInfo() {
        if (dataBean == null) {
            getSetInfo();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("businessStatus",dataBean.businessStatus);
        params.put("id",dataBean.id);

        //日期相关
        if ("true".equals(isAllDaySelect)) {
            // autoSettingStatus 0 means all day, and then no weeks or times are sent. 1 means
            // custom hours, with the fields below.
            params.put("autoSettingStatus", 0);
        } else {
            params.put("autoSettingStatus", 1);

            // Weekday codes run from Sunday "1" to Saturday "7", matching the decoding in
            // showDisplay. Codes are added in that order, so Monday, Wednesday and Sunday give
            // "1,2,4".
            List<String> weeks = new ArrayList<>();
            if (haveWeek7) {
                weeks.add("1");//周日
            }
            if (haveWeek1) {
                weeks.add("2");//周一
            }
            if (haveWeek2) {
                weeks.add("3");//周二
            }
            if (haveWeek3) {
                weeks.add("4");
            }
            if (haveWeek4) {
                weeks.add("5");
            }
            if (haveWeek5) {
                weeks.add("6");
            }
            if (haveWeek6) {
                weeks.add("7");
            }
            // A single code is sent on its own, and longer lists are joined with commas. The loop
            // would give the same result, so both paths produce the same format.
            if (weeks.size() == 1) {
                params.put("weeks", weeks.get(0));
            } else {
                String str = "";
                for (int i = 0; i < weeks.size(); i++) {
                    if (i == 0) {
                        str = weeks.get(i);
                    } else {
                        str = str + "," + weeks.get(i);
                    }
                }
                params.put("weeks", str);
            }
            String startTime = tv_start_time.getText().toString();
            String endTime = tv_end_time.getText().toString();
            params.put("startTime", startTime);
            // The "次日" prefix is stripped and carried as endTimeType 1, and a same-day end is sent
            // with endTimeType 0. For example, "次日06:00" is sent as endTime "06:00" with
            // endTimeType 1.
            if (endTime.contains("次日")) {
                params.put("endTimeType", 1);
                params.put("endTime", endTime.replace("次日",""));
            } else {
                params.put("endTimeType", 0);
                params.put("endTime", endTime);
            }
        }

        RetrofitManager.sendPostRequestJson(CommonService.updateStoreSetInfo,params, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
            @Override
            public void onResult(AddFeedbackSuccessBean result) {
                // Only code 1 reloads and confirms. Any other code leaves the screen unchanged,
                // with no message shown here.
                if (result.code == 1) {
                    getSetInfo();
                    ToastUtils.show(context, "保存成功");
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
     * The companyId saved in shared preferences is appended to the detail path; an empty default
     * still sends the request. The loading dialog is closed on an answer and on a failure.
     */
    private void getSetInfo() {
        showDialog();
        String companyId = SpUtils.getString(context, "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.getStoreSetDetail+companyId, StoreSetBean.class, new RetrofitManager.AbstractResultHandler<StoreSetBean>(context) {
            @Override
            public void onResult(StoreSetBean result) {
                dissDialog();
                // Any code other than 1 shows the server's msg and leaves the current display and
                // dataBean as they were.
                if (result.code == 1) {
                    showDisplay(result.data);
                } else {
                    ToastUtils.show(context, result.msg);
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
     * Stores the loaded settings as dataBean, then sets the mode. Custom hours also rebuild the
     * weekday flags and time texts. In all-day mode, the weekday flags and times on screen are
     * left unchanged.
     */
    private void showDisplay(StoreSetBean.DataBean data) {
        if (data == null) {
            return;
        }
        dataBean = data;

        if (data.autoSettingStatus == 0) {
            selectAllDay(true);
        } else {
            selectAllDay(false);

            // All flags are cleared first so that days missing from the new list do not stay
            // selected from an earlier load or tap.
            haveWeek1 = false;
            haveWeek2 = false;
            haveWeek3 = false;
            haveWeek4 = false;
            haveWeek5 = false;
            haveWeek6 = false;
            haveWeek7 = false;
            if (data.weeks != null && !data.weeks.isEmpty()) {

                // Each comma-separated code maps back to its flag; codes outside "1"–"7" are
                // skipped. An empty or null list leaves every day unselected.
                String[] weeks = data.weeks.split(",");
                for (String week: weeks) {
                    if ("1".equals(week)) {
                        haveWeek7 = true;
                    }
                    if ("2".equals(week)) {
                        haveWeek1 = true;
                    }
                    if ("3".equals(week)) {
                        haveWeek2 = true;
                    }
                    if ("4".equals(week)) {
                        haveWeek3 = true;
                    }
                    if ("5".equals(week)) {
                        haveWeek4 = true;
                    }
                    if ("6".equals(week)) {
                        haveWeek5 = true;
                    }
                    if ("7".equals(week)) {
                        haveWeek6 = true;
                    }
                }
            }
            selectWeek();

            tv_start_time.setText(data.startTime);
            // endTimeType 0 is shown as-is, and any other value restores the "次日" prefix. This
            // keeps the text in the same form that saveSet and updateStoreSetInfo parse.
            if (data.endTimeType == 0) {
                tv_end_time.setText(data.endTime);
            } else {
                tv_end_time.setText("次日"+data.endTime);
            }

        }
    }
    /**
     * 弹窗
     */
    TDialog tDialog;
    /**
     * Shows a centred dialog covering 80% of the screen width; toAuto selects the title and
     * message. Tapping outside does nothing, and the key listener consumes every key, including
     * back, so only the two buttons close it. Both buttons only dismiss it.
     */
    private void showChangeDialog(boolean toAuto) {
        tDialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_commerce_change_set)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this,0.8f)
                .setCancelableOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {//获得dialog dialog点击事件
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_title = viewHolder.getView(R.id.tv_title);
                        TextView tv_content = viewHolder.getView(R.id.tv_content);
                        TextView tv_cancel = viewHolder.getView(R.id.tv_cancel);
                        TextView tv_delete = viewHolder.getView(R.id.tv_delete);

                        if (toAuto) {
                            tv_title.setText("切换为自动");
                            tv_content.setText("您确定要切换为自动设置模式吗？\n切换后，手动设置的相关配置将立即失效。");
                        } else {
                            tv_title.setText("切换为手动");
                            tv_content.setText("您确定要切换为手动设置模式吗？\n切换后，自动设置的相关配置将立即失效。");
                        }

                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        tv_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();

                            }
                        });
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {//监听物理按键点击
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return true;
                    }
                })
                .create();
        tDialog.show();
    }

}
