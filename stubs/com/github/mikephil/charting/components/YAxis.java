package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /**
     * Which y axis a data set is read against.
     */
    public enum AxisDependency {
        LEFT, RIGHT
    }
}
