/*
 * Lets a user add or edit one water-meter reading for a room: the previous and current pointer
 * values, the water used between them, both reading dates, and the reader's name and phone.
 * onResume picks the mode from the intent: a roomId extra loads the room's last reading as this
 * period's starting point, and an id extra loads an existing record for editing. Text watchers on
 * the two pointer fields limit their format and keep tv_water_number equal to the current pointer
 * minus the previous one. A bottom-sheet flow, either by account number or by building, unit and
 * room, checks that no current reading exists yet and then opens a new instance of this activity
 * in add mode. addMeterRecord validates the form and posts an add request or an update request;
 * the update also carries a text summary of the changed fields.
 */
package com.milelix.junbanshanghu.module.metermanager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.utils.MyWaterTextWatcher;
import com.milelix.junbanshanghu.module.metermanager.adapter.WaterMeterBuildAdapter;
import com.milelix.junbanshanghu.module.metermanager.adapter.WaterMeterRoomAdapter;
import com.milelix.junbanshanghu.module.metermanager.adapter.WaterMeterUnitAdapter;
import com.milelix.junbanshanghu.module.metermanager.bean.BuildsBean;
import com.milelix.junbanshanghu.module.metermanager.bean.CommonWaterMeterBean;
import com.milelix.junbanshanghu.module.metermanager.bean.MeterSearchInfoBean;
import com.milelix.junbanshanghu.module.metermanager.bean.RoomsBean;
import com.milelix.junbanshanghu.module.metermanager.bean.UnitsBean;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.NumberUtils;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 抄表详情
 */

public class WaterMeterDetailActivity extends BaseActivity {
    /**
     * Title text; onResume sets it to the add heading or the edit heading, depending on which
     * intent extra is present.
     */
    @BindView(R.id.title)
    TextView tvTitle;
    /**
     * Current reading date as yyyy-MM-dd text, set by the picker or defaulted to today; strToDate
     * parses it again on submit.
     */
    @BindView(R.id.tv_select_date)
    TextView tv_select_date;
    /**
     * Previous reading date; made non-clickable when it comes from a stored record, otherwise the
     * user picks it through showSelectDate(true).
     */
    @BindView(R.id.tv_select_before_date)
    TextView tv_select_before_date;
    @BindView(R.id.tv_room_card)
    TextView tv_room_card;
    /**
     * Derived water usage, rewritten by both pointer watchers; addMeterRecord parses it as a
     * BigDecimal, so it holds either a plain number or nothing.
     */
    @BindView(R.id.tv_water_number)
    TextView tv_water_number;
    /**
     * Previous water amount; MyWaterTextWatcher applies the same digit limits to it as the pointer
     * watchers use.
     */
    @BindView(R.id.et_before_water_number)
    EditText et_before_water_number;
    @BindView(R.id.et_before_pointer)
    EditText et_before_pointer;
    @BindView(R.id.et_pointer)
    EditText et_pointer;
    @BindView(R.id.et_user)
    EditText et_user;
    @BindView(R.id.et_phone)
    EditText et_phone;
    /**
     * Entry point of the add flow; shown in add mode and hidden when a record is being edited.
     */
    @BindView(R.id.ll_update)
    LinearLayout ll_update;
    /**
     * Id of the record being edited; a non-empty value selects edit mode in onResume and the
     * update URL in addMeterRecord.
     */
    private String recordId = "";
    /**
     * Room of a new reading; a non-empty value selects add mode and is sent as roomId when adding.
     */
    private String roomId = "";
    /**
     * JSON of the meter base info passed in by the screen that started this one; onResume parses
     * it into outputDTOBean.
     */
    private String meterData = "";

    /**
     * Base info of the room in add mode; addMeterRecord reads its payAccountNumber, so add mode
     * depends on the meterData extra having been passed.
     */
    private MeterSearchInfoBean.DataBean.OutputDTOBean outputDTOBean = null;

    private TimePickerView pvCustomTime;

    /**
     * Kept as a field so the account-number and room dialogs can close this sheet once a choice is
     * made.
     */
    private TDialog tDialog2;//抄表录入信息弹框

    private Gson gson = new Gson();

    /**
     * Length caps swapped in by the pointer watchers: 7 characters while the text is a whole
     * number, so a seventh digit can arrive and be trimmed, and 9 once it has a point (six digits,
     * the point and two decimals).
     */
    private InputFilter[] inputFilters7 = {new InputFilter.LengthFilter(7)};
    private InputFilter[] inputFilters9 = {new InputFilter.LengthFilter(9)};
    /**
     * Maximum digits after the point, for both pointer fields and the previous water amount.
     */
    private int decimalDigits = 2;//小数点后的位数
    /**
     * Maximum digits before the point; a whole number one digit longer than this is cut back.
     */
    private int beforeDigits = 6;//小数点前的位数

    @Override
    public int getLayoutId() {
        return R.layout.activity_water_meter_detail;
    }

