package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * An axis and its range (fixed by setAxisMinimum/Maximum or taken from the data). Label and
 * drawing settings are taken but not kept (the stand-in charts draw nothing).
 */
public abstract class AxisBase extends ComponentBase {
    private boolean mCustomAxisMin;
    private boolean mCustomAxisMax;
    private float mAxisMinimum;
    private float mAxisMaximum;

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    /**
     * Takes the range from the data where setAxisMinimum/Maximum did not fix it.
     */
    public void calculate(float dataMin, float dataMax) {
        // This takes the data range as it is, so data from 5 to 5 leaves the minimum equal to the
        // maximum. MPAndroidChart instead widens a zero range by one unit each way, which would
        // give 4 to 6.
        if (!mCustomAxisMin) {
            mAxisMinimum = dataMin;
        }
        if (!mCustomAxisMax) {
            mAxisMaximum = dataMax;
        }
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    // labels and drawing styles (not kept)

    public void setValueFormatter(IAxisValueFormatter f) {
    }

    public void setGranularity(float granularity) {
    }

    public void setLabelCount(int count) {
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }
}
