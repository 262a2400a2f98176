/*
 * Builds a text wheel on top of NumberPicker: the picker's value is the list index, and the list
 * supplies the displayed values. init connects two platform listeners that together decide when a
 * scroll is over. Each value change is forwarded as onScrollChanged. onScrollFinished fires either
 * when the scroll state returns to idle, or right after a value change that happens while no
 * scroll is running. scrollState is the state the two listeners share. The list starts empty, so
 * the wheel shows nothing useful until setDataList is called.
 */
package com.milelix.junbanshanghu.module.food.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker over a list of texts. onScrollChanged reports the index under the centre line while
 * the wheel moves, onScrollFinished the index it stopped on.
 */
public class EasyPickerView extends NumberPicker {

    /**
     * The picker's own copy of the texts. setDataList copies into it, so later changes to the
     * caller's list do not reach the wheel.
     */
    private List<String> dataList = new ArrayList<>();
    private OnScrollChangedListener onScrollChangedListener;
    /**
     * Last state reported by the scroll listener. The value listener reads it to tell a tap apart
     * from a drag or fling.
     */
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;

    public interface OnScrollChangedListener {
        void onScrollChanged(int curIndex);

        void onScrollFinished(int curIndex);
    }

    public EasyPickerView(Context context) {
        super(context);
        init();
    }

    public EasyPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Stops the picker's inner edit field from taking focus, so the wheel cannot be typed into
        // and no keyboard opens.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // The first and last texts are ends of the wheel, not neighbours of each other.
        setWrapSelectorWheel(false);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onScrollChangedListener != null) {
                    onScrollChangedListener.onScrollChanged(newVal);
                    // A change made without a drag (a tap on the next row) ends at once.
                    if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                        onScrollChangedListener.onScrollFinished(newVal);
                    }
                }
            }
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int state) {
                scrollState = state;
                // getValue here is the index where the drag or fling came to rest. While the wheel
                // is moving, this is the only place that reports the finish.
                if (state == SCROLL_STATE_IDLE && onScrollChangedListener != null) {
                    onScrollChangedListener.onScrollFinished(getValue());
                }
            }
        });
    }

    /**
     * Replaces the texts and moves back to the first one.
     */
    public void setDataList(List<String> dataList) {
        this.dataList.clear();
        if (dataList != null) {
            this.dataList.addAll(dataList);
        }
        // The texts are cleared first, so no step below pairs the new range with the old texts
        // array, which may be shorter.
        setDisplayedValues(null);
        setMinValue(0);
        // An empty list still gives the range 0..0, because max cannot fall below min. No texts
        // are set in that case, so the wheel shows the number 0.
        setMaxValue(Math.max(this.dataList.size() - 1, 0));
        if (this.dataList.size() > 0) {
            setDisplayedValues(this.dataList.toArray(new String[0]));
        }
        // setValue does not call the value-change listener, so this reset reports neither
        // onScrollChanged nor onScrollFinished.
        setValue(0);
        // Set again after the range changes, because NumberPicker's setMaxValue can turn wrapping
        // back on when the range grows.
        setWrapSelectorWheel(false);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }
}
