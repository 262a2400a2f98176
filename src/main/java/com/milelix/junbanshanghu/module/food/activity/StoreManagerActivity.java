/*
 * Shows and saves a store's business-hours settings: either open all day, or a set of weekdays
 * with a start time and an end time that may fall on the next day. Each resume fetches the
 * settings for the companyId in preferences, and showDisplay copies them into the option icons,
 * the weekday flags and the two time labels. Clicks change those flags and labels, and a bottom
 * time picker writes times into the labels. Saving checks the picks, builds a JSON body from them
 * plus the loaded id and businessStatus, and posts it. On a success code the settings are fetched
 * again.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.graphics.Color;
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

public class StoreManagerActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tvTitle;

    @BindView(R.id.iv_manual)
    ImageView iv_manual;
    @BindView(R.id.iv_automatic)
    ImageView iv_automatic;
    @BindView(R.id.ll_manual_content)
    LinearLayout ll_manual_content;
    @BindView(R.id.ll_automatic_content)
    LinearLayout ll_automatic_content;
    @BindView(R.id.iv_business)
    ImageView iv_business;
    @BindView(R.id.iv_rest)
    ImageView iv_rest;

    @BindView(R.id.iv_all_day)
    ImageView iv_all_day;
    @BindView(R.id.iv_user_define)
    ImageView iv_user_define;
    @BindView(R.id.ll_user_define_content)
    LinearLayout ll_user_define_content;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;

    @BindView(R.id.iv_week_1)
    ImageView iv_week_1;
    private boolean haveWeek1 = false;
    @BindView(R.id.iv_week_2)
    ImageView iv_week_2;
    private boolean haveWeek2 = false;
    @BindView(R.id.iv_week_3)
    ImageView iv_week_3;
    private boolean haveWeek3 = false;
    @BindView(R.id.iv_week_4)
    ImageView iv_week_4;
    private boolean haveWeek4 = false;
    @BindView(R.id.iv_week_5)
    ImageView iv_week_5;
    private boolean haveWeek5 = false;
    @BindView(R.id.iv_week_6)
    ImageView iv_week_6;
    private boolean haveWeek6 = false;
    @BindView(R.id.iv_week_7)
    ImageView iv_week_7;
    private boolean haveWeek7 = false;

    /**
     * Holds "" until settings load or an option is clicked, then "true" for all day or "false" for
     * custom hours; saveSet refuses to save while it is still empty.
     */
    private String isAllDaySelect = "";//是否全天营业
    /**
     * startDate and endDate hold the last HH:mm value the picker wheels reached, and are never
     * cleared, so a later picker opening can reuse a value from an earlier one.
     */
    private String startDate = "";//开始时间
    private String endDate = "";//结束时间
    private TimePickerView pvCustomTime;
    private TextView tv_start, tv_end;
    /**
     * True while the picker's "today" choice is active, false after its other choice is tapped;
     * the confirm button uses it to decide whether to prefix the "次日" (next day) marker.
     */
    private boolean isToday = true;

    /**
     * Settings from the last successful fetch; the save reads id and businessStatus from it, so
     * nothing can be sent until it is set.
     */
    StoreSetBean.DataBean dataBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_manager;
    }

    @Override
    public void initView() {
        tvTitle.setText("店铺管理");
    }

    @Override
    public void initLoad() {
        // The automatic panel is shown first; no click on the manual or automatic rows changes any
        // value that is saved.
        selectStatus(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume also overwrites any unsaved picks with the server's values.
        getSetInfo();
    }

    @OnClick({R.id.rlBack, R.id.ll_manual, R.id.ll_automatic,
            R.id.ll_business, R.id.ll_rest,
            R.id.ll_all_day, R.id.ll_user_define, R.id.ll_week_1, R.id.ll_week_2,
            R.id.ll_week_3, R.id.ll_week_4, R.id.ll_week_5, R.id.ll_week_6, R.id.ll_week_7,
            R.id.tv_start_time, R.id.tv_end_time, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;

            case R.id.ll_manual:
                selectStatus(true);
                break;

            case R.id.ll_automatic:
                selectStatus(false);
                break;

            case R.id.ll_business:
                selectRest(false);
                break;

            case R.id.ll_rest:
                selectRest(true);
                break;

            case R.id.ll_all_day:
                selectAllDay(true);
                break;

            case R.id.ll_user_define:
                selectAllDay(false);
                break;

            // Each weekday row flips only its own flag, then selectWeek redraws all seven icons
            // from the flags.
            case R.id.ll_week_1:
                haveWeek1 = !haveWeek1;
                selectWeek();
                break;

            case R.id.ll_week_2:
                haveWeek2 = !haveWeek2;
                selectWeek();
                break;

            case R.id.ll_week_3:
                haveWeek3 = !haveWeek3;
                selectWeek();
                break;

            case R.id.ll_week_4:
                haveWeek4 = !haveWeek4;
                selectWeek();
                break;

            case R.id.ll_week_5:
                haveWeek5 = !haveWeek5;
                selectWeek();
                break;

            case R.id.ll_week_6:
                haveWeek6 = !haveWeek6;
                selectWeek();
                break;

            case R.id.ll_week_7:
                haveWeek7 = !haveWeek7;
                selectWeek();
                break;

            case R.id.tv_save:
                // Ignores a second tap that follows the first too closely, so one save does not
                // post twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                saveSet();
                break;

            case R.id.tv_start_time:
                showSelectDate(true);
                break;

            case R.id.tv_end_time:
                showSelectDate(false);
                break;
        }
    }

    /**
     * Only swaps the two icons and shows one content panel; the choice is neither stored in a
     * field nor sent on save.
     */
    private void selectStatus(boolean isManual) {
        if (isManual) {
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

    /**
     * Keeps the pick in the loaded settings' businessStatus, which the save sends (2 rest, 0
     * open), and changes the icons.
     */
    private void selectRest(boolean isRest) {
        // Before the settings have loaded, only the icons change and the pick is not kept.
        if (dataBean != null) {
            dataBean.businessStatus = isRest ? 2 : 0;
        }
        if (isRest) {
            iv_business.setImageResource(R.mipmap.icon_food_unselect);
            iv_rest.setImageResource(R.mipmap.icon_food_select);
        } else {
            iv_business.setImageResource(R.mipmap.icon_food_select);
            iv_rest.setImageResource(R.mipmap.icon_food_unselect);
        }
    }

    /**
     * Sets the flag that saveSet and updateStoreSetInfo read, and shows the custom-hours panel
     * (weekdays and times) only when all day is not chosen.
     */
    private void selectAllDay(boolean isAllDay) {
        if (isAllDay) {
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
     * Draws each weekday icon from its flag; it changes no state, so callers must set the flags
     * first.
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
     * Builds a new picker on each call, with hour and minute wheels only, and uses a custom layout
     * whose confirm button writes the chosen time into the start label (isBegin) or the end label.
     */
    private void showSelectDate(final boolean isBegin) {
        // Each opening starts on "today", so the "次日" prefix appears only after the other choice
        // is tapped inside this picker.
        isToday = true;
        // 时间选择器
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            // Left empty because the value is taken from the wheel-change listener below and
            // applied by the custom confirm button.
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Fires on each wheel movement and stores the time as HH:mm, so confirming
                        // without moving the wheels leaves the stored value as it was.
                        if (isBegin) {
                            startDate = getTime(date);
                        } else {
                            endDate = getTime(date);
                        }
                    }
                })
                .setLayoutRes(R.layout.pickerview_user_define, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        LinearLayout ll_change = v.findViewById(R.id.ll_change);
                        // The ll_change row is hidden for the start time, so only the end-time
                        // picker offers that row.
                        if (isBegin) {
                            ll_change.setVisibility(View.GONE);
                        } else {
                            ll_change.setVisibility(View.VISIBLE);
                        }

                        LinearLayout llStart = v.findViewById(R.id.ll_start);
                        LinearLayout llHeight = v.findViewById(R.id.ll_height);
                        // isShowNav and navHeight come from the base activity; when set, the
                        // ll_height spacer is shown and its height set to navHeight.
                        if (isShowNav) {
                            llHeight.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                                    llHeight.getLayoutParams();
                            params.height = navHeight;
                        } else {
                            llHeight.setVisibility(View.GONE);
                        }
                        tv_start = v.findViewById(R.id.tv_start);
                        LinearLayout llEnd = v.findViewById(R.id.ll_end);
                        tv_end = v.findViewById(R.id.tv_end);
                        TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                        llStart.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Marks "today" as chosen and highlights the start choice in white
                                // on the filled background while the other goes back to dark text
                                // on white.
                                isToday = true;
                                tv_start.setTextColor(getResources().getColor(R.color.white));
                                tv_start.setBackgroundResource(R.drawable.bg_color_ff5000_18);
                                tv_end.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_end.setBackgroundResource(R.drawable.bg_color_white_18);
                            }
                        });

                        llEnd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Marks the next day as chosen; the confirm button will prefix
                                // "次日" to the end time.
                                isToday = false;
                                tv_start.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_start.setBackgroundResource(R.drawable.bg_color_white_18);
                                tv_end.setTextColor(getResources().getColor(R.color.white));
                                tv_end.setBackgroundResource(R.drawable.bg_color_ff5000_18);
                            }
                        });

                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Falls back to the current time when the wheels were never moved;
                                // for example, confirming at 14:05 with endDate empty and the
                                // next-day choice active writes "次日14:05".
                                if (isBegin) {
                                    if (isToday) {
                                        if (startDate.isEmpty()) {
                                            tv_start_time.setText(getTime(new Date()));
                                        } else {
                                            tv_start_time.setText(startDate);
                                        }
                                    } else {
                                        if (startDate.isEmpty()) {
                                            tv_start_time.setText("次日" + getTime(new Date()));
                                        } else {
                                            tv_start_time.setText("次日" + startDate);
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
                                            tv_end_time.setText("次日" + getTime(new Date()));
                                        } else {
                                            tv_end_time.setText("次日" + endDate);
                                        }
                                    }
                                }
                                // Closes the picker only after the label is written; there is no
                                // separate cancel path in this handler.
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(Color.TRANSPARENT)
                .build();
        // The picker is shown right away; its result arrives only through the confirm button
        // above.
        pvCustomTime.show();
    }

    /**
     * Formats hour and minute only, so a Date from the wheels becomes text such as "09:30" and any
     * date part is dropped.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    /**
     * Parses HH:mm into a Date on the formatter's base day, so two results compare by time of day
     * only; text that does not parse, such as one still carrying "次日", gives null.
     */
    private Date getDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date date1 = null;
        try {
            date1 = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date1;
    }

    //保存设置
    private void saveSet() {
        // Checks run in order, and each failure shows one toast and stops: an unset hours option,
        // then, for custom hours only, no weekday, an empty start label, an empty end label, and
        // an invalid time range.
        if (isAllDaySelect.isEmpty()) {
            ToastUtils.show(context, "请选择营业时间");
            return;
        }

        // The all-day option skips every remaining check and goes straight to the request.
        if (!"true".equals(isAllDaySelect)) {
            if (!haveWeek1 && !haveWeek2 && !haveWeek3 && !haveWeek4 &&
                    !haveWeek5 && !haveWeek6 && !haveWeek7) {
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

            // On the same day the end must be strictly later: start "09:00" with end "18:00"
            // passes, but end "09:00" or "08:30" is rejected.
            if (!endTime.contains("次日")) {
                Date start = getDate(startTime);
                Date end = getDate(endTime);
                if (end != null) {
                    if (!isTimeAfter(start, end)) {
                        ToastUtils.show(context, "结束时间不能小于开始时间");
                        return;
                    }
                }
            } else {
                // With a next-day end, an end later than the start would span over 24 hours: start
                // "22:00" with end "次日06:00" passes, "次日23:00" is rejected, and "次日22:00" (exactly
                // 24 hours) passes.
                Date start = getDate(startTime);
                Date end = getDate(endTime.replace("次日", ""));
                if (end != null) {
                    if (isTimeAfter(start, end)) {
                        ToastUtils.show(context, "时间跨度不能超过24小时");
                        return;
                    }
                }
            }
        }

        updateStoreSetInfo();
    }

    //判断时间是否在时间之后
    private boolean isTimeAfter(Date dateBefore, Date dateAfter) {
        if (dateAfter.after(dateBefore)) {
            return true;
        }

        return false;
    }

    private void updateStoreSetInfo() {
        // With no loaded settings there is no id to send, so it fetches them instead; the user
        // must tap save again afterwards.
        if (dataBean == null) {
            getSetInfo();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // businessStatus is whatever selectRest last stored in the loaded settings, or the server
        // value if neither rest option was clicked.
        params.put("businessStatus", dataBean.businessStatus);
        params.put("id", dataBean.id);

        // autoSettingStatus 0 means all day and 1 means custom hours; showDisplay reads it back
        // the same way, and for all day no weekdays or times are sent.
        if ("true".equals(isAllDaySelect)) {
            params.put("autoSettingStatus", 0);
        } else {
            params.put("autoSettingStatus", 1);

            // Weekday flags become server day numbers in the order "1" to "7": haveWeek7 is "1"
            // and haveWeek1 to haveWeek6 are "2" to "7"; showDisplay applies the reverse mapping.
            List<String> weeks = new ArrayList<>();
            if (haveWeek7) {
                weeks.add("1");
            }

            if (haveWeek1) {
                weeks.add("2");
            }

            if (haveWeek2) {
                weeks.add("3");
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

            // Joins the numbers with commas, for example haveWeek7 and haveWeek1 give "1,2";
            // saveSet ensures at least one flag is set, so the list is not empty here.
            if (weeks.size() == 1) {
                params.put("weeks", weeks.get(0));
            } else {
                String week = "";
                for (int i = 0; i < weeks.size(); i++) {
                    if (i == 0) {
                        week = weeks.get(i);
                    } else {
                        week = week + "," + weeks.get(i);
                    }
                }
                params.put("weeks", week);
            }

            String startTime = tv_start_time.getText().toString();
            String endTime = tv_end_time.getText().toString();

            params.put("startTime", startTime);
            // The "次日" prefix on the end label becomes endTimeType 1 plus the bare time, for
            // example "次日06:00" is sent as endTimeType 1 and endTime "06:00"; otherwise
            // endTimeType is 0.
            if (endTime.contains("次日")) {
                params.put("endTimeType", 1);
                params.put("endTime", endTime.replace("次日", ""));
            } else {
                params.put("endTimeType", 0);
                params.put("endTime", endTime);
            }
        }

        RetrofitManager.sendPostRequestJson(CommonService.updateStoreSetInfo, params, AddFeedbackSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
                    @Override
                    public void onResult(AddFeedbackSuccessBean bean) {
                        // Only code 1 is handled here: the settings are fetched again so the
                        // screen shows what the server stored; other codes produce no toast from
                        // this method.
                        if (bean.code == 1) {
                            //刷新店铺设置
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
     * Requests settings for the companyId stored in preferences. An empty id is still sent,
     * appended to the path. The dialog is closed on an answer and on a failure.
     */
    private void getSetInfo() {
        showDialog();
        String companyId = SpUtils.getString(context, "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.getStoreSetDetail + companyId, StoreSetBean.class,
                new RetrofitManager.AbstractResultHandler<StoreSetBean>(context) {
                    @Override
                    public void onResult(StoreSetBean bean) {
                        dissDialog();
                        // A non-success code shows the server's msg and leaves the screen and
                        // dataBean as they were.
                        if (bean.code == 1) {
                            showDisplay(bean.data);
                        } else {
                            ToastUtils.show(context, bean.msg);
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
     * Copies fetched settings into the screen state; a null payload changes nothing, so dataBean
     * keeps any earlier value.
     */
    private void showDisplay(StoreSetBean.DataBean data) {
        if (data == null) {
            return;
        }

        dataBean = data;

        // For all day, only the option is set; weekday flags and time labels keep their earlier
        // contents but are not read when saving.
        if (data.autoSettingStatus == 0) {
            selectAllDay(true);
        } else {
            selectAllDay(false);

            // Clears all flags first, so days missing from the server list end up unselected
            // rather than keeping their old values.
            haveWeek1 = false;
            haveWeek2 = false;
            haveWeek3 = false;
            haveWeek4 = false;
            haveWeek5 = false;
            haveWeek6 = false;
            haveWeek7 = false;

            // Splits the comma list and maps each number back to a flag, for example "1,2" sets
            // haveWeek7 and haveWeek1; unknown entries are ignored.
            if (data.weeks != null && !data.weeks.isEmpty()) {
                String[] weeks = data.weeks.split(",");
                for (String week : weeks) {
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

            // Redraws the weekday icons after every flag has been set from the list.
            selectWeek();

            tv_start_time.setText(data.startTime);
            // endTimeType 1 adds the "次日" prefix back to the stored time, so saving again without
            // changes sends the same endTimeType and endTime.
            if (data.endTimeType == 0) {
                tv_end_time.setText(data.endTime);
            } else {
                tv_end_time.setText("次日" + data.endTime);
            }
        }
    }
}
