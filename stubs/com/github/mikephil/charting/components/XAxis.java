package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /**
     * setPosition keeps nothing here, unlike the library's XAxis, which stores the position for
     * drawing.
     */
    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    // drawing style (not kept)
    public void setPosition(XAxisPosition pos) {
    }
}
