package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarData extends ChartData<IBarDataSet> {
    public BarData() {
        super();
    }

    public BarData(IBarDataSet... dataSets) {
        super(dataSets);
    }

    /**
     * Bar width in x-axis units (a drawing style, not kept).
     */
    public void setBarWidth(float barWidth) {
    }
}
