/*
 * A compound view with a start and an end year-month field. Each field opens its own
 * TimePickerView in year-and-month mode. A picked date is formatted as "yyyy-MM", shown in its
 * field and posted on the default EventBus as a MessageEvent. Start and end use different keys so
 * subscribers can tell them apart. The two pickers are independent, and nothing here compares the
 * start and end values. A SelectDateDialog is also created with no listener, and
 * setSelectTimeListener later wires it to fill both fields.
 */
package com.milelix.junbanshanghu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.utils.MessageEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class HouseStatusSelectDateView extends ConstraintLayout {

    private TextView startDateView;
    private TextView endDateView;
    private LinearLayout endLl;
    private LinearLayout startLl;
    /**
     * Created in init with a null listener. setSelectTimeListener replaces that listener.
     */
    private SelectDateDialog selectDateDialog;
    private String starDate;
    private String endDate;

    public HouseStatusSelectDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HouseStatusSelectDateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public HouseStatusSelectDateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        View view = inflate(context, R.layout.view_housestatus_selectdate, this);
        startLl=view.findViewById(R.id.selectStartLl);
        endLl=view.findViewById(R.id.selectEndLl);
        startDateView=view.findViewById(R.id.startText);
        endDateView=view.findViewById(R.id.endText);
        selectDateDialog=new SelectDateDialog(context, null);

        // A new picker is built on every tap, so it does not preselect the date currently shown.
        startLl.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View view) {
                new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        startDateView.setText( getTime(date));
                        // The first argument is the key for the start date, and the payload is the
                        // same text shown in the field.
                        EventBus.getDefault().post(new MessageEvent("房屋状态选择起始时间1",getTime(date)));
                    }
                }).setType(new boolean[]{true, true, false, false, false, false})
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build().show();

            }
        });
        endLl.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View view) {
                new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        endDateView.setText( getTime(date));
                        // Same as the start handler but under the end-date key, so subscribers
                        // must switch on the key string.
                        EventBus.getDefault().post(new MessageEvent("房屋状态选择起始时间2",getTime(date)));
                    }
                }).setType(new boolean[]{true, true, false, false, false, false})
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build().show();
            }
        });
    }


    /**
     * Keeps only year and month. For example, any day within a month yields the same "yyyy-MM"
     * text. A new formatter using the default locale is made on each call.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }


    /**
     * Listens to the range dialog that init creates; nothing in this view opens that dialog.
     */
    public void setSelectTimeListener(SelectDateDialog.SelectTimeListener listener) {
        // Both strings are parsed and reformatted with the same pattern. If the start fails to
        // parse, neither field changes. If only the end fails, the start field is already updated.
        this.selectDateDialog.setSelectTimeListener((type, starDate, endDate) -> {
            SimpleDateFormat from = new SimpleDateFormat("yyyy-MM");
            SimpleDateFormat to = new SimpleDateFormat("yyyy-MM");

            try {
                startDateView.setText(to.format(from.parse(starDate)));
                endDateView.setText(to.format(from.parse(endDate)));



            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The caller's listener is called even after a parse failure, and it receives the
            // original strings rather than the reformatted ones.
            listener.onSelectTime(type, starDate, endDate);
        });
    }
}
