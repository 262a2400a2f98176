package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * What the builders collect for a picker.
 */
public class PickerOptions {
    public Context context;

    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;

    public int layoutRes;
    public CustomListener customListener;

    // time picker: year, month, day, hour, minute, second
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String[] labels = new String[]{"", "", "", "", "", ""};

    // options picker
    public int option1;
    public int option2;
    public int option3;

    public String textContentCancel = "取消";
    public String textContentConfirm = "确定";
    public int textSizeContent;
    public boolean isDialog;
    public boolean cancelable = true;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
