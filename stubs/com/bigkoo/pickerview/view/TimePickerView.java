package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Date/time picker: one wheel per field switched on by setType (year, month, day, hour,
 * minute, second), kept inside setRangDate. Every wheel move goes to the
 * OnTimeSelectChangeListener; confirming (returnData) goes to the OnTimeSelectListener.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Calendar current = Calendar.getInstance();
    private final Calendar start;
    private final Calendar end;
    private final WheelView[] wheels = new WheelView[6];
    private final int[] mins = new int[6];

    /**
     * The date and range are read only once, here. Unlike the library, this stub has no setDate
     * and no lunar-calendar mode, so after construction only wheel moves change the date. Each
     * move triggers refreshWheels, which refills every wheel from scratch.
     */
    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions, "timepicker");
        start = Calendar.getInstance();
        end = Calendar.getInstance();
        if (pickerOptions.startDate != null) {
            start.setTimeInMillis(pickerOptions.startDate.getTimeInMillis());
        } else {
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        if (pickerOptions.endDate != null) {
            end.setTimeInMillis(pickerOptions.endDate.getTimeInMillis());
        } else {
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        if (pickerOptions.date != null) {
            current.setTimeInMillis(pickerOptions.date.getTimeInMillis());
        }
        current.set(Calendar.MILLISECOND, 0);
        clamp();

        for (int i = 0; i < 6; i++) {
            if (!pickerOptions.type[i]) {
                continue;
            }
            final int index = i;
            wheels[i] = addWheel();
            wheels[i].setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int item) {
                    onWheelChanged(index, mins[index] + item);
                }
            });
        }
        refreshWheels();
    }

    private void onWheelChanged(int index, int value) {
        int field = FIELDS[index];
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            // keep the day inside the new month (31 March -> 30 April)
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(field, value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(field, value);
        }
        clamp();
        refreshWheels();
        if (mPickerOptions.timeSelectChangeListener != null) {
            mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
        }
    }

    private void clamp() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /**
     * Sets each wheel's items to what the range allows given the fields above it.
     */
    private void refreshWheels() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int field = FIELDS[i];
            int min = field == Calendar.YEAR ? start.get(Calendar.YEAR) : current.getActualMinimum(field);
            int max = field == Calendar.YEAR ? end.get(Calendar.YEAR) : current.getActualMaximum(field);
            if (atStart && field != Calendar.YEAR) {
                min = Math.max(min, start.get(field));
            }
            if (atEnd && field != Calendar.YEAR) {
                max = Math.min(max, end.get(field));
            }
            int value = current.get(field);
            atStart = atStart && value == start.get(field);
            atEnd = atEnd && value == end.get(field);
            mins[i] = min;
            if (wheels[i] != null) {
                List<String> items = new ArrayList<>();
                for (int v = min; v <= max; v++) {
                    int shown = field == Calendar.MONTH ? v + 1 : v;
                    String label = mPickerOptions.labels[i] == null ? "" : mPickerOptions.labels[i];
                    items.add((field == Calendar.YEAR ? String.valueOf(shown) : String.format("%02d", shown)) + label);
                }
                wheels[i].setAdapter(new ArrayWheelAdapter<>(items));
                wheels[i].setCurrentItem(value - min);
            }
        }
    }

    /**
     * Hands the chosen date to the OnTimeSelectListener.
     */
    public void returnData() {
        returnData(null);
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(current.getTime(), v);
        }
    }
}
