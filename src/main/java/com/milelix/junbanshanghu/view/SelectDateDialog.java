/*
 * Bottom dialog that lets the user choose a date range and reports it through SelectTimeListener
 * as a type label plus start and end strings. The preset buttons only set selectType and recolour
 * the options; the range itself is computed when confirm is pressed, as yyyy-MM-dd text with a
 * start-of-day or end-of-day time appended. The custom option closes this dialog and opens a wheel
 * picker that is built on first use. Its change listener writes startDate or endDate depending on
 * pickerStart, and its own confirm button reports the custom range.
 */
package com.milelix.junbanshanghu.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.base.BaseCustomDialog;
import com.milelix.junbanshanghu.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class SelectDateDialog extends BaseCustomDialog {
    private Context context;
    private SelectTimeListener listener;
    /**
     * selectType holds one of four fixed labels, or null before any choice; both the confirm
     * handler and the highlight logic branch on its exact text.
     */
    private String selectType, startDate, endDate;
    TimePickerView pickerView;
    private int selectedColor, unselectColor;
    private TextView tv_select_start_date, tv_select_end_date, all, sevenDay, thirtyDay, random, cancel, confirm;
    private boolean pickerStart;//true 开始时间 false 结束时间

    public SelectDateDialog(Context context, SelectTimeListener listener) {
        super(context, R.layout.dialog_select_date, false, Gravity.BOTTOM);
        this.context = context;
        this.listener = listener;
        selectedColor = ContextCompat.getColor(context, R.color.color_0024E1);
        unselectColor = ContextCompat.getColor(context, R.color.color_333333);
        all = findViewById(R.id.tv_all);
        sevenDay = findViewById(R.id.tv_seven_day);
        thirtyDay = findViewById(R.id.tv_thirty_day);
        random = findViewById(R.id.tv_random);
        cancel = findViewById(R.id.tv_cancel);
        confirm = findViewById(R.id.tv_confirm);
        // selectType is still null here, so every option starts in the unselected colour.
        updateColorBySelect();
        // The custom option does not change selectType itself; that only happens once the picker
        // confirms a complete range.
        random.setOnClickListener(view -> {
            showSelectDate();
        });
        all.setOnClickListener(view -> {
            selectType = "提交时间";
            updateColorBySelect();
        });
        sevenDay.setOnClickListener(view -> {
            selectType = "近7日";
            updateColorBySelect();
        });
        thirtyDay.setOnClickListener(view -> {
            selectType = "近30天";
            updateColorBySelect();
        });
        cancel.setOnClickListener(view -> dismiss());
        confirm.setOnClickListener(view -> {
            // When selectType is 自定义区间, none of these branches run, so the dates already picked in
            // the wheel picker are reported unchanged.
            if ("提交时间".equals(selectType)) {
                startDate = "";
                endDate = "";
            } else if ("近7日".equals(selectType)) {
                // Worked range: start is today minus 7 days at 00:00:00 and end is today at
                // 23:59:59, which spans eight calendar days counting today.
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DATE, -7);
                startDate = getTime(c.getTime());
                endDate = getTime(new Date());
            } else if ("近30天".equals(selectType)) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DATE, -30);
                startDate = getTime(c.getTime());
                endDate = getTime(new Date());
            }
            // Only the preset ranges fill startDate here, so the time suffix is added for them
            // alone; "提交时间" clears both, so no range is sent and both stay empty.
            if ("近7日".equals(selectType) || "近30天".equals(selectType)) {
                startDate += " 00:00:00";
                endDate += " 23:59:59";
            }
            if (this.listener != null) {
                this.listener.onSelectTime(selectType, startDate, endDate);
            }
            dismiss();
        });
    }

    /**
     * Format used for every date handed to the listener; callers receive it with a time suffix
     * appended.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Display-only format for the picker's labels; it is never sent to the listener.
     */
    private String getDate(Date date) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);

    }

    public void setSelectTimeListener(SelectTimeListener listener) {
        this.listener = listener;
    }

    public interface SelectTimeListener {
        void onSelectTime(String dateType, String startDate, String endDate);
    }

    /**
     * Resets all four options and then highlights at most one; a null or unknown selectType leaves
     * all of them unselected.
     */
    private void updateColorBySelect() {
        all.setTextColor(unselectColor);
        sevenDay.setTextColor(unselectColor);
        thirtyDay.setTextColor(unselectColor);
        random.setTextColor(unselectColor);
        if ("提交时间".equals(selectType)) {
            all.setTextColor(selectedColor);
        } else if ("近7日".equals(selectType)) {
            sevenDay.setTextColor(selectedColor);
        } else if ("近30天".equals(selectType)) {
            thirtyDay.setTextColor(selectedColor);
        } else if ("自定义区间".equals(selectType)) {
            random.setTextColor(selectedColor);
        }
    }

    /**
     * Resetting pickerStart makes wheel changes fill the start date first on each opening.
     */
    private void showSelectDate() {
        pickerStart=true;
        // The picker and its custom layout are built once and reused, so the label views and
        // listeners below are bound only on the first opening.
        if (pickerView == null) {
            // The library's select callback is empty; values are captured by the change listener
            // and delivered by the layout's own confirm button.
            pickerView = new TimePickerBuilder(context, (date, v) -> {
            }).setTimeSelectChangeListener(date -> {
                // Each wheel movement overwrites only the side chosen by the tabs, keeping the
                // stored date and its label in step.
                if (pickerStart) {
                    tv_select_start_date.setText(getDate(date));
                    startDate = getTime(date)+" 00:00:00";
                }else {
                    tv_select_end_date.setText(getDate(date));
                    endDate = getTime(date)+" 23:59:59";
                }
            })
            .setLayoutRes(R.layout.pickerview_custom_lunar, v -> {
                LinearLayout ll_start = v.findViewById(R.id.ll_start);
                LinearLayout ll_height = v.findViewById(R.id.ll_height);
                // Only a BaseActivity exposes the navigation-bar flag and height; other contexts
                // keep the layout's default spacer.
                if (context instanceof BaseActivity) {
                    // Reserve space for the navigation bar when the activity shows one
                    if (((BaseActivity) context).isShowNav) {
                        ll_height.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_height.getLayoutParams();
                        params.height = ((BaseActivity) context).navHeight;
                    } else {
                        ll_height.setVisibility(View.GONE);
                    }
                }
                TextView tv_start = v.findViewById(R.id.tv_start);
                tv_select_start_date = v.findViewById(R.id.tv_select_start_date);
                LinearLayout ll_end = v.findViewById(R.id.ll_end);
                TextView tv_end = v.findViewById(R.id.tv_end);
                tv_select_end_date = v.findViewById(R.id.tv_select_end_date);
                TextView tv_confirm = v.findViewById(R.id.tv_confirm);
                // The two tabs only flip pickerStart and swap highlight colours; they do not move
                // the wheel to the other side's date.
                ll_start.setOnClickListener(view -> {
                    pickerStart = true;
                    tv_start.setTextColor(context.getResources().getColor(R.color.white));
                    tv_start.setBackgroundResource(R.drawable.bg_color_ff5000_18);
                    tv_select_start_date.setTextColor(context.getResources().getColor(R.color.color_FF5000));
                    tv_end.setTextColor(context.getResources().getColor(R.color.color_333333));
                    tv_end.setBackgroundResource(R.drawable.bg_color_white_18);
                    tv_select_end_date.setTextColor(context.getResources().getColor(R.color.color_666666));
                });
                ll_end.setOnClickListener(view -> {
                    pickerStart = false;
                    tv_start.setTextColor(context.getResources().getColor(R.color.color_333333));
                    tv_start.setBackgroundResource(R.drawable.bg_color_white_18);
                    tv_select_start_date.setTextColor(context.getResources().getColor(R.color.color_666666));
                    tv_end.setTextColor(context.getResources().getColor(R.color.white));
                    tv_end.setBackgroundResource(R.drawable.bg_color_ff5000_18);
                    tv_select_end_date.setTextColor(context.getResources().getColor(R.color.color_FF5000));
                });
                tv_confirm.setOnClickListener(view -> {
                    String startTime = tv_select_start_date.getText().toString();
                    // A label still reading 请选择 means no wheel change was recorded for that side,
                    // because the change listener always replaces it with a formatted date.
                    if (startTime.equals("请选择")) {
                        ToastUtils.show(getContext(), "请选择开始时间");
                        return;
                    }
                    String endTime = tv_select_end_date.getText().toString();
                    if (endTime.equals("请选择")) {
                        ToastUtils.show(getContext(), "请选择结束时间");
                        return;
                    }
                    // Recording the custom type lets a later confirm in the main dialog pass these
                    // picked dates through untouched.
                    selectType = "自定义区间";
                    if (listener != null) {
                        listener.onSelectTime("自定义区间", startDate, endDate);
                    }
                    pickerView.dismiss();
                });
            })
            .setType(new boolean[]{true, true, true, false, false, false})
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(true)
            .setDividerColor(0)
            .build();
        }
        // This dialog closes before the picker appears, so the picker reports to the listener
        // directly rather than returning here.
        dismiss();
        pickerView.show();
    }
}