    @Override
    public void initLoad() {
    }

    @Override
    public void initView() {
        // The previous water amount gets the shared watcher with the same limits: six digits
        // before the point and two after.
        et_before_water_number.addTextChangedListener(new MyWaterTextWatcher(decimalDigits, beforeDigits, et_before_water_number));

        //监听上期指针数
        et_before_pointer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Each change first corrects the text, then recomputes the usage. Calling setText
            // inside this callback fires it again with the corrected text, so the corrected value,
            // not the raw keystroke, is what reaches the calculation at the end.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cap is set again on every change: 7 characters with no point, 9 once a point
                // is present.
                et_before_pointer.setFilters(inputFilters7);
                if (s.toString().contains(".")) {//小数的情况下
                    et_before_pointer.setFilters(inputFilters9);
                    //如果小数点后的位数大于decimalDigits，截断
                    if ((s.length() - 1 - s.toString().indexOf(".")) > decimalDigits) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + decimalDigits + 1);
                        et_before_pointer.setText(s);
                        et_before_pointer.setSelection(s.length());
                    }
                } else {
                    // Whole number one digit too long: "1234567" has length 7 = beforeDigits + 1
                    // and is cut back to "123456".
                    if (s.length() == beforeDigits + 1 && !s.toString().endsWith(".")) {//不是小数
                        s = s.toString().subSequence(0, beforeDigits);
                        et_before_pointer.setText(s);
                        et_before_pointer.setSelection(s.length());
                    }
                }

                // When the whole field is just ".", it becomes "0." with the cursor placed after
                // the point, so the field never holds a bare point.
                if (s.toString().trim().substring(0).equals(".")) {//.1
                    s = "0" + s;
                    et_before_pointer.setText(s);
                    et_before_pointer.setSelection(2);
                }

                // A leading zero followed by anything except a point, such as "05", is cut back to
                // "0". The return skips the calculation below because the setText re-entry has
                // already run it with "0".
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {//第二位不是小数点
                        et_before_pointer.setText(s.subSequence(0, 1));
                        et_before_pointer.setSelection(1);
                        return;
                    }
                }

                // Usage is the current pointer minus the previous one: current 20.75 and previous
                // 12.5 give 8.25. With no previous pointer the current pointer itself is shown,
                // and with no current pointer the usage is cleared. A current value below the
                // previous one gives a negative usage, which addMeterRecord rejects.
                if (!et_pointer.getText().toString().isEmpty()) {
                    BigDecimal bd1 = new BigDecimal(et_pointer.getText().toString());
                    if (!et_before_pointer.getText().toString().isEmpty()) {
                        BigDecimal bd2 = new BigDecimal(et_before_pointer.getText().toString());
                        tv_water_number.setText((bd1.subtract(bd2)) + "");
                    } else {
                        tv_water_number.setText(et_pointer.getText().toString());
                    }
                } else {
                    tv_water_number.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        //监听本期指针数
        et_pointer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Same correction steps as the previous-pointer watcher, applied to the current
            // pointer with the same caps and digit limits.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                et_pointer.setFilters(inputFilters7);
                if (s.toString().contains(".")) {//小数的情况下
                    et_pointer.setFilters(inputFilters9);
                    //如果小数点后的位数大于decimalDigits，截断
                    if ((s.length() - 1 - s.toString().indexOf(".")) > decimalDigits) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + decimalDigits + 1);
                        et_pointer.setText(s);
                        et_pointer.setSelection(s.length());
                    }
                } else {
                    if (s.length() == beforeDigits + 1 && !s.toString().endsWith(".")) {//不是小数
                        s = s.toString().subSequence(0, beforeDigits);
                        et_pointer.setText(s);
                        et_pointer.setSelection(s.length());
                    }
                }

                if (s.toString().trim().substring(0).equals(".")) {//.1
                    s = "0" + s;
                    et_pointer.setText(s);
                    et_pointer.setSelection(2);
                }

                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {//第二位不是小数点
                        et_pointer.setText(s.subSequence(0, 1));
                        et_pointer.setSelection(1);
                        return;
                    }
                }

                // The branches are nested the other way round from the previous-pointer watcher,
                // but all four filled/empty combinations give the same usage: current minus
                // previous when both are filled, the current text when the previous is empty, and
                // empty when the current is empty.
                if (!et_before_pointer.getText().toString().isEmpty()) {
                    BigDecimal bd1 = new BigDecimal(et_before_pointer.getText().toString());
                    if (!et_pointer.getText().toString().isEmpty()) {
                        BigDecimal bd2 = new BigDecimal(et_pointer.getText().toString());
                        tv_water_number.setText((bd2.subtract(bd1)) + "");
                    } else {
                        tv_water_number.setText("");
                    }
                } else {
                    tv_water_number.setText(et_pointer.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Runs every time the activity returns to the foreground, so the fetch and the form fill run
     * again then and replace what is on screen with the fetched values.
     */
    @Override
    protected void onResume() {
        super.onResume();
        roomId = getIntent().getStringExtra("roomId");
        recordId = getIntent().getStringExtra("id");

        // Add mode: the room's last record is fetched to prefill the previous values, while the
        // label is filled at once from the meterData extra.
        if (roomId != null && !roomId.isEmpty()) {
            tvTitle.setText("新增抄表");
            ll_update.setVisibility(View.VISIBLE);
            getLastRecord(roomId);

            meterData = getIntent().getStringExtra("meterData");
            if (meterData != null && !meterData.isEmpty()) {
                outputDTOBean = gson.fromJson(meterData, MeterSearchInfoBean.DataBean.OutputDTOBean.class);
                showData(outputDTOBean);
            }
        }

        // Edit mode. If both extras were present this branch runs second, so its title and the
        // hidden ll_update are what remain.
        if (recordId != null && !recordId.isEmpty()) {
            ll_update.setVisibility(View.GONE);
            getByRecordId(recordId);
            tvTitle.setText("编辑抄表");
        }
    }

    /**
     * Every click except back is guarded by DoubleUtils.isFastDoubleClick, so a quick second tap
     * does not open a second dialog or send a second request.
     */
    @OnClick({R.id.rlBack, R.id.ll_update, R.id.tv_select_before_date, R.id.tv_select_date, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ll_update:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showAddWaterMeter();
                break;
            case R.id.tv_select_before_date://选择时间
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                hideSoftKeyboard();
                showSelectDate(true);
                break;
            case R.id.tv_select_date:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                hideSoftKeyboard();
                showSelectDate(false);
                break;
            case R.id.tv_commit://提交
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                addMeterRecord();
                break;
        }
    }

    /**
     * 通过recordId查询抄表信息
     *
     * @param recordId
     */
    private void getByRecordId(String recordId) {
        // The loading dialog is shown here and closed in onResult or onAfterFailure.
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getByRecordId + recordId,
                CommonWaterMeterBean.class,
                new RetrofitManager.AbstractResultHandler<CommonWaterMeterBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(CommonWaterMeterBean bean) {
                        dissDialog();
                        // Code 1 keeps the whole response in mCommonWaterMeterBean; in edit mode
                        // addMeterRecord takes the roomId, the account number and the old values
                        // for the change summary from it. Code 310000 posts a "water_meter"
                        // MessageEvent with empty content, shows the server message and closes the
                        // screen. Any other code only shows the message.
                        if (bean.code == 1) {
                            mCommonWaterMeterBean = bean;
                            //显示data
                            showRecord(bean.data, "edit");
                        } else if (bean.code == 310000) {
                            EventBus.getDefault().post(new MessageEvent("water_meter", ""));
                            ToastUtils.show(context, bean.msg);
                            finish();
                        } else {
                            ToastUtils.show(context, bean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    /**
     * 获取房间上一期的抄表信息
     *
     * @param roomId
     */
    private void getLastRecord(String roomId) {
        // Fetches the room's most recent record; showRecord's add branch turns that record's
        // current values into this reading's previous values.
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getLastRecord + roomId,
                CommonWaterMeterBean.class,
                new RetrofitManager.AbstractResultHandler<CommonWaterMeterBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(CommonWaterMeterBean bean) {
                        dissDialog();
                        if (bean.code == 1) {
                            //显示data
                            showRecord(bean.data, "add");
                        } else {
                            ToastUtils.show(context, bean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    /**
     * Response of getByRecordId; it is null until that call succeeds, and only edit mode reads it.
     */
    private CommonWaterMeterBean mCommonWaterMeterBean;

    /**
     * Fills the form from a record. With type "edit" the record is shown as stored: previous
     * fields locked, current fields editable. With any other type, the add case, the record's
     * current values move into the previous fields and the current fields are cleared.
     */
    private void showRecord(CommonWaterMeterBean.DataBean record, String type) {
        if (record == null) {
            return;
        }
        // The label is the account number followed by building, unit and room in parentheses. It
        // is skipped when the record has no account number, so in add mode the label set by
        // showData stays.
        if (record.payAccountNumber != null && !record.payAccountNumber.isEmpty()) {
            tv_room_card.setText(record.payAccountNumber + "(" + record.houseName + "栋" + record.unitName + "单元" + record.roomName + ")");
        }
        if (type.equals("edit")) {//修改
            // Editing never changes the previous pointer, water amount or date, so those views
            // lose focus and click.
            et_before_pointer.setFocusable(false);
            et_before_pointer.setFocusableInTouchMode(false);
            et_before_pointer.setText(NumberUtils.getFormatPrice(record.prePointer));

            et_before_water_number.setText(NumberUtils.getFormatPrice(record.preMeter));
            et_before_water_number.setFocusable(false);
            et_before_water_number.setFocusableInTouchMode(false);

            // substring(0, 10) keeps the leading yyyy-MM-dd part of the server value, the same
            // shape that getDate writes and strToDate parses.
            tv_select_before_date.setText(record.preDate.substring(0, 10));
            tv_select_before_date.setClickable(false);

            et_pointer.setText(NumberUtils.getFormatPrice(record.curPointer));

            tv_water_number.setText(NumberUtils.getFormatPrice(record.curMeter));

            tv_select_date.setText(record.curDate.substring(0, 10));
        } else {
            // Add mode: a stored current pointer becomes the locked previous pointer. Without one
            // the field is emptied and made focusable again, since an earlier fill may have locked
            // it, so the user can type the starting value.
            if (record.curPointer != null && !record.curPointer.isEmpty()) {
                et_before_pointer.setFocusable(false);
                et_before_pointer.setFocusableInTouchMode(false);
                et_before_pointer.setText(NumberUtils.getFormatPrice(record.curPointer));
            } else {
                et_before_pointer.setText("");
                et_before_pointer.setFocusable(true);
                et_before_pointer.setFocusableInTouchMode(true);
            }

            // The previous water amount follows the same rule: taken from the record's current
            // amount and locked when present, otherwise emptied and left for the user to type.
            if (record.curMeter != null && !record.curMeter.isEmpty()) {
                et_before_water_number.setText(NumberUtils.getFormatPrice(record.curMeter));
                et_before_water_number.setFocusable(false);
                et_before_water_number.setFocusableInTouchMode(false);
            } else {
                et_before_water_number.setText("");
                et_before_water_number.setFocusable(true);
                et_before_water_number.setFocusableInTouchMode(true);
            }


            // A stored current date becomes the locked previous date; otherwise today's date is
            // the default and the field stays clickable.
            if (record.curDate != null && !record.curDate.isEmpty()) {
                tv_select_before_date.setText(record.curDate.substring(0, 10));
                tv_select_before_date.setClickable(false);
            } else {
                tv_select_before_date.setClickable(true);
                tv_select_before_date.setText(getDate(new Date()));
            }

            // The current pointer and usage start empty, and the current date defaults to today.
            et_pointer.setText("");
            tv_water_number.setText("");
            tv_select_date.setText(getDate(new Date()));
        }


        // Both modes prefill the reader's name and phone from the record; in edit mode these are
        // also the old values compared on submit.
        et_user.setText(record.operatorName);
        et_phone.setText(record.operatorPhone);
    }

    /**
     * 显示基础信息
     *
     * @param info
     */
    private void showData(MeterSearchInfoBean.DataBean.OutputDTOBean info) {
        // Sets the room label from the meter base info. In add mode the getLastRecord response
        // arrives later and may overwrite it with the record's own label.
        tv_room_card.setText(info.payAccountNumber + "(" + info.houseName + "栋" + info.unitName + "单元" + info.roomName + ")");
    }

    /**
     * Date the picker is currently on. It is kept in a field because the confirm button's listener
     * reads it after the user has scrolled the wheels.
     */
    private String temSelectDate = "";
    private String temSelectTime = "";//时间选择器选中时间

    /**
     * 选择抄表日期（上期或本期）
     */
    private void showSelectDate(boolean isBefore) {
        // Both values start at today, so confirming without scrolling writes today's date.
        temSelectDate = getDate(new Date());
        temSelectTime = getTime(new Date());
        // A new picker is built on every call. Its custom confirm button writes temSelectDate into
        // the previous or the current date field, chosen by isBefore.
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only shows a toast; the form's date fields are written by the custom confirm
                // button below, not here.
                ToastUtils.show(context, getTime(date) + "");
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                temSelectDate = getDate(date);
                temSelectTime = getTime(date);
            }
        }).setLayoutRes(R.layout.pickerview_meter_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvCancel = v.findViewById(R.id.tv_cancel);
                TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                LinearLayout ll_height = v.findViewById(R.id.ll_height);
                // When isShowNav is set, the spacer ll_height is shown with navHeight as its
                // height; otherwise it is hidden.
                if (isShowNav) {
                    ll_height.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams linearParams =
                            (LinearLayout.LayoutParams) ll_height.getLayoutParams(); //取ll_height当前的布局参数
                    linearParams.height = navHeight;
                } else {
                    ll_height.setVisibility(View.GONE);
                }
                tvCancel.setOnClickListener(v1 -> {
                    pvCustomTime.dismiss();
                });
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isBefore) {
                            tv_select_before_date.setText(temSelectDate);
                        } else {
                            tv_select_date.setText(temSelectDate);
                        }
                        pvCustomTime.dismiss();
                    }
                });

            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(true)
                .setDividerColor(Color.TRANSPARENT)
                .build();

        pvCustomTime.show();
    }

    /**
     * 转换时间格式
     * @param date
     * @return
     */
    private String getTime(Date date) {
        // Full timestamp text, used for the toast and for temSelectTime.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * yyyy-MM-dd text; this is the format of both date fields and of the curDate and preDate
     * values sent to the server.
     */
    private String getDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Parses yyyy-MM-dd text. On a parse failure it prints the stack trace and returns null.
     */
    private Date strToDate(String str) {
        Date date = null;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }


    /**
     * Built each time the room dialog binds. getBuilds, getUnits and getRooms call
     * notifyDataSetChanged on them, and the dialog creates them before starting those requests.
     */
    private WaterMeterBuildAdapter waterMeterBuildAdapter1;
    private WaterMeterUnitAdapter waterMeterUnitAdapter1;
    private WaterMeterRoomAdapter waterMeterRoomAdapter1;

    /**
     * 选择录入方式：户号或房间
     */
    private void showAddWaterMeter() {
        // Bottom sheet with two ways to choose a room: typing an account number (showSelectNumber)
        // or drilling down through building, unit and room (showSelectRoom). Both routes end in
        // getByRoomIdOrNumber with the other argument empty, and the chosen inner dialog closes
        // this sheet.
        tDialog2 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.water_meter_add_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_select_card = viewHolder.getView(R.id.tv_select_card);
                        TextView tv_select_room = viewHolder.getView(R.id.tv_select_room);
                        TextView tv_cancel = viewHolder.getView(R.id.tv_cancel);
                        //选择户号
                        tv_select_card.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (DoubleUtils.isFastDoubleClick()) {
                                    return;
                                }
                                showSelectNumber();
                            }
                        });
                        //选择房间号
                        tv_select_room.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (DoubleUtils.isFastDoubleClick()) {
                                    return;
                                }
                                showSelectRoom();
                            }
                        });
                        //关闭
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog2.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog2.show();
    }

    /**
     * 输入户号
     */
    private TDialog tDialog4;//输入户号弹框

    /**
     * Empty input is rejected with a toast. Otherwise the number is checked with an empty roomId,
     * and both dialogs close at once, before the request returns.
     */
    private void showSelectNumber() {
        tDialog4 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.water_meter_input_number_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EditText et_number = viewHolder.getView(R.id.et_number);
                        TextView tv_cancel = viewHolder.getView(R.id.tv_cancel);
                        TextView tv_confirm = viewHolder.getView(R.id.tv_confirm);
                        //关闭
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog4.dismiss();
                            }
                        });
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (et_number.getText().toString().isEmpty()) {
                                    ToastUtils.show(context, "请输入户号");
                                    return;
                                }
                                getByRoomIdOrNumber("", et_number.getText().toString());
                                tDialog2.dismiss();
                                tDialog4.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog4.show();
    }

    /**
     * Selection state of the room drill-down; the header taps reset it so a unit or room chosen
     * earlier is not reused with a different building.
     */
    private String addBuildId = "";
    private String addUnitName = "";
    private String addRoomId = "";

    /**
     * 查询本期抄表数据是否已存在
     */
    private void getByRoomIdOrNumber(String roomId, String number) {
        // Exactly one of roomId and payAccountNumber carries a value and the other is empty. "#"
        // is replaced by "%23", its URL-encoded form, so it stays part of the query value instead
        // of starting a URL fragment.
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getByRoomIdOrNumber + "?roomId=" + roomId + "&payAccountNumber=" + number.replace("#", "%23"),
                CommonWaterMeterBean.class,
                new RetrofitManager.AbstractResultHandler<CommonWaterMeterBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(CommonWaterMeterBean bean) {
                        dissDialog();
                        // A successful response with null data means this period has no record
                        // yet, so the flow goes on to load the base info. Non-null data means a
                        // record exists and the user is told so. An empty roomId means the
                        // account-number route was used, so the lookup by account number follows.
                        if (bean.code == 1) {
                            //显示data
                            if (bean.data == null) {
                                if (roomId.isEmpty()) {
                                    getMeterByPayAccountNumber(number);
                                } else {
                                    getMeterByPayRoomId(roomId);
                                }
                            } else {
                                ToastUtils.show(context, "该房间水表本期抄表数据已存在");
                            }
                        } else {
                            ToastUtils.show(context, bean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    /**
     * Room picker dialog; kept as a field so the room click and the close icon can dismiss it.
     */
    private TDialog tDialog3; //选择房间弹框
    /**
     * Lists the three adapters are built on; getBuilds, getUnits and getRooms clear and refill
     * them in place, then notify the matching adapter.
     */
    private List<BuildsBean.DataBean> builds = new ArrayList<>();
    private List<String> units = new ArrayList<>();
    private List<RoomsBean.DataBean> rooms = new ArrayList<>();

    /**
     * One RecyclerView swaps adapters level by level: buildings first, a building tap loads its
     * units, a unit tap loads its rooms, and a room tap runs the existence check and closes both
     * dialogs. The header texts show each level chosen so far. Tapping the building header returns
     * to the building list and clears all selections; tapping the unit header returns to the unit
     * list and clears the unit and room.
     */
    private void showSelectRoom() {
        tDialog3 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.water_meter_room_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    private TextView tv_building;
                    private TextView tv_unit;
                    private TextView tv_room;

                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView iv_close = viewHolder.getView(R.id.iv_close);
                        tv_building = viewHolder.getView(R.id.tv_building);
                        tv_unit = viewHolder.getView(R.id.tv_unit);
                        tv_room = viewHolder.getView(R.id.tv_room);
                        RecyclerView rv_list = viewHolder.getView(R.id.rv_list);
                        LinearLayoutManager ll = new LinearLayoutManager(context);
                        rv_list.setLayoutManager(ll);
                        tv_building.setText("请选择楼栋");
                        tv_building.setTextColor(getResources().getColor(R.color.color_0024E1));
                        tv_unit.setVisibility(View.GONE);
                        tv_room.setVisibility(View.GONE);
                        // The adapters are rebuilt around the shared lists, which still hold their
                        // earlier contents until the new requests return.
                        waterMeterBuildAdapter1 = new WaterMeterBuildAdapter(R.layout.item_water_meter_build, builds);
                        waterMeterUnitAdapter1 = new WaterMeterUnitAdapter(R.layout.item_water_meter_build, units);
                        waterMeterRoomAdapter1 = new WaterMeterRoomAdapter(R.layout.item_water_meter_build, rooms);
                        rv_list.setAdapter(waterMeterBuildAdapter1);
                        getBuilds(false);
                        waterMeterBuildAdapter1.setClick(new WaterMeterBuildAdapter.Click() {
                            @Override
                            public void getName(String buildId, String buildName) {
                                addBuildId = buildId;
                                tv_building.setText(buildName);
                                tv_building.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_unit.setVisibility(View.VISIBLE);
                                tv_unit.setText("请选择单元");
                                tv_unit.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_room.setVisibility(View.GONE);
                                rv_list.setAdapter(waterMeterUnitAdapter1);
                                // The adapter's selection is reset before the new list loads.
                                waterMeterUnitAdapter1.setSelectName("");
                                getUnits(buildId, false);
                            }
                        });

                        waterMeterUnitAdapter1.setClick(unit -> {
                            addUnitName = unit;
                            tv_unit.setText(unit + "单元");
                            tv_unit.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_room.setVisibility(View.VISIBLE);
                            tv_room.setText("请选择房间号");
                            tv_room.setTextColor(getResources().getColor(R.color.color_0024E1));
                            rv_list.setAdapter(waterMeterRoomAdapter1);
                            waterMeterRoomAdapter1.setSelectId("");
                            // Rooms are requested with the building id saved at the first level
                            // and the unit just tapped.
                            getRooms(addBuildId, unit, false);
                        });

                        waterMeterRoomAdapter1.setClick(new WaterMeterRoomAdapter.Click() {
                            @Override
                            public void getName(String id, String roomName) {
                                addRoomId = id;
                                // The room route checks with an empty account number, so a missing
                                // record leads on to getMeterByPayRoomId.
                                getByRoomIdOrNumber(addRoomId, "");
                                tDialog2.dismiss();
                                tDialog3.dismiss();
                            }
                        });

                        tv_building.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Going back to the building level clears every selection made
                                // below it.
                                addBuildId = "";
                                addUnitName = "";
                                addRoomId = "";
                                rv_list.setAdapter(waterMeterBuildAdapter1);
                                tv_building.setText("请选择楼栋");
                                tv_building.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_unit.setVisibility(View.GONE);
                                tv_room.setVisibility(View.GONE);
                                getBuilds(false);
                            }
                        });

                        tv_unit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Going back to the unit level keeps the building and clears the
                                // unit and room.
                                addUnitName = "";
                                addRoomId = "";
                                rv_list.setAdapter(waterMeterUnitAdapter1);
                                tv_unit.setText("请选择单元");
                                tv_unit.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_room.setVisibility(View.GONE);
                                getUnits(addBuildId, false);
                            }
                        });

                        //关闭弹窗
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog3.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog3.show();
    }

    private void getBuilds(boolean isRefresh) {
        // The estate id comes from saved preferences with "" as default. Buildings are replaced
        // only on code 1; other codes and failures leave the list as it was.
        String estateId = SpUtils.getString(context, "estateId", "");
        RetrofitManager.sendGetRequest(CommonService.getBuildsNew + "estateId=" + estateId,
                BuildsBean.class,
                new RetrofitManager.AbstractResultHandler<BuildsBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(BuildsBean bean) {
                        dissDialog();
                        if (bean.code == 1) {
                            builds.clear();
                            builds.addAll(bean.data);
                            waterMeterBuildAdapter1.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    /**
     * The building id is appended directly to the path. Units are replaced only on code 1.
     */
    private void getUnits(String buildId, boolean isRefresh) {
        RetrofitManager.sendGetRequest(CommonService.getUnitsNew + buildId,
                UnitsBean.class,
                new RetrofitManager.AbstractResultHandler<UnitsBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(UnitsBean bean) {
                        if (bean.code == 1) {
                            units.clear();
                            units.addAll(bean.data);
                            waterMeterUnitAdapter1.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    /**
     * The unit name goes in a separate unitName query parameter after the building id. Rooms are
     * replaced only on code 1.
     */
    private void getRooms(String buildId, String unitName, boolean isRefresh) {
        RetrofitManager.sendGetRequest(CommonService.getRoomsNew + buildId + "&unitName=" + unitName,
                RoomsBean.class,
                new RetrofitManager.AbstractResultHandler<RoomsBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(RoomsBean bean) {
                        if (bean.code == 1) {
                            rooms.clear();
                            rooms.addAll(bean.data);
                            waterMeterRoomAdapter1.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    /**
     * 根据roomId获取抄表的基础信息
     *
     * @param roomId
     */
    private void getMeterByPayRoomId(String roomId) {
        // When flag is true, a new instance of this screen opens in add mode with roomId and the
        // base info as JSON, which that instance reads in onResume. When flag is false, errorMsg
        // is shown. This screen stays open beneath the new one.
        RetrofitManager.sendGetRequest(CommonService.getMeterByPayRoomId + roomId,
                MeterSearchInfoBean.class,
                new RetrofitManager.AbstractResultHandler<MeterSearchInfoBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(MeterSearchInfoBean bean) {
                        dissDialog();
                        if (bean.code == 1) {
                            if (bean.data.flag) {
                                startActivity(new Intent(context, WaterMeterDetailActivity.class)
                                        .putExtra("roomId", roomId)
                                        .putExtra("meterData", new Gson().toJson(bean.data.outputDTO)));
                            } else {
                                ToastUtils.show(context, bean.data.errorMsg);
                            }
                        } else {
                            ToastUtils.show(context, bean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    /**
     * 根据houseNumber获取抄表的基础信息
     *
     * @param houseNumber
     */
    private void getMeterByPayAccountNumber(String houseNumber) {
        // This method encodes "#" itself because getByRoomIdOrNumber passes it the raw number. The
        // new screen's roomId comes from the response, since this route has no room id.
        if (houseNumber.contains("#")) {
            houseNumber = houseNumber.replace("#", "%23");
        }
        RetrofitManager.sendGetRequest(CommonService.getMeterByPayAccountNumber + houseNumber,
                MeterSearchInfoBean.class,
                new RetrofitManager.AbstractResultHandler<MeterSearchInfoBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(MeterSearchInfoBean bean) {
                        dissDialog();
                        if (bean.code == 1) {
                            if (bean.data.flag) {
                                startActivity(new Intent(context, WaterMeterDetailActivity.class)
                                        .putExtra("roomId", bean.data.outputDTO.roomId)
                                        .putExtra("meterData", new Gson().toJson(bean.data.outputDTO)));
                            } else {
                                ToastUtils.show(context, bean.data.errorMsg);
                            }
                        } else {
                            ToastUtils.show(context, bean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    /**
     * 新增或编辑抄表录入信息
     */
    private void addMeterRecord() {
        // Validates the fields in on-screen order and stops at the first problem with a toast;
        // then it builds the JSON body shared by the add and update requests.
        Map<String, Object> map = new HashMap<>();
        if (et_before_pointer.getText().toString().isEmpty()) {
            ToastUtils.show(context, "请输入上期指针数");
            return;
        }
        if (et_before_water_number.getText().toString().isEmpty()) {
            ToastUtils.show(context, "请输入上期水量");
            return;
        }
        if (tv_select_before_date.getText().toString().isEmpty()) {
            ToastUtils.show(context, "请选择上期抄表时间");
            return;
        }
        if (et_pointer.getText().toString().isEmpty()) {
            ToastUtils.show(context, "请输入本期指针数");
            return;
        }
        if (tv_water_number.getText().toString().isEmpty()) {
            ToastUtils.show(context, "请输入本期水量");
            return;
        }
        // Usage must not be negative: previous 20 and current 15 give -5, which is rejected. Zero
        // passes.
        BigDecimal meter = new BigDecimal(tv_water_number.getText().toString());
        if (meter.compareTo(BigDecimal.ZERO) == -1) {
            ToastUtils.show(context, "请检查本期指针数是否录入正确");
            return;
        }
        if (tv_select_date.getText().toString().isEmpty()) {
            ToastUtils.show(context, "请选择本期抄表时间");
            return;
        }
        // Equal dates pass because before() is false for them; only a current date earlier than
        // the previous date is rejected.
        Date d1 = strToDate(tv_select_before_date.getText().toString());
        Date d2 = strToDate(tv_select_date.getText().toString());
        if (d2.before(d1)) {
            ToastUtils.show(context, "请选择正确的抄表时间");
            return;
        }
        if (et_user.getText().toString().isEmpty()) {
            ToastUtils.show(context, "请输入抄表员");
            return;
        }
        if (et_phone.getText().toString().isEmpty()) {
            ToastUtils.show(context, "请输入抄表员电话");
            return;
        }
        String requestUrl = "";
        // Edit mode: id, roomId and account come from mCommonWaterMeterBean, and content lists
        // each changed field with its old and new values.
        if (recordId != null && !recordId.isEmpty()) {
            requestUrl = CommonService.updateMeterRecord;
            map.put("id", recordId);
            map.put("roomId", mCommonWaterMeterBean.data.roomId);
            map.put("payAccountNumber", mCommonWaterMeterBean.data.payAccountNumber);
            String content = "";
            boolean isE = false;
            //编辑
            content = "房间（" + mCommonWaterMeterBean.data.houseName + "-" + mCommonWaterMeterBean.data.unitName + "-" + mCommonWaterMeterBean.data.roomName + ")下的水表抄表数据信息被编辑,编辑内容:";
            // Old and new values both pass through NumberUtils.getFormatPrice, so they are
            // compared in the same format instead of as raw text.
            String old_r_curPointer = NumberUtils.getFormatPrice(mCommonWaterMeterBean.data.curPointer);
            String new_r_curPointer = NumberUtils.getFormatPrice(et_pointer.getText().toString());
            if (!old_r_curPointer.equals(new_r_curPointer)) {
                content = content + "本期指针数由\"" + old_r_curPointer + "\"修改为\"" + new_r_curPointer + "\";";
            }
            String old_r_curMeter = NumberUtils.getFormatPrice(mCommonWaterMeterBean.data.curMeter);
            String new_r_curMeter = NumberUtils.getFormatPrice(tv_water_number.getText().toString());
            if (!old_r_curMeter.equals(new_r_curMeter)) {
                // A change of usage, date, name or phone sets isE. A pointer change alone only
                // adds text, but the previous pointer is locked in edit mode, so a new pointer
                // also changes the usage and sets isE that way.
                isE = true;
                content = content + "本期水量由\"" + old_r_curMeter + "\"修改为\"" + new_r_curMeter + "\";";
            }
            String old_r_curDate = mCommonWaterMeterBean.data.curDate.substring(0, 10);
            String new_r_curDate = tv_select_date.getText().toString();
            if (!old_r_curDate.equals(new_r_curDate)) {
                isE = true;
                content = content + "本期抄表时间由\"" + old_r_curDate + "\"修改为\"" + new_r_curDate + "\";";
            }
            String old_r_operatorName = mCommonWaterMeterBean.data.operatorName;
            String new_r_operatorName = et_user.getText().toString();
            if (!old_r_operatorName.equals(new_r_operatorName)) {
                isE = true;
                content = content + "抄表员由\"" + old_r_operatorName + "\"修改为\"" + new_r_operatorName + "\";";
            }
            String old_r_operatorPhone = mCommonWaterMeterBean.data.operatorPhone;
            String new_r_operatorPhone = et_phone.getText().toString();
            if (!old_r_operatorPhone.equals(new_r_operatorPhone)) {
                isE = true;
                content = content + "抄表员电话由\"" + old_r_operatorPhone + "\"修改为\"" + new_r_operatorPhone + "\";";
            }

            map.put("content", content);
            // When nothing changed, no request is sent.
            if (!isE) {
                ToastUtils.show(context, "无任何修改,请修改后再提交");
                return;
            }
        } else {
            // Add mode: roomId comes from the intent and the account number from the parsed
            // meterData.
            requestUrl = CommonService.addMeterRecord;
            map.put("roomId", roomId);
            map.put("payAccountNumber", outputDTOBean.payAccountNumber);
        }
        // Company and estate ids come from saved preferences. Numbers go through getFormatPrice
        // and dates are sent as yyyy-MM-dd text.
        map.put("companyId", SpUtils.getString(context, "companyId", ""));
        map.put("estateId", SpUtils.getString(context, "estateId", ""));
        map.put("curDate", tv_select_date.getText().toString());
        map.put("curMeter", NumberUtils.getFormatPrice(tv_water_number.getText().toString()));
        map.put("curPointer", NumberUtils.getFormatPrice(et_pointer.getText().toString()));
        map.put("operatorName", et_user.getText().toString());
        map.put("operatorPhone", et_phone.getText().toString());
        map.put("preDate", tv_select_before_date.getText().toString());
        map.put("preMeter", NumberUtils.getFormatPrice(et_before_water_number.getText().toString()));
        map.put("prePointer", NumberUtils.getFormatPrice(et_before_pointer.getText().toString()));
        showDialog();
        RetrofitManager.sendPostRequestJson(requestUrl,
                map,
                OperationSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(OperationSuccessBean bean) {
                        dissDialog();
                        // Every successful submit, edits included, posts a "water_meter"
                        // MessageEvent with "add" and then closes the screen.
                        if (bean.code == 1) {
                            EventBus.getDefault().post(new MessageEvent("water_meter", "add"));
                            finish();
                        } else {
                            ToastUtils.show(context, bean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }
}
